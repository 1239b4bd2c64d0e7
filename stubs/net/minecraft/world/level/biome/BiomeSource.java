// Stand-in for Minecraft's BiomeSource (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.core.Holder;

public abstract class BiomeSource {
    /**
     * The codec here is an empty instance, while Minecraft's dispatches on the biome source type.
     */
    public static final Codec<BiomeSource> f_47888_ = new Codec<>() {};

    private final Set<Holder<Biome>> possibleBiomes;

    protected BiomeSource(List<Holder<Biome>> biomes) { possibleBiomes = new LinkedHashSet<>(biomes); }

    public Set<Holder<Biome>> m_207840_() { return possibleBiomes; }

    protected abstract Codec<? extends BiomeSource> m_5820_();

    public abstract BiomeSource m_7206_(long seed);

    public abstract Holder<Biome> m_203407_(int quartX, int quartY, int quartZ, Climate.Sampler sampler);
}

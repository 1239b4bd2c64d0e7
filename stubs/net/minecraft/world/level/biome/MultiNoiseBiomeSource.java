// Stand-in for Minecraft's MultiNoiseBiomeSource (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import java.util.List;
import net.minecraft.core.Holder;

public abstract class MultiNoiseBiomeSource extends BiomeSource {
    public static final Codec<MultiNoiseBiomeSource> f_48425_ = new Codec<>() {};

    protected MultiNoiseBiomeSource(List<Holder<Biome>> biomes) { super(biomes); }
}

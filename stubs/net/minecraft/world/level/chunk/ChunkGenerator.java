// Stand-in for Minecraft's ChunkGenerator (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.level.chunk;

import com.mojang.serialization.Codec;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureFeatureManager;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.blending.Blender;

public abstract class ChunkGenerator {
    protected final Registry<?> structureSets;
    protected final Optional<?> structureOverrides;
    protected final BiomeSource biomeSource;

    /**
     * Only stores the three arguments; Minecraft's constructor also sets up structure placement
     * data and a runtime biome source.
     */
    protected ChunkGenerator(Registry<?> structureSets, Optional<?> structureOverrides, BiomeSource biomeSource) {
        this.structureSets = structureSets;
        this.structureOverrides = structureOverrides;
        this.biomeSource = biomeSource;
    }

    /**
     * Returns the one source passed in; there is no separate runtime biome source here.
     */
    public BiomeSource m_62218_() { return biomeSource; }

    protected abstract Codec<? extends ChunkGenerator> m_6909_();
    public abstract ChunkGenerator m_6819_(long seed);
    public abstract Climate.Sampler m_183403_();
    public abstract void m_183516_(WorldGenRegion region, long seed, BiomeManager biomes, StructureFeatureManager structures, ChunkAccess chunk, GenerationStep.Carving step);
    public abstract void m_183621_(WorldGenRegion region, StructureFeatureManager structures, ChunkAccess chunk);
    public abstract void m_6929_(WorldGenRegion region);
    public abstract int m_6331_();
    public abstract CompletableFuture<ChunkAccess> m_183489_(Executor executor, Blender blender, StructureFeatureManager structures, ChunkAccess chunk);
    public abstract int m_6337_();
    public abstract int m_142062_();
    public abstract int m_142647_(int x, int z, Heightmap.Types type, LevelHeightAccessor level);
    public abstract NoiseColumn m_141914_(int x, int z, LevelHeightAccessor level);
    public abstract void m_207076_(List<String> info, BlockPos pos);
}

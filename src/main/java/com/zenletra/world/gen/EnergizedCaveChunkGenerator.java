/*
 * Generates a cave level with no terrain features: each chunk is filled column by column with one
 * solid state, or air in a band between a wavy floor and a wavy ceiling. Only the block fill does
 * work. The carving, surface, feature and mob-spawn hooks are empty, and height queries return
 * fixed values. The shape depends only on world x and z through sine and cosine, so it ignores the
 * seed and lines up across chunk borders. The codec stores only the biome source, and every other
 * constructor argument is fixed.
 */
package com.zenletra.world.gen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureFeatureManager;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.blending.Blender;

public class EnergizedCaveChunkGenerator extends ChunkGenerator {
    /**
     * Only the biome source is serialized. Decoding rebuilds the generator through the
     * one-argument constructor.
     */
    public static final Codec<EnergizedCaveChunkGenerator> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BiomeSource.f_47888_.fieldOf("biome_source").forGetter(ChunkGenerator::m_62218_)
    ).apply(instance, EnergizedCaveChunkGenerator::new));

    public EnergizedCaveChunkGenerator(BiomeSource biomeSource) {
        super(
                RegistryAccess.f_123049_.get().m_175515_(Registry.f_211073_),
                Optional.empty(),
                biomeSource
        );
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

    @Override
    public int m_142062_() {
        return -64;
    }

    @Override
    public int m_6331_() {
        return 384;
    }

    @Override
    public int m_6337_() {
        // Returns 0 regardless of the biome source.
        return 0;
    }

    @Override
    public void m_6929_(WorldGenRegion level) {}

    @Override
    public void m_183621_(WorldGenRegion level, StructureFeatureManager structureFeatureManager, ChunkAccess chunk) {}

    @Override
    public void m_183516_(WorldGenRegion level, long seed, BiomeManager biomeManager, StructureFeatureManager structureFeatureManager, ChunkAccess chunk, GenerationStep.Carving step) {}

    @Override
    public CompletableFuture<ChunkAccess> m_183489_(Executor executor, Blender blender, StructureFeatureManager structureFeatureManager, ChunkAccess chunk) {
        // Runs on the supplied executor and returns the same chunk it was given. Writes use
        // positions 0 to 15 local to the chunk, while the noise uses world coordinates.
        return CompletableFuture.supplyAsync(() -> {
            final ChunkPos chunkPos = chunk.m_7697_();
            final int minX = chunkPos.m_45604_();
            final int minZ = chunkPos.m_45605_();

            final BlockState cryingObsidian = Blocks.f_50723_.m_49966_();
            final BlockState air = Blocks.f_50016_.m_49966_();

            BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

            for (int x = 0; x < 16; x++) {
                int worldX = minX + x;
                for (int z = 0; z < 16; z++) {
                    int worldZ = minZ + z;
                    
                    // Fill the column from -64 to 320
                    for (int y = -64; y <= 320; y++) {
                        mutablePos.m_122178_(x, y, z);
                        
                        // Solid crust outside the cave band
                        if (y < -30 || y > 220) {
                            chunk.m_6978_(mutablePos, cryingObsidian, false);
                            continue;
                        }

                        // Energized cave using fast trigonometric noise
                        double noise = (Math.sin(worldX * 0.05) * Math.cos(worldZ * 0.05) * 35.0);
                        double stalactite = (Math.sin(worldX * 0.08) * Math.sin(worldZ * 0.08) * 25.0);
                        
                        // Fill terrain if it's within the crust bounds
                        if (y < -30.0 + noise || y > 220.0 - stalactite) {
                            chunk.m_6978_(mutablePos, cryingObsidian, false);
                        } else {
                            // Open cave space between floor and ceiling
                            chunk.m_6978_(mutablePos, air, false);
                        }
                    }
                }
            }
            return chunk;
        }, executor);
    }

    @Override
    public int m_142647_(int x, int z, Heightmap.Types type, LevelHeightAccessor level) {
        // Reports 64 for every column and heightmap type, independent of the filled blocks.
        return 64;
    }

    @Override
    public NoiseColumn m_141914_(int x, int z, LevelHeightAccessor level) {
        // Returns an empty column starting at -64 instead of the blocks actually generated.
        return new NoiseColumn(-64, new BlockState[0]);
    }

    @Override
    public void m_207076_(List<String> info, BlockPos pos) {}

    @Override
    public Climate.Sampler m_183403_() {
        return Climate.m_207841_();
    }

    @Override
    public ChunkGenerator m_6819_(long seed) {
        // Ignores the seed and returns this same instance, since the fill does not depend on the
        // seed.
        return this;
    }
}

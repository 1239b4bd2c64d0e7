package com.zenletra.world.gen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureFeatureManager;
import net.minecraft.world.level.biome.Biome;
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

/**
 * Custom flat-world generator for the Redstone Dimension.
 *
 * Biome rules:
 *   - Biomes whose key path contains "end": end stone ground
 *   - Any other biome:                      redstone block ground
 *
 * Generated terrain per column:
 *   Layer 0        : bedrock
 *   Layers 1 – 63  : end stone OR redstone block
 *   Layers 64 – 150: air
 */
public class RedstoneChunkGenerator extends ChunkGenerator {

    /**
     * The saved form holds only the biome source, under "biome_source". Any new constructor
     * argument must also be added here, or it is lost when the world reloads.
     */
    public static final Codec<RedstoneChunkGenerator> CODEC = RecordCodecBuilder.create(inst -> inst
            .group(BiomeSource.f_47888_.fieldOf("biome_source")
                    .forGetter(ChunkGenerator::m_62218_))
            .apply(inst, RedstoneChunkGenerator::new));

    /**
     * Structure sets always come from the built-in registry and the optional override is always
     * empty, so structure placement is never read from the world's own data.
     */
    public RedstoneChunkGenerator(BiomeSource biomeSource) {
        // Structure sets come from the built-in registry access
        super(RegistryAccess.f_123049_.get().m_175515_(Registry.f_211073_),
                Optional.empty(), biomeSource);
    }

    /**
     * Must return CODEC so the dimension can be written to save data and read back.
     */
    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() { return CODEC; }

    // ═══════════════════════════════════════════════════════════════════════════
    // Custom terrain fill — this is the core of the dimension layout
    // ═══════════════════════════════════════════════════════════════════════════

    /**
     * Fills every column of the chunk directly.
     *
     * Ground (Y=1 to Y=63): redstone block OR end stone
     * Open space (Y=64 to Y=150): pure air
     */
    @Override
    public CompletableFuture<ChunkAccess> m_183489_(Executor executor,
            Blender blender, StructureFeatureManager sfm, ChunkAccess chunk) {
        // The whole chunk is filled in one task on the supplied executor. The future completes
        // with the same chunk object it was given.
        return CompletableFuture.supplyAsync(() -> {

            BlockState bedrock = Blocks.f_50752_.m_49966_();   // Bedrock
            BlockState redst   = Blocks.f_50330_.m_49966_();   // Redstone block
            BlockState endst   = Blocks.f_50259_.m_49966_();   // End stone
            BlockState air     = Blocks.f_50016_.m_49966_();   // Air

            BlockPos.MutableBlockPos bpos = new BlockPos.MutableBlockPos();

            for (int lx = 0; lx < 16; lx++) {
                for (int lz = 0; lz < 16; lz++) {
                    // Fixed for every column. It must agree with m_142647_, which returns 64, the
                    // first free Y above this layer.
                    int surfY = 63; // top ground layer

                    // ── Place blocks ─────────────────────────────────────────

                    // Layer 0: bedrock floor
                    bpos.m_122178_(lx, 0, lz);
                    // Positions passed to the chunk are chunk-local, 0–15 on X and Z, not world
                    // coordinates.
                    chunk.m_6978_(bpos, bedrock, false);

                    // Sample the biome at the surface and check its key path for "end"
                    Holder<Biome> biomeHolder = chunk.m_203495_(lx >> 2, (surfY) >> 2, lz >> 2);
                    // The biome lookup above uses 4-block cells: lx=13 with surfY=63 samples cell
                    // (3, 15, lz>>2), so each 4x4 group of columns shares one ground block. A
                    // biome with no key gives an empty path and therefore redstone.
                    String biomeKey = biomeHolder.m_203543_()
                            .map(k -> k.m_135782_().m_135815_())
                            .orElse("");
                    // This is a plain substring test, so any path containing "end" anywhere
                    // selects end stone, not only exact names.
                    boolean isEndBiome = biomeKey.contains("end");

                    // Layers 1 – surfY: ground block
                    BlockState groundBlock = isEndBiome ? endst : redst;
                    // Y=1 to 63 inclusive gives 63 ground blocks per column.
                    for (int y = 1; y <= surfY; y++) {
                        bpos.m_122178_(lx, y, lz);
                        chunk.m_6978_(bpos, groundBlock, false);
                    }

                    // Layers surfY+1 – 150: explicitly fill with air
                    for (int y = surfY + 1; y <= 150; y++) {
                        // Y=64 to 150 ends up air whatever the chunk held before. Blocks above 150
                        // are not touched here.
                        bpos.m_122178_(lx, y, lz);
                        chunk.m_6978_(bpos, air, false);
                    }
                }
            }

            return chunk;
        }, executor);
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Required overrides — minimal stubs, we don't use vanilla terrain systems
    // ═══════════════════════════════════════════════════════════════════════════

    @Override public void m_183621_(WorldGenRegion r, StructureFeatureManager sfm, ChunkAccess c) {}

    @Override public void m_183516_(WorldGenRegion r, long seed, BiomeManager bm,
            StructureFeatureManager sfm, ChunkAccess c, GenerationStep.Carving step) {}

    @Override public void m_6929_(WorldGenRegion r) {}

    /**
     * Returns 64 for every column and every heightmap type: the first free Y above the top
     * ground layer at Y=63.
     */
    @Override
    public int m_142647_(int x, int z, Heightmap.Types hType, LevelHeightAccessor level) {
        // The first free Y above solid ground
        return 64;
    }

    @Override
    public NoiseColumn m_141914_(int x, int z, LevelHeightAccessor level) {
        // Return an empty column — we handle blocks directly in m_183489_
        return new NoiseColumn(0, new BlockState[0]);
    }

    @Override
    public void m_207076_(List<String> list, BlockPos pos) {}

    public Climate.Sampler m_183403_() { return Climate.m_207841_(); }

    public ChunkGenerator m_6819_(long seed) { return this; }

    /**
     * Minimum Y 0 and height 256 bound the world. The fill above only uses Y=0 to 150, which stays
     * inside that range.
     */
    @Override public int m_142062_() { return 0; }
    @Override public int m_6331_()   { return 256; }
    @Override public int m_6337_()   { return 0; }
}

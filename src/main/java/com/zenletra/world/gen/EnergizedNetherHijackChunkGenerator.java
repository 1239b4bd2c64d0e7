/*
 * Fills each chunk with a 128-block-tall terrain shaped by trigonometric density functions, adds
 * rare special blocks and liquid pockets, and sometimes adds a small structure. The nested
 * EnergizedBiomeSource wraps another biome source and chooses one of five of its biomes from the
 * same angle and rare-patch formulas the fill step uses. Terrain shape therefore blends smoothly
 * across biome sectors, while block materials follow the biome already stored in the chunk.
 * Filling runs asynchronously for each chunk, driven by a Random seeded only from the chunk
 * position. The other generation hooks are empty, and the height queries return constants.
 */
package com.zenletra.world.gen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.zenletra.registry.ModRegistry;

import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureFeatureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.blending.Blender;

public class EnergizedNetherHijackChunkGenerator extends ChunkGenerator {
    /**
     * Holds the unwrapped source. CODEC writes this one rather than the wrapper, so a decode
     * followed by an encode never nests one EnergizedBiomeSource inside another.
     */
    private final BiomeSource rawBiomeSource;

    /**
     * Reads and writes a single "biome_source" field with the BiomeSource.f_47888_ codec; decoding
     * goes through the constructor, which adds the wrapper again.
     */
    public static final Codec<EnergizedNetherHijackChunkGenerator> CODEC = RecordCodecBuilder.create(instance ->
        instance.group(
            BiomeSource.f_47888_.fieldOf("biome_source").forGetter(gen -> gen.rawBiomeSource)
        ).apply(instance, EnergizedNetherHijackChunkGenerator::new)
    );

    public EnergizedNetherHijackChunkGenerator(BiomeSource biomeSource) {
        // The super call receives the wrapped source, so every biome lookup made through the
        // parent uses the sector rules in EnergizedBiomeSource.
        super(
            RegistryAccess.f_123049_.get().m_175515_(Registry.f_211073_),
            Optional.empty(),
            biomeSource instanceof EnergizedBiomeSource ? biomeSource : new EnergizedBiomeSource(biomeSource)
        );
        // If the caller passes an already wrapped source, it is not wrapped twice, and its
        // delegate is kept as the raw source.
        this.rawBiomeSource = (biomeSource instanceof EnergizedBiomeSource ebs) ? ebs.getDelegate() : biomeSource;
    }

    /**
     * Maps quart coordinates to one of five cached biome holders, chosen from the delegate's biome
     * set by registry path. The chosen biome does not depend on height or on the climate sampler.
     */
    public static class EnergizedBiomeSource extends BiomeSource {
        private final BiomeSource delegate;
        private Holder<Biome> cavernBiome;
        private Holder<Biome> cragsBiome;
        private Holder<Biome> basinBiome;
        private Holder<Biome> spiresBiome;
        private Holder<Biome> sanctuaryBiome;
        /**
         * Kept false until a non-empty biome set has been scanned, so the lookup is retried on
         * later calls. If the delegate reports no biomes, the holders stay null.
         */
        private volatile boolean initialized = false;

        public EnergizedBiomeSource(BiomeSource delegate) {
            // Passes the delegate's biome set to the parent as a list, so both sources report the
            // same set of possible biomes.
            super(delegate.m_207840_().stream().toList());
            this.delegate = delegate;
        }

        public BiomeSource getDelegate() {
            return delegate;
        }

        /**
         * Returns the same instance, so the seed argument has no effect on biome choice.
         */
        @Override
        public BiomeSource m_7206_(long seed) {
            return this; 
        }

        private void ensureInitialized() {
            if (!initialized && delegate != null) {
                Set<Holder<Biome>> biomes = delegate.m_207840_();
                if (biomes != null && !biomes.isEmpty()) {
                    for (Holder<Biome> b : biomes) {
                        // Holders without a key give an empty path, which matches no name and is
                        // skipped.
                        String path = b.m_203543_().map(k -> k.m_135782_().m_135815_()).orElse("");
                        // Checks run in the order written, so a path containing two of these names
                        // goes to the first one listed. If several biomes match the same name, the
                        // last one in iteration order wins.
                        if (path.contains("crystallized_crags")) cragsBiome = b;
                        else if (path.contains("infernal_molten_basin")) basinBiome = b;
                        else if (path.contains("storming_spires")) spiresBiome = b;
                        else if (path.contains("celestial_sanctuary")) sanctuaryBiome = b;
                        else if (path.contains("energized_cavern")) cavernBiome = b;
                    }
                    // Without an "energized_cavern" match, the first holder the set iterates
                    // becomes the cavern biome. Any name still unmatched then falls back to it, so
                    // all five holders are set once initialization finishes.
                    if (cavernBiome == null) cavernBiome = biomes.iterator().next();
                    if (cragsBiome == null) cragsBiome = cavernBiome;
                    if (basinBiome == null) basinBiome = cavernBiome;
                    if (spiresBiome == null) spiresBiome = cavernBiome;
                    if (sanctuaryBiome == null) sanctuaryBiome = cavernBiome;
                    initialized = true;
                }
            }
        }

        @Override
        protected Codec<? extends BiomeSource> m_5820_() {
            return MultiNoiseBiomeSource.f_48425_;
        }

        @Override
        public Holder<Biome> m_203407_(int quartX, int quartY, int quartZ, Climate.Sampler sampler) {
            ensureInitialized();
            // Shifting by 2 turns quart indices into block coordinates. For example, quartX 10
            // gives blockX 40 and bx 0.064, the same scaling the fill step applies to worldX.
            int blockX = quartX << 2;
            int blockZ = quartZ << 2;
            double bx = blockX * 0.0016;
            double bz = blockZ * 0.0016;
            
            // Both factors need to be high at once, so sanctuary patches are rare and isolated.
            // The fill step starts blending toward sanctuary terrain at the lower thresholds 0.72
            // and 0.45, just before this biome takes over at 0.78 and 0.5.
            double rare1 = Math.sin(bx * 0.4 + 2.3) * Math.cos(bz * 0.4 - 1.1);
            double rare2 = Math.sin(bx * 0.7 - 3.7) * Math.cos(bz * 0.7 + 4.2);
            if (rare1 > 0.78 && rare2 > 0.5 && sanctuaryBiome != null) {
                return sanctuaryBiome;
            }
            
            // The atan2 of these two sums splits the plane into four quadrant sectors, and the
            // fill step weights its terrain by the same sectors.
            double n1 = Math.sin(bx) + Math.cos(bz * 1.3);
            double n2 = Math.cos(bx * 1.3) + Math.sin(bz);
            double angle = Math.atan2(n2, n1);
            
            // Angles below -π/2 give crags, below 0 give basin, and below π/2 give spires. The
            // rest, up to π, give cavern. For example, an angle of -0.3 selects the basin biome.
            if (angle < -Math.PI / 2) return cragsBiome != null ? cragsBiome : cavernBiome;
            if (angle < 0) return basinBiome != null ? basinBiome : cavernBiome;
            if (angle < Math.PI / 2) return spiresBiome != null ? spiresBiome : cavernBiome;
            return cavernBiome != null ? cavernBiome : cragsBiome;
        }
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

    @Override
    public int m_142062_() {
        // The three constants below are 0, 128 and 32. The fill loop writes y from 0 to 127, and
        // 32 is the highest y at which it places liquid in open cells.
        return 0;
    }

    @Override
    public int m_6331_() {
        return 128;
    }

    @Override
    public int m_6337_() {
        return 32;
    }

    @Override
    public void m_6929_(WorldGenRegion level) {}

    @Override
    public void m_183621_(WorldGenRegion level, StructureFeatureManager structureFeatureManager, ChunkAccess chunk) {}

    @Override
    public void m_183516_(WorldGenRegion level, long seed, BiomeManager biomeManager, StructureFeatureManager structureFeatureManager, ChunkAccess chunk, GenerationStep.Carving step) {}

    /**
     * Builds the whole chunk on the given executor and completes with the same chunk. Positions
     * are local coordinates from 0 to 15, and the structure helpers are called last so they
     * overwrite the terrain.
     */
    @Override
    public CompletableFuture<ChunkAccess> m_183489_(Executor executor, Blender blender, StructureFeatureManager structureFeatureManager, ChunkAccess chunk) {
        return CompletableFuture.supplyAsync(() -> {
            ChunkPos chunkPos = chunk.m_7697_();
            int minX = chunkPos.m_45604_();
            int minZ = chunkPos.m_45605_();

            BlockState cryingObsidian = Blocks.f_50723_.m_49966_();
            BlockState obsidian = Blocks.f_50080_.m_49966_();
            BlockState moltenObsidian = ModRegistry.MOLTEN_OBSIDIAN_BLOCK.get().m_49966_();
            BlockState portalBlock = ModRegistry.ENERGIZED_PORTAL_BLOCK.get().m_49966_();
            BlockState air = Blocks.f_50016_.m_49966_();

            BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

            // The seed uses only the two ChunkPos fields and not the world seed, so a chunk gets
            // the same layout in every world. Every placement depends on the exact order of rng
            // draws, so adding, removing or reordering a draw changes all later results in the
            // chunk.
            Random rng = new Random(chunkPos.f_45578_ * 341873128712L + chunkPos.f_45579_ * 132897987541L);

            for (int x = 0; x < 16; x++) {
                int worldX = minX + x;
                for (int z = 0; z < 16; z++) {
                    int worldZ = minZ + z;

                    // Four draws are made for every column, whatever it ends up holding: a pillar
                    // chance of 1 in 40, a portal chance of 1 in 600, a spout chance of 1 in 400,
                    // and a spout height from 3 to 5.
                    boolean isMoltenPillarColumn = rng.nextInt(40) == 0;
                    boolean isRarePortalColumn = rng.nextInt(600) == 0;
                    boolean isExpSpoutColumn = rng.nextInt(400) == 0;
                    int spoutHeight = 3 + rng.nextInt(3);

                    double wSanctuary = 0.0;
                    
                    double bx = worldX * 0.0016;
                    double bz = worldZ * 0.0016;
                    
                    double rare1 = Math.sin(bx * 0.4 + 2.3) * Math.cos(bz * 0.4 - 1.1);
                    double rare2 = Math.sin(bx * 0.7 - 3.7) * Math.cos(bz * 0.7 + 4.2);
                    
                    // The blend weight goes from 0 at the thresholds to 1. For example, rare1 0.77
                    // and rare2 0.50 give 0.5 × 0.5 = 0.25, while rare1 0.82 and rare2 0.55 give
                    // 1.0 × 1.0 = 1.0.
                    if (rare1 > 0.72 && rare2 > 0.45) {
                        wSanctuary = Math.min(1.0, (rare1 - 0.72) * 10.0 * (rare2 - 0.45) * 10.0);
                    }
                    
                    double bn1 = Math.sin(bx) + Math.cos(bz * 1.3);
                    double bn2 = Math.cos(bx * 1.3) + Math.sin(bz);
                    double angle = Math.atan2(bn2, bn1);
                    
                    // Each weight is the cosine of the distance to its sector's centre (-3π/4,
                    // -π/4, π/4, 3π/4), clamped at zero. At angle -π/4, basin gets 1 and the
                    // others get about 0. At angle 0, basin and spires each get about 0.707, which
                    // becomes 0.5 each after normalising.
                    double wCrags = Math.max(0.0, Math.cos(angle - (-Math.PI * 0.75)));
                    double wBasin = Math.max(0.0, Math.cos(angle - (-Math.PI * 0.25)));
                    double wSpires = Math.max(0.0, Math.cos(angle - (Math.PI * 0.25)));
                    double wCavern = Math.max(0.0, Math.cos(angle - (Math.PI * 0.75)));
                    
                    // Normalising makes the four weights sum to 1, so biomeNoise is a weighted
                    // average of the sector noises, not a sum of them.
                    double totalW = wCrags + wBasin + wSpires + wCavern;
                    if (totalW > 0.0) {
                        wCrags /= totalW;
                        wBasin /= totalW;
                        wSpires /= totalW;
                        wCavern /= totalW;
                    } else {
                        wCavern = 1.0;
                    }

                    for (int y = 0; y < 128; y++) {
                        mutablePos.m_122178_(x, y, z);

                        // Layers 0 to 4 and 123 to 127 form a solid shell in every column, handled
                        // by the final else branch. Pillar columns are solid all the way between
                        // the two shells.
                        if (y > 4 && y < 123) {
                            if (isMoltenPillarColumn) {
                                chunk.m_6978_(mutablePos, moltenObsidian, false);
                            } else {
                                // This term biases low layers toward solid and high layers toward
                                // open space. At y 20 it adds 13.3, at y 58 it adds 0, and at y
                                // 100 it adds -14.7.
                                double baseFloor = (58 - y) * 0.35;
                                double sharedCavity = Math.sin(worldX * 0.05) * Math.cos(worldZ * 0.05) * 14.0 +
                                                      Math.cos(worldX * 0.03 + y * 0.07) * Math.sin(worldZ * 0.03 + y * 0.07) * 15.0;

                                double cragsNoise = 16.0 * (1.0 - 2.0 * Math.abs(Math.sin(worldX * 0.09 + worldZ * 0.06))) + Math.cos(y * 0.12) * 8.0;
                                // Lowers basin density by 14 below y 42, which opens deeper
                                // hollows there.
                                double basinFloorLower = (y < 42 ? -14.0 : 0.0);
                                double basinNoise = -8.0 + Math.sin(worldX * 0.03) * Math.cos(worldZ * 0.03) * 12.0 + basinFloorLower;
                                double spireCenter = Math.max(0.0, Math.sin(worldX * 0.09) * Math.cos(worldZ * 0.09));
                                double spiresNoise = Math.pow(spireCenter, 1.8) * 42.0 - 6.0 + Math.sin(y * 0.08) * 6.0;
                                double cavernNoise = Math.sin(worldX * 0.06) * Math.sin(worldZ * 0.06) * 18.0 + Math.cos(worldX * 0.04 + y * 0.09) * 12.0;
                                // Adds +16 for y 44 to 52 and -14 for y 53 to 74, so sanctuary
                                // terrain forms a floor with open space above it. All other
                                // heights get +4.
                                double plateau = (y >= 44 && y <= 52) ? 16.0 : (y > 52 && y < 75 ? -14.0 : 4.0);
                                double sanctuaryNoise = plateau + Math.sin(worldX * 0.035) * 10.0 + Math.cos(worldZ * 0.035) * 10.0;

                                double biomeNoise = wCrags * cragsNoise +
                                                    wBasin * basinNoise +
                                                    wSpires * spiresNoise +
                                                    wCavern * cavernNoise;
                                if (wSanctuary > 0.0) {
                                    biomeNoise = biomeNoise * (1.0 - wSanctuary) + sanctuaryNoise * wSanctuary;
                                }

                                // A cell with positive density becomes solid. A non-positive cell
                                // becomes liquid at y 32 or below; above that it becomes air or
                                // spout liquid.
                                double density = baseFloor + sharedCavity + biomeNoise;

                                if (density > 0.0) {
                                    // Each solid cell tries the special blocks in order. Portal
                                    // needs a portal column, y 33 to 109 and a 1-in-25 roll.
                                    // Activation needs density above 10, y 16 to 109 and a
                                    // 1-in-18000 roll. Astral needs a 1-in-12000 roll. The later
                                    // rolls are drawn only if the earlier checks fail.
                                    if (isRarePortalColumn && y > 32 && y < 110 && rng.nextInt(25) == 0) {
                                        chunk.m_6978_(mutablePos, portalBlock, false);
                                    } else if (density > 10.0 && y > 15 && y < 110 && rng.nextInt(18000) == 0) {
                                        chunk.m_6978_(mutablePos, ModRegistry.ACTIVATION_BLOCK.get().m_49966_(), false);
                                    } else if (rng.nextInt(12000) == 0) {
                                        chunk.m_6978_(mutablePos, ModRegistry.ASTRAL_BLOCK.get().m_49966_(), false);
                                    } else {
                                        // Reads the biome the chunk holds for the quart cell
                                        // containing this block. For example, local (13, 50, 6)
                                        // reads cell (3, 12, 1). Materials therefore follow the
                                        // stored biome, not the blend weights.
                                        String blockBiome = chunk.m_203495_(x >> 2, y >> 2, z >> 2).m_203543_().map(k -> k.m_135782_().m_135815_()).orElse("");
                                        BlockState mat;

                                        if (blockBiome.contains("celestial_sanctuary")) {
                                            // Splits the 20 outcomes as 50% f_50472_, 30%
                                            // f_50333_, 15% f_152497_ and 5% f_50386_.
                                            int r = rng.nextInt(20);
                                            if (r < 10) mat = Blocks.f_50472_.m_49966_(); 
                                            else if (r < 16) mat = Blocks.f_50333_.m_49966_(); 
                                            else if (r < 19) mat = Blocks.f_152497_.m_49966_(); 
                                            else mat = Blocks.f_50386_.m_49966_(); 
                                        } else if (blockBiome.contains("crystallized_crags")) {
                                            // Gives 40% f_152490_, 30% cryingObsidian and 30%
                                            // obsidian.
                                            int r = rng.nextInt(10);
                                            if (r < 4) mat = Blocks.f_152490_.m_49966_(); 
                                            else if (r < 7) mat = cryingObsidian;
                                            else mat = obsidian;
                                        } else if (blockBiome.contains("infernal_molten_basin")) {
                                            // Gives 40% f_50730_, 30% f_50137_, 20% f_50450_ and
                                            // 10% obsidian.
                                            int r = rng.nextInt(10);
                                            if (r < 4) mat = Blocks.f_50730_.m_49966_(); 
                                            else if (r < 7) mat = Blocks.f_50137_.m_49966_(); 
                                            else if (r < 9) mat = Blocks.f_50450_.m_49966_(); 
                                            else mat = obsidian;
                                        } else if (blockBiome.contains("storming_spires")) {
                                            // Gives 30% f_152504_, 40% cryingObsidian and 30%
                                            // obsidian.
                                            int r = rng.nextInt(10);
                                            if (r < 3) mat = Blocks.f_152504_.m_49966_(); 
                                            else if (r < 7) mat = cryingObsidian;
                                            else mat = obsidian;
                                        } else {
                                            // Any other biome gets obsidian one time in four and
                                            // cryingObsidian otherwise.
                                            mat = rng.nextInt(4) == 0 ? obsidian : cryingObsidian;
                                        }
                                        chunk.m_6978_(mutablePos, mat, false);
                                    }
                                } else if (y <= 32) {
                                    // Open cells at y 32 or below become experience liquid in the
                                    // sanctuary biome or in spout columns. Elsewhere they become
                                    // raw energy one time in 1500 at y 28 or below, and
                                    // moltenObsidian otherwise. Above y 32, a spout column keeps
                                    // liquid up to 32 + spoutHeight, which is y 35 to 37.
                                    String blockBiome = chunk.m_203495_(x >> 2, y >> 2, z >> 2).m_203543_().map(k -> k.m_135782_().m_135815_()).orElse("");

                                    if (blockBiome.contains("celestial_sanctuary")) {
                                        chunk.m_6978_(mutablePos, ModRegistry.EXPERIENCE_LIQUID_BLOCK.get().m_49966_(), false);
                                    } else if (isExpSpoutColumn) {
                                        chunk.m_6978_(mutablePos, ModRegistry.EXPERIENCE_LIQUID_BLOCK.get().m_49966_(), false);
                                    } else if (y <= 28 && rng.nextInt(1500) == 0) {
                                        chunk.m_6978_(mutablePos, ModRegistry.RAW_ENERGY_BLOCK.get().m_49966_(), false);
                                    } else {
                                        chunk.m_6978_(mutablePos, moltenObsidian, false);
                                    }
                                } else if (isExpSpoutColumn && y <= 32 + spoutHeight) {
                                    chunk.m_6978_(mutablePos, ModRegistry.EXPERIENCE_LIQUID_BLOCK.get().m_49966_(), false);
                                } else {
                                    chunk.m_6978_(mutablePos, air, false);
                                }
                            }
                        } else {
                            // Shell layers mix obsidian one time in five with cryingObsidian.
                            chunk.m_6978_(mutablePos, rng.nextInt(5) == 0 ? obsidian : cryingObsidian, false);
                        }
                    }
                }
            }

            // Quart cell (2, 16, 2) covers local blocks 8 to 11 in x and z at heights 64 to 67, so
            // the biome is sampled near the chunk's centre column.
            String centerBiome = chunk.m_203495_(2, 16, 2).m_203543_().map(k -> k.m_135782_().m_135815_()).orElse("");
            boolean isCelestialChunk = centerBiome.contains("celestial_sanctuary");

            // A celestial chunk gets one roll of 1 in 32. If that roll fails, it falls through to
            // the 1-in-250 obelisk roll below. If the roll succeeds but no spot is found, the
            // method returns without trying the obelisk.
            if (isCelestialChunk && rng.nextInt(32) == 0) {
                int shrineX = 8;
                int shrineZ = 8;
                
                // Scans the centre column (8, 8) downward from y 95 to 35. It stops at the first
                // position whose state passes m_60795_ while the state beneath fails it and is not
                // Blocks.f_50752_.
                for (int y = 95; y >= 35; y--) {
                    mutablePos.m_122178_(shrineX, y, shrineZ);
                    BlockState below = chunk.m_8055_(mutablePos.m_7495_());
                    BlockState at = chunk.m_8055_(mutablePos);
                    if (!below.m_60795_() && below.m_60734_() != Blocks.f_50752_ && at.m_60795_()) {
                        // In world coordinates, where the chunk files the chest's block entity.
                        generateCelestialSanctuary(chunk, mutablePos.m_7949_().m_142082_(minX, 0, minZ), rng);
                        return chunk;
                    }
                }
                return chunk;
            }

            // Uses the same downward scan as the celestial branch. The obelisk's origin is passed
            // without the minX and minZ offset.
            if (rng.nextInt(250) == 0) {
                int shrineX = 8;
                int shrineZ = 8;
                
                for (int y = 95; y >= 35; y--) {
                    mutablePos.m_122178_(shrineX, y, shrineZ);
                    BlockState below = chunk.m_8055_(mutablePos.m_7495_());
                    BlockState at = chunk.m_8055_(mutablePos);
                    if (!below.m_60795_() && below.m_60734_() != Blocks.f_50752_ && at.m_60795_()) {
                        generateObeliskShrine(chunk, mutablePos.m_7949_(), rng);
                        return chunk;
                    }
                }
                return chunk;
            }

            return chunk;
        }, executor);
    }

    /**
     * Builds around origin, which is the found floor position. It writes a 7×7 platform at dy 0,
     * clears six layers above it, adds corner columns and a portal frame, and places a chest with
     * a loot reference.
     */
    private void generateCelestialSanctuary(ChunkAccess chunk, BlockPos origin, Random rng) {
        BlockState smoothQuartz = Blocks.f_50472_.m_49966_();
        BlockState quartzPillar = Blocks.f_50283_.m_49966_();
        BlockState seaLantern = Blocks.f_50386_.m_49966_();
        BlockState portal = ModRegistry.ENERGIZED_PORTAL_BLOCK.get().m_49966_();
        BlockState cryingObsidian = Blocks.f_50723_.m_49966_();
        BlockState chiseledQuartz = Blocks.f_50282_.m_49966_();
        BlockState air = Blocks.f_50016_.m_49966_();

        // The dx and dz loops cover -3 to 3, so 49 platform cells are cleared and floored. Cells
        // on the ring get seaLantern and the 5×5 interior gets smoothQuartz.
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                for (int dy = 1; dy <= 6; dy++) {
                    chunk.m_6978_(origin.m_142082_(dx, dy, dz), air, false);
                }
                boolean isEdge = Math.abs(dx) == 3 || Math.abs(dz) == 3;
                chunk.m_6978_(origin.m_142082_(dx, 0, dz), isEdge ? seaLantern : smoothQuartz, false);
            }
        }

        // Each corner gets a four-high quartzPillar column with a seaLantern on top at dy 5,
        // inside the cleared space.
        int[][] corners = {{-3, -3}, {3, -3}, {-3, 3}, {3, 3}};
        for (int[] c : corners) {
            int cx = c[0];
            int cz = c[1];
            for (int py = 1; py <= 4; py++) {
                chunk.m_6978_(origin.m_142082_(cx, py, cz), quartzPillar, false);
            }
            chunk.m_6978_(origin.m_142082_(cx, 5, cz), seaLantern, false);
        }

        for (int px = -1; px <= 1; px++) {
            for (int py = 1; py <= 4; py++) {
                // Across the 3×4 frame at dz -2, the sides and top row get cryingObsidian. Only px
                // 0 at dy 1 to 3 gets portal, which is three blocks.
                boolean isFrame = px == -1 || px == 1 || py == 4;
                BlockPos pPos = origin.m_142082_(px, py, -2);
                if (isFrame) {
                    chunk.m_6978_(pPos, cryingObsidian, false);
                } else {
                    chunk.m_6978_(pPos, portal, false);
                }
            }
        }

        BlockPos pedestalPos = origin.m_142082_(0, 1, 1);
        chunk.m_6978_(pedestalPos, chiseledQuartz, false);

        // The chest sits on the pedestal placed one layer below it.
        BlockPos chestPos = origin.m_142082_(0, 2, 1);
        chunk.m_6978_(chestPos, Blocks.f_50087_.m_49966_(), false);

        // If placing the chest state did not create a block entity, a new one is made and added to
        // the chunk, so the step below always has something to configure.
        BlockEntity be = chunk.m_7702_(chestPos);
        if (be == null) {
            be = new ChestBlockEntity(chestPos, Blocks.f_50087_.m_49966_());
            chunk.m_142169_(be);
        }

        // Passes the "zenletra:chests/celestial_sanctuary" location and a seed drawn from rng.
        // This draw advances the chunk's sequence too.
        if (be instanceof ChestBlockEntity chestBE) {
            chestBE.m_59626_(new ResourceLocation("zenletra", "chests/celestial_sanctuary"), rng.nextLong());
        }
    }

    /**
     * Writes a 5×5 cryingObsidian floor at dy 0 and clears four layers above it. It then places
     * corner columns, a chest one above origin and a portal three above origin.
     */
    private void generateObeliskShrine(ChunkAccess chunk, BlockPos origin, Random rng) {
        BlockState cryingObsidian = Blocks.f_50723_.m_49966_();
        BlockState portal = ModRegistry.ENERGIZED_PORTAL_BLOCK.get().m_49966_();
        BlockState chest = Blocks.f_50087_.m_49966_();
        BlockState air = Blocks.f_50016_.m_49966_();

        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                for (int dy = 1; dy <= 4; dy++) {
                    chunk.m_6978_(origin.m_142082_(dx, dy, dz), air, false);
                }
                chunk.m_6978_(origin.m_142082_(dx, 0, dz), cryingObsidian, false);
            }
        }

        // Opposite corners (-2, -2) and (2, 2) get three-high columns. The other two corners get a
        // single block at dy 1.
        chunk.m_6978_(origin.m_142082_(-2, 1, -2), cryingObsidian, false);
        chunk.m_6978_(origin.m_142082_(-2, 2, -2), cryingObsidian, false);
        chunk.m_6978_(origin.m_142082_(-2, 3, -2), cryingObsidian, false);

        chunk.m_6978_(origin.m_142082_(2, 1, 2), cryingObsidian, false);
        chunk.m_6978_(origin.m_142082_(2, 2, 2), cryingObsidian, false);
        chunk.m_6978_(origin.m_142082_(2, 3, 2), cryingObsidian, false);

        chunk.m_6978_(origin.m_142082_(-2, 1, 2), cryingObsidian, false);
        chunk.m_6978_(origin.m_142082_(2, 1, -2), cryingObsidian, false);

        // Only the chest block state is placed here; no block entity or loot reference is set up.
        chunk.m_6978_(origin.m_6630_(1), chest, false);
        chunk.m_6978_(origin.m_6630_(3), portal, false);
    }

    /**
     * Every height query reports 64 for any column and heightmap type.
     */
    @Override
    public int m_142647_(int x, int z, Heightmap.Types type, LevelHeightAccessor level) {
        return 64;
    }

    @Override
    public NoiseColumn m_141914_(int x, int z, LevelHeightAccessor level) {
        // Returns a column with minimum y 0 and no states, so any column sampled through this
        // method is empty.
        return new NoiseColumn(0, new BlockState[0]);
    }

    @Override
    public void m_207076_(List<String> info, BlockPos pos) {}

    @Override
    public Climate.Sampler m_183403_() {
        return Climate.m_207841_();
    }

    /**
     * Like the biome source, returns the same instance, so the seed is ignored.
     */
    @Override
    public ChunkGenerator m_6819_(long seed) {
        return this;
    }
}

/*
 * Builds tall tapered pillars and decorations around them, with at most one pillar per 128-block
 * grid cell, from a Random seeded per cell so a cell's layout can be rebuilt identically.
 * checkSpikesAroundPlayers acts only on the level whose key path is "redstone_dimension". It
 * passes each player's x and z to checkSpikesAroundPos, which visits the 5x5 cells around that
 * point. For each cell, generateSpikeIfPresent rolls the cell, builds the body and then calls the
 * stair, portal, ring, obelisk, needle and fissure helpers. A cell's key goes into the shared
 * GENERATED_SPIKES set only once the cell is finished or rejected; a cell that returns earlier
 * runs again on a later scan with the same seed. generateMassiveSpikeWithEscapePortal builds a
 * fixed-size pillar with stairs and a portal directly, with none of the cell bookkeeping.
 */
package com.zenletra.world.gen;

import com.zenletra.block.BluePortalBlock;
import com.zenletra.block.RedPortalBlock;
import com.zenletra.registry.ModRegistry;

import java.util.Collections;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class RedstoneSpikeGenerator {

    /**
     * Cell edge length in blocks; spike positions and the 5x5 scan window (640 blocks square)
     * derive from it, so changing it moves the spike of every cell.
     */
    private static final int CELL_SIZE = 128;

    // Keys of cells that have already been processed
    public static final Set<Long> GENERATED_SPIKES = Collections.synchronizedSet(new HashSet<>());

    /**
     * Chosen by getBiome; END_STONE selects Blocks.f_50259_, the taller size classes and blue
     * portals, REDSTONE selects Blocks.f_50330_ and red portals.
     */
    public enum DimensionBiome {
        REDSTONE,
        END_STONE
    }

    /**
     * After this, every cell seen by a later scan runs generateSpikeIfPresent again with its
     * original seed.
     */
    public static void clearCache() {
        GENERATED_SPIKES.clear();
    }

    /**
     * Reads the key path from m_204166_ at y 64 for the column; a missing key gives "" and so
     * REDSTONE, and any path containing the substring "end" gives END_STONE.
     */
    public static DimensionBiome getBiome(ServerLevel level, int blockX, int blockZ) {
        String biomePath = level.m_204166_(new BlockPos(blockX, 64, blockZ))
                .m_203543_()
                .map(k -> k.m_135782_().m_135815_())
                .orElse("");
        if (biomePath.contains("end")) {
            return DimensionBiome.END_STONE;
        }
        return DimensionBiome.REDSTONE;
    }

    // ---------------------------------------------------------------------
    //  SCAN + GENERATE AROUND PLAYERS
    // ---------------------------------------------------------------------

    public static void checkSpikesAroundPlayers(ServerLevel level) {
        // Every level whose key path is not exactly "redstone_dimension" returns here without
        // scanning.
        if (!level.m_46472_().m_135782_().m_135815_().equals("redstone_dimension")) return;

        for (ServerPlayer player : level.m_6907_()) {
            // Only x and z from m_142538_ are used, so the player's height never changes which
            // cells are checked.
            checkSpikesAroundPos(level, player.m_142538_().m_123341_(), player.m_142538_().m_123343_());
        }
    }

    public static void checkSpikesAroundPos(ServerLevel level, int px, int pz) {
        // floorDiv keeps negative coordinates in the correct cell: px = -1 gives cell -1, where
        // plain division would give 0.
        int currentCellX = Math.floorDiv(px, CELL_SIZE);
        int currentCellZ = Math.floorDiv(pz, CELL_SIZE);

        // Two cells on each side make 25 cells per call; cells already recorded leave at the set
        // lookup.
        for (int cx = currentCellX - 2; cx <= currentCellX + 2; cx++) {
            for (int cz = currentCellZ - 2; cz <= currentCellZ + 2; cz++) {
                generateSpikeIfPresent(level, cx, cz);
            }
        }
    }

    // ---------------------------------------------------------------------
    //  SINGLE CELL TERRAIN GENERATION
    // ---------------------------------------------------------------------

    private static void generateSpikeIfPresent(ServerLevel level, int cellX, int cellZ) {
        // cellX fills the high 32 bits and cellZ, masked to unsigned, the low 32 bits, so each
        // pair gets its own key; cellX 1 and cellZ -1 give 0x00000001FFFFFFFF. Without the mask a
        // negative cellZ would sign-extend and flip every bit of cellX.
        long cellKey = ((long) cellX << 32) ^ (cellZ & 0xFFFFFFFFL);
        if (GENERATED_SPIKES.contains(cellKey)) return;

        // The seed mixes the cell key with m_7328_ and a constant, so a retry of the same cell
        // replays the same rolls. Every rand call below belongs to that sequence; adding, removing
        // or reordering one changes all later rolls for every cell.
        long seed = cellKey ^ level.m_7328_() ^ 0x5DEECE66DL;
        Random rand = new Random(seed);
        // A roll above 0.85, about 15% of cells, gives no spike, and the cell is recorded at once.
        if (rand.nextFloat() > 0.85f) {
            GENERATED_SPIKES.add(cellKey);
            return;
        }

        // The offset inside the cell is 20 + [0, 87], so 20..107, keeping the spike at least 20
        // blocks from each cell edge; cell 2 gives x in 276..363.
        int spikeX = (cellX * CELL_SIZE) + 20 + rand.nextInt(CELL_SIZE - 40);
        int spikeZ = (cellZ * CELL_SIZE) + 20 + rand.nextInt(CELL_SIZE - 40);

        // When both coordinates are within 34 blocks of the origin, the cell is recorded with no
        // spike and never gets one.
        if (Math.abs(spikeX) < 35 && Math.abs(spikeZ) < 35) {
            GENERATED_SPIKES.add(cellKey);
            return;
        }

        // Retry later once the chunk is loaded
        if (!level.m_7232_(spikeX >> 4, spikeZ >> 4)) return;

        DimensionBiome biome = getBiome(level, spikeX, spikeZ);
        BlockState primaryBlock = (biome == DimensionBiome.END_STONE)
                ? Blocks.f_50259_.m_49966_()
                : Blocks.f_50330_.m_49966_();

        // A height of 0 or below from the MOTION_BLOCKING_NO_LEAVES heightmap falls back to 64.
        int groundY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, spikeX, spikeZ);
        if (groundY <= 0) groundY = 64;

        // The roll picks one of three size classes; in END_STONE a roll of 0.5 lands in [0.4,
        // 0.75) and gives height 75..114 and radius 14..20.
        float typeRoll = rand.nextFloat();
        int height;
        double baseRadius;

        // END_STONE classes have heights 120..184, 75..114 and 45..69, with odds of 40%, 35% and
        // 25%. REDSTONE classes have heights 50..90, 25..45 and 10..22, with odds of 25%, 35% and
        // 40%.
        if (biome == DimensionBiome.END_STONE) {
            if (typeRoll < 0.4f) {
                height = 120 + rand.nextInt(65); // Mammoth spires
                baseRadius = 20.0 + rand.nextDouble() * 10.0;
            } else if (typeRoll < 0.75f) {
                height = 75 + rand.nextInt(40); // Massive towers
                baseRadius = 14.0 + rand.nextDouble() * 6.0;
            } else {
                height = 45 + rand.nextInt(25); // Standard needles
                baseRadius = 8.0 + rand.nextDouble() * 4.0;
            }
        } else {
            if (typeRoll < 0.25f) {
                height = 50 + rand.nextInt(41); // Enormous Cores
                baseRadius = 9.0 + rand.nextDouble() * 5.0;
            } else if (typeRoll < 0.6f) {
                height = 25 + rand.nextInt(21); // Standard interference pillars
                baseRadius = 5.0 + rand.nextDouble() * 3.5;
            } else {
                height = 10 + rand.nextInt(13); // Sharp compound needles
                baseRadius = 2.5 + rand.nextDouble() * 2.0;
            }
        }

        // The lean direction is uniform over a full turn and the lean is at most 0.16 blocks per
        // layer, so a 184-high spike can drift about 29 blocks at its top.
        double tiltAngle = rand.nextDouble() * Math.PI * 2.0;
        double tiltMagnitude = rand.nextDouble() * 0.16;
        double tiltX = Math.cos(tiltAngle) * tiltMagnitude;
        double tiltZ = Math.sin(tiltAngle) * tiltMagnitude;

        // Retry later once every chunk the leaning body reaches is loaded, so no part of it is
        // skipped. The retry rolls the same spike.
        int reach = (int) Math.ceil(baseRadius * 1.12) + 2;
        // Reach pads the base radius by the 12% ridge bulge plus 2: a baseRadius of 10 gives
        // ceil(11.2) + 2 = 14. topX and topZ are the axis at dy = height.
        int topX = (int) Math.round(spikeX + tiltX * height), topZ = (int) Math.round(spikeZ + tiltZ * height);
        // This covers every chunk column in the box from base to top axis, widened by reach, and
        // returns before any block is set if one fails m_7232_. The shift by 4 rounds down, so x =
        // -1 maps to chunk -1.
        for (int ccx = (Math.min(spikeX, topX) - reach) >> 4; ccx <= (Math.max(spikeX, topX) + reach) >> 4; ccx++) {
            for (int ccz = (Math.min(spikeZ, topZ) - reach) >> 4; ccz <= (Math.max(spikeZ, topZ) + reach) >> 4; ccz++) {
                if (!level.m_7232_(ccx, ccz)) return;
            }
        }

        // These default to the base; the loop replaces them at the top layer or at the last layer
        // below the m_151558_ limit.
        int peakX = spikeX;
        int peakY = groundY;
        int peakZ = spikeZ;

        // Build the pillar body (lean and ridges)
        for (int dy = 0; dy <= height; dy++) {
            int y = groundY + dy;
            // Layers at or above the m_151558_ limit are not built, so tall spikes close to it are
            // cut short.
            if (y >= level.m_151558_()) break;

            double progress = (double) dy / height;
            // The taper follows (1 - progress)^0.7 and stays wider than a linear one; baseRadius
            // 10 halfway up gives 10 * 0.5^0.7 ≈ 6.16. At the top layer the radius is 0, the clamp
            // below skips it, and only the axis column (dx = dz = 0) passes.
            double curRadius = baseRadius * Math.pow(1.0 - progress, 0.7);
            if (curRadius < 0.5 && dy < height) curRadius = 0.5;

            // Layer dy is centred tiltX * dy and tiltZ * dy away from the base, kept fractional
            // until each block is rounded.
            double cx = spikeX + (tiltX * dy);
            double cz = spikeZ + (tiltZ * dy);

            // The second test catches a spike cut off by the limit, so the portal or top block
            // sits on its highest built layer.
            if (dy == height || y == level.m_151558_() - 1) {
                peakX = (int) Math.round(cx);
                peakY = y;
                peakZ = (int) Math.round(cz);
            }

            // The box is padded one block past the ridge bulge of up to 12%.
            int minOffset = (int) Math.floor(-curRadius * 1.12 - 1.0);
            int maxOffset = (int) Math.ceil(curRadius * 1.12 + 1.0);

            for (int dx = minOffset; dx <= maxOffset; dx++) {
                for (int dz = minOffset; dz <= maxOffset; dz++) {
                    double distSq = (dx * dx) + (dz * dz);
                    double angle = Math.atan2(dz, dx);
                    // Four lobes, each up to 12% past the radius, with a phase that grows 0.15 rad
                    // per layer, so the ridges twist and the pattern repeats about every 42
                    // layers.
                    double ridge = 1.0 + (0.12 * Math.cos(4.0 * angle + (dy * 0.15)));
                    double effectiveRadius = curRadius * ridge;

                    if (distSq <= effectiveRadius * effectiveRadius) {
                        // Offsets are added to the fractional axis before rounding, so a leaning
                        // layer's blocks are rounded from the true centre.
                        BlockPos pos = new BlockPos((int) Math.round(cx + dx), y, (int) Math.round(cz + dz));
                        if (level.m_7232_(pos.m_123341_() >> 4, pos.m_123343_() >> 4)) {
                            level.m_7731_(pos, primaryBlock, 2);
                        }
                    }
                }
            }
        }

        // 1. Process spiral stairs and Escape Portals based on size thresholds
        if (height >= 50) {
            boolean isBlue = (biome == DimensionBiome.END_STONE);
            // groundY + height is passed as the peak, and carveSpiralSteps recovers groundY from
            // it.
            carveSpiralSteps(level, spikeX, spikeZ, tiltX, tiltZ, height, baseRadius, groundY + height);
            buildEscapePortalAtPeak(level, peakX, peakY, peakZ, isBlue);
        } else if (biome == DimensionBiome.END_STONE && peakY > 64) {
            // Lava block capping the top of smaller End needles
            BlockPos lavaPos = new BlockPos(peakX, peakY, peakZ);
            if (level.m_7232_(lavaPos.m_123341_() >> 4, lavaPos.m_123343_() >> 4)) {
                level.m_7731_(lavaPos, Blocks.f_49991_.m_49966_(), 3);
            }
        }

        // 2. Floating ring high above the ground
        if (rand.nextFloat() < 0.40f) {
            int ringY = 85 + rand.nextInt(35);
            int ringOx = (rand.nextBoolean() ? 1 : -1) * (20 + rand.nextInt(25));
            int ringOz = (rand.nextBoolean() ? 1 : -1) * (20 + rand.nextInt(25));
            generateFloatingRing(level, rand, spikeX + ringOx, ringY, spikeZ + ringOz, biome);
        }

        // Spawn flavor structures
        if (biome == DimensionBiome.REDSTONE) {
            if (rand.nextFloat() < 0.5f) {
                int obOx = (rand.nextBoolean() ? 1 : -1) * (18 + rand.nextInt(20));
                int obOz = (rand.nextBoolean() ? 1 : -1) * (18 + rand.nextInt(20));
                generateGlitchedObelisk(level, rand, spikeX + obOx, spikeZ + obOz);
            }
        } else { // END_STONE
            if (rand.nextFloat() < 0.5f) {
                int needOx = (rand.nextBoolean() ? 1 : -1) * (18 + rand.nextInt(20));
                int needOz = (rand.nextBoolean() ? 1 : -1) * (18 + rand.nextInt(20));
                generateVoidNeedles(level, rand, spikeX + needOx, spikeZ + needOz);
            }
        }

        // Fissures are always drawn, and the key is recorded only after all helpers have run.
        generateGroundFissures(level, rand, spikeX, spikeZ, biome);
        GENERATED_SPIKES.add(cellKey);
    }

    // ---------------------------------------------------------------------
    //  MEGA STRUCTURE ASSETS
    // ---------------------------------------------------------------------

    private static void generateFloatingRing(ServerLevel level, Random rand, int cx, int cy, int cz, DimensionBiome biome) {
        // The method returns when the centre column fails m_7232_; after that, each ring block is
        // checked against its own chunk.
        if (!level.m_7232_(cx >> 4, cz >> 4)) return;
        int radius = 5 + rand.nextInt(3);

        // Generate the Base Ring
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                double d = Math.sqrt((dx * dx) + (dz * dz));
                // The band keeps distances within 0.9 of the radius, about two blocks wide: with
                // radius 5, (4, 3) at 5.0 is kept and (3, 2) at 3.6 is not.
                if (d >= radius - 0.9 && d <= radius + 0.9) {
                    BlockPos bpos = new BlockPos(cx + dx, cy, cz + dz);
                    if (level.m_7232_(bpos.m_123341_() >> 4, bpos.m_123343_() >> 4)) {
                        // The material is rolled per block, so the ring's size changes how many
                        // rolls are used and shifts every later roll in generateSpikeIfPresent.
                        BlockState mat = (rand.nextFloat() < 0.4f)
                                ? Blocks.f_50723_.m_49966_()
                                : Blocks.f_50735_.m_49966_();

                        level.m_7731_(bpos, mat, 2);
                    }
                }
            }
        }

        // Add a structural center marker
        BlockPos center = new BlockPos(cx, cy, cz);
        // The centre column gets three blocks: the centre itself and its m_7494_ and m_7495_
        // neighbours.
        if (level.m_7232_(center.m_123341_() >> 4, center.m_123343_() >> 4)) {
            level.m_7731_(center, Blocks.f_50723_.m_49966_(), 2);
            level.m_7731_(center.m_7494_(), Blocks.f_50084_.m_49966_(), 3);
            level.m_7731_(center.m_7495_(), Blocks.f_50737_.m_49966_(), 2);
        }
    }

    /**
     * Ribs are laid in a row along z, each a curve in the x-y plane starting at fixed y 64,
     * whatever the ground height.
     */
    private static void generateSkeletalRibcage(ServerLevel level, Random rand, int rx, int rz) {
        if (!level.m_7232_(rx >> 4, rz >> 4)) return;
        int ribCount = 4 + rand.nextInt(3);
        int spacing = 4;
        int ribHeight = 10 + rand.nextInt(6);
        int ribWidth = 6 + rand.nextInt(3);

        for (int r = 0; r < ribCount; r++) {
            // Integer division centres the row: 5 ribs get z offsets -8, -4, 0, 4, 8, while 4 ribs
            // get -8, -4, 0, 4.
            int cz = rz + (r - ribCount / 2) * spacing;

            // Construct a half-circle arch profile for vertebral arcs
            for (int dy = 0; dy <= ribHeight; dy++) {
                int y = 64 + dy;
                double archProgress = (double) dy / ribHeight;

                // Curved profile formula
                int currentXOffset = (int) Math.round(ribWidth * Math.sin(archProgress * Math.PI));

                BlockPos left = new BlockPos(rx - currentXOffset, y, cz);
                BlockPos right = new BlockPos(rx + currentXOffset, y, cz);

                if (level.m_7232_(left.m_123341_() >> 4, left.m_123343_() >> 4)) {
                    level.m_7731_(left, Blocks.f_50453_.m_49966_(), 2);
                }
                if (level.m_7232_(right.m_123341_() >> 4, right.m_123343_() >> 4)) {
                    level.m_7731_(right, Blocks.f_50453_.m_49966_(), 2);
                }
            }

            // Place a block at the base of each rib if the spot is empty
            BlockPos firePos = new BlockPos(rx, 64, cz);
            if (level.m_7232_(firePos.m_123341_() >> 4, firePos.m_123343_() >> 4) && level.m_8055_(firePos).m_60795_()) {
                level.m_7731_(firePos, Blocks.f_50084_.m_49966_(), 3);
            }
        }
    }

    /**
     * The obelisk has a 3x3 pedestal at fixed y 64, a column from 65 up to 64 + obHeight with
     * obHeight 14..21, and a top block one above the column.
     */
    private static void generateGlitchedObelisk(ServerLevel level, Random rand, int ox, int oz) {
        if (!level.m_7232_(ox >> 4, oz >> 4)) return;
        int obHeight = 14 + rand.nextInt(8);

        // Pedestal foundation
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                level.m_7731_(new BlockPos(ox + dx, 64, oz + dz), Blocks.f_50735_.m_49966_(), 2);
            }
        }

        for (int y = 65; y <= 64 + obHeight; y++) {
            BlockPos pos = new BlockPos(ox, y, oz);
            if (!level.m_7232_(pos.m_123341_() >> 4, pos.m_123343_() >> 4)) continue;

            // Alternate layer materials by height
            if (y % 4 == 0) {
                level.m_7731_(pos, Blocks.f_50261_.m_49966_(), 2);
            } else if (y % 2 == 0) {
                level.m_7731_(pos, Blocks.f_50737_.m_49966_(), 2);
            } else {
                level.m_7731_(pos, Blocks.f_50080_.m_49966_(), 2);
            }
        }

        // Cap block on top
        BlockPos top = new BlockPos(ox, 64 + obHeight + 1, oz);
        if (level.m_7232_(top.m_123341_() >> 4, top.m_123343_() >> 4)) {
            level.m_7731_(top, Blocks.f_50723_.m_49966_(), 2);
        }
    }

    private static void generateVoidNeedles(ServerLevel level, Random rand, int nx, int nz) {
        if (!level.m_7232_(nx >> 4, nz >> 4)) return;
        // It makes 3..5 vertical columns, each offset nextInt(12) - 6, so -6..5, starting at y
        // 75..94 and 8..17 blocks long.
        int needleCount = 3 + rand.nextInt(3);

        for (int i = 0; i < needleCount; i++) {
            int offX = nx + (rand.nextInt(12) - 6);
            int offZ = nz + (rand.nextInt(12) - 6);
            int baseY = 75 + rand.nextInt(20);
            int needleLen = 8 + rand.nextInt(10);

            for (int dy = 0; dy < needleLen; dy++) {
                BlockPos npos = new BlockPos(offX, baseY + dy, offZ);
                if (level.m_7232_(npos.m_123341_() >> 4, npos.m_123343_() >> 4)) {
                    level.m_7731_(npos, Blocks.f_50080_.m_49966_(), 2);
                }
            }
        }
    }

    /**
     * It draws 2..4 wandering lines, each 12..27 steps long, at fixed y 63 around the spike.
     */
    private static void generateGroundFissures(ServerLevel level, Random rand, int sx, int sz, DimensionBiome biome) {
        int fissureCount = 2 + rand.nextInt(3);
        for (int f = 0; f < fissureCount; f++) {
            double angle = rand.nextDouble() * Math.PI * 2;
            int length = 12 + rand.nextInt(16);
            int startDist = 12 + rand.nextInt(10);

            // Each line starts 12..21 blocks from the spike along its own angle.
            double curX = sx + (Math.cos(angle) * startDist);
            double curZ = sz + (Math.sin(angle) * startDist);

            // The heading leaves the radial direction by up to ±0.25 rad and stays fixed for the
            // whole line.
            double dirX = Math.cos(angle + (rand.nextDouble() - 0.5) * 0.5);
            double dirZ = Math.sin(angle + (rand.nextDouble() - 0.5) * 0.5);

            for (int step = 0; step < length; step++) {
                int bx = (int) Math.round(curX);
                int bz = (int) Math.round(curZ);

                BlockPos surface = new BlockPos(bx, 63, bz);
                if (level.m_7232_(bx >> 4, bz >> 4)) {
                    BlockState scarMat;
                    // The second nextFloat is a fresh roll, so the odds are 0.35, 0.65 * 0.65 ≈
                    // 0.42 and 0.65 * 0.35 ≈ 0.23.
                    if (rand.nextFloat() < 0.35f) {
                        scarMat = Blocks.f_50723_.m_49966_();
                    } else if (rand.nextFloat() < 0.65f) {
                        scarMat = Blocks.f_50450_.m_49966_();
                    } else {
                        scarMat = Blocks.f_50752_.m_49966_();
                    }

                    level.m_7731_(surface, scarMat, 2);

                    // Rolls in this branch happen only for columns that pass m_7232_, so later
                    // fissure shapes depend on that check.
                    if (rand.nextFloat() < 0.08f) {
                        BlockPos protrusion = surface.m_7494_();
                        if (level.m_8055_(protrusion).m_60795_()) {
                            level.m_7731_(protrusion, Blocks.f_50752_.m_49966_(), 2);
                        }
                    }
                }

                // Each step moves about one block along the heading plus up to ±0.4 jitter per
                // axis, so after rounding a step may repeat or skip a block.
                curX += dirX + (rand.nextDouble() - 0.5) * 0.8;
                curZ += dirZ + (rand.nextDouble() - 0.5) * 0.8;
            }
        }
    }

    // ---------------------------------------------------------------------
    //  ESCAPE PORTALS AND SPIRAL CARVING CALCULATIONS
    // ---------------------------------------------------------------------

    /**
     * Builds a platform on top of the peak with a framed 2x3 portal on it.
     */
    public static void buildEscapePortalAtPeak(ServerLevel level, int peakX, int peakY, int peakZ, boolean isBlue) {
        // 1. Build the 7x7 checkered floor
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                BlockPos pos = new BlockPos(peakX + dx, peakY, peakZ + dz);
                // In Java, -3 % 2 is -1, which is still not 0, so odd sums with negative offsets
                // keep the checker pattern.
                BlockState mat = isBlue ? (((dx + dz) % 2 == 0) ? Blocks.f_50379_.m_49966_() : Blocks.f_50723_.m_49966_())
                        : (((dx + dz) % 2 == 0) ? Blocks.f_50080_.m_49966_() : Blocks.f_50723_.m_49966_());
                level.m_7731_(pos, mat, 2);

                // Clear the space above the floor
                for (int dy = 1; dy <= 6; dy++) {
                    // All six layers over the floor are cleared before the corner, frame and
                    // portal blocks, so those later blocks are not overwritten.
                    level.m_7731_(new BlockPos(peakX + dx, peakY + dy, peakZ + dz), Blocks.f_50016_.m_49966_(), 2);
                }
            }
        }

        // Corner blocks on the platform
        int[][] corners = {{-3, -3}, {-3, 3}, {3, -3}, {3, 3}};
        // The corners at (±3, ±3) one layer up lie in the cleared space, so they must come after
        // the clearing loop.
        for (int[] c : corners) {
            BlockPos cornerPos = new BlockPos(peakX + c[0], peakY + 1, peakZ + c[1]);
            level.m_7731_(cornerPos, Blocks.f_50084_.m_49966_(), 3);
        }

        // 2. Build the portal frame
        BlockState frameBlock = isBlue ? Blocks.f_50723_.m_49966_() : Blocks.f_50080_.m_49966_();

        // The frame lies in the plane z = peakZ, spanning x -1..2 and y +1..+5, a 4x5 outline
        // around a 2x3 opening.
        for (int dx = -1; dx <= 2; dx++) {
            level.m_7731_(new BlockPos(peakX + dx, peakY + 1, peakZ), frameBlock, 2); // Bottom sill
        }
        for (int dx = -1; dx <= 2; dx++) {
            level.m_7731_(new BlockPos(peakX + dx, peakY + 5, peakZ), frameBlock, 2); // Top lintel
        }
        for (int dy = 2; dy <= 4; dy++) {
            level.m_7731_(new BlockPos(peakX - 1, peakY + dy, peakZ), frameBlock, 2); // Left frame pillar
        }
        for (int dy = 2; dy <= 4; dy++) {
            level.m_7731_(new BlockPos(peakX + 2, peakY + dy, peakZ), frameBlock, 2); // Right frame pillar
        }

        // 3. Fill the frame with portal blocks along the X axis
        BlockState portalState;
        if (isBlue) {
            // Axis X matches the frame, which runs along x.
            portalState = ModRegistry.BLUE_PORTAL_BLOCK.get().m_49966_().m_61124_(BluePortalBlock.AXIS, Direction.Axis.X);
        } else {
            portalState = ModRegistry.RED_PORTAL_BLOCK.get().m_49966_().m_61124_(RedPortalBlock.AXIS, Direction.Axis.X);
        }

        // The opening at x 0..1 and y +2..+4 is filled last, once all four sides of the frame
        // exist.
        for (int dx = 0; dx <= 1; dx++) {
            for (int dy = 2; dy <= 4; dy++) {
                level.m_7731_(new BlockPos(peakX + dx, peakY + dy, peakZ), portalState, 18);
            }
        }
    }

    /**
     * It places 2x2 ledges in two full turns around the axis, which leans by tiltX and tiltZ per
     * step, and clears up to three layers above each ledge.
     */
    public static void carveSpiralSteps(ServerLevel level, int spikeX, int spikeZ, double tiltX, double tiltZ, int height, double baseRadius, int peakY) {
        int groundY = peakY - height;
        // Steps run 0..height-1 (at least 0..1), so no ledge is placed at peakY; height 60 gives
        // 60 ledges, from groundY to groundY + 59.
        int totalSteps = Math.max(1, peakY - groundY - 1);

        for (int step = 0; step <= totalSteps; step++) {
            int y = groundY + step;
            // progress is step / height, the same as the body loop's progress for dy = step, so
            // the ledges follow the body's taper.
            double progress = (double) step / Math.max(1, peakY - groundY);
            // 4π over the full height makes two turns: with height 60, one turn every 30 layers.
            double angle = progress * Math.PI * 4.0;

            // Each ledge sits 1.2 blocks outside the body radius of its layer before the ridges
            // are added.
            double r = (baseRadius * Math.pow(Math.max(0, 1.0 - progress), 0.7)) + 1.2;

            // The axis leans with the body, by tiltX and tiltZ per layer.
            double ax = spikeX + tiltX * step;
            double az = spikeZ + tiltZ * step;
            int sx = (int) Math.round(ax + Math.cos(angle) * r);
            int sz = (int) Math.round(az + Math.sin(angle) * r);

            // Skip ledges near the top that would land on the portal platform
            if (y < peakY - 2 || (Math.abs(sx - ax) > 3 || Math.abs(sz - az) > 3)) {
                for (int lx = 0; lx <= 1; lx++) {
                    for (int lz = 0; lz <= 1; lz++) {
                        BlockPos ledgePos = new BlockPos(sx + lx, y, sz + lz);
                        level.m_7731_(ledgePos, Blocks.f_50723_.m_49966_(), 2);

                        for (int hy = 1; hy <= 3; hy++) {
                            if (y + hy < peakY) { // Keep the cleared headroom below the peak
                                level.m_7731_(ledgePos.m_6630_(hy), Blocks.f_50016_.m_49966_(), 2);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The base is at fixed y 64 with no tilt, heightmap or cell record: blue is 135 high with
     * radius 22, red is 85 high with radius 14.
     */
    public static void generateMassiveSpikeWithEscapePortal(ServerLevel level, int spikeX, int spikeZ, boolean isBlue) {
        int height = isBlue ? 135 : 85;
        double baseRadius = isBlue ? 22.0 : 14.0;
        int peakY = 64 + height;

        BlockState primaryBlock = isBlue ? Blocks.f_50259_.m_49966_() : Blocks.f_50330_.m_49966_();

        // m_6325_ is called for every chunk within 25 blocks of the centre before building, and
        // the body below does no per-block chunk check.
        for (int cx = (spikeX - 25) >> 4; cx <= (spikeX + 25) >> 4; cx++) {
            for (int cz = (spikeZ - 25) >> 4; cz <= (spikeZ + 25) >> 4; cz++) {
                level.m_6325_(cx, cz);
            }
        }

        for (int dy = 0; dy <= height; dy++) {
            int y = 64 + dy;
            if (y >= level.m_151558_()) break;

            double progress = (double) dy / height;
            double curRadius = baseRadius * Math.pow(1.0 - progress, 0.7);
            if (curRadius < 0.5 && dy < height) curRadius = 0.5;

            int minOffset = (int) Math.floor(-curRadius * 1.12 - 1.0);
            int maxOffset = (int) Math.ceil(curRadius * 1.12 + 1.0);

            for (int dx = minOffset; dx <= maxOffset; dx++) {
                for (int dz = minOffset; dz <= maxOffset; dz++) {
                    double distSq = (dx * dx) + (dz * dz);
                    double angle = Math.atan2(dz, dx);
                    double ridge = 1.0 + (0.12 * Math.cos(4.0 * angle + (dy * 0.15)));
                    double effectiveRadius = curRadius * ridge;

                    if (distSq <= effectiveRadius * effectiveRadius) {
                        BlockPos pos = new BlockPos(spikeX + dx, y, spikeZ + dz);
                        // Every seventh layer (dy 0, 7, 14, ...) uses f_50723_ instead of
                        // primaryBlock.
                        BlockState mat = (dy % 7 == 0) ? Blocks.f_50723_.m_49966_() : primaryBlock;
                        level.m_7731_(pos, mat, 2);
                    }
                }
            }
        }

        // The tilt is zero so the stair axis stays vertical, matching this untilted body.
        carveSpiralSteps(level, spikeX, spikeZ, 0.0, 0.0, height, baseRadius, peakY);
        buildEscapePortalAtPeak(level, spikeX, peakY, spikeZ, isBlue);
    }
}

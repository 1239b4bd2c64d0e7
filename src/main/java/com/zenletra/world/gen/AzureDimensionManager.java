/*
 * Builds and maintains the contents of the level whose location path is "azure_dimension": a
 * platform at the origin with a portal frame, seven fixed floating islands, and random islands
 * that appear chunk by chunk near players. Two static values are shared by all callers.
 * NEEDS_REGENERATION decides whether the next onPlayerEnter does a full rebuild or only re-stamps
 * the platform. GENERATED_ISLAND_CHUNKS records which chunks have already rolled for an island.
 * onPlayerLeave sets the flag once no other player remains. regenerateDimension empties the set,
 * so checkIslandsAroundPlayers rolls every chunk again afterwards.
 */
package com.zenletra.world.gen;

import com.zenletra.block.BluePortalBlock;
import com.zenletra.registry.ModRegistry;

import java.util.Collections;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class AzureDimensionManager {
    /**
     * Starts true, so the first entry after the class loads performs a full rebuild.
     */
    private static final AtomicBoolean NEEDS_REGENERATION = new AtomicBoolean(true);
    /**
     * Holds chunk coordinates packed into one long each. The set is synchronized, so an add both
     * tests for and inserts a key in one step.
     */
    private static final Set<Long> GENERATED_ISLAND_CHUNKS = Collections.synchronizedSet(new HashSet<>());

    public static void markNeedsRegeneration() {
        NEEDS_REGENERATION.set(true);
    }

    public static void onPlayerEnter(ServerLevel level) {
        // compareAndSet lets only one caller consume a set flag. Concurrent entries after it only
        // re-stamp the platform.
        if (NEEDS_REGENERATION.compareAndSet(true, false)) {
            regenerateDimension(level);
        } else {
            ensureMonolithExists(level);
        }
    }

    public static void onPlayerLeave(ServerLevel level, Entity entity) {
        if (level.m_46472_().m_135782_().m_135815_().equals("azure_dimension")) {
            // Counts players other than the leaving entity by comparing their m_142081_ values.
            // The result is therefore the same whether or not the leaving entity is still in the
            // player list.
            long remaining = level.m_6907_().stream()
                    .filter(p -> !p.m_142081_().equals(entity.m_142081_()))
                    .count();
            if (remaining <= 0) {
                markNeedsRegeneration();
            }
        }
    }

    public static void regenerateDimension(ServerLevel level) {
        // The set is cleared before rebuilding, so chunks already visited are rolled for islands
        // again by the next checkIslandsAroundPlayers call.
        GENERATED_ISLAND_CHUNKS.clear();
        
        // 1. Rebuild central spawn structure
        ensureMonolithExists(level);

        // 2. Seed the fixed floating islands
        Random rand = new Random(level.m_7328_() ^ 0x93A4F1L);
        
        // The arguments are center x, y and z, then radius and depth.
        generateFloatingIsland(level, rand, 55, 95, 45, 14, 8);
        generateFloatingIsland(level, rand, -60, 110, 50, 16, 10);
        generateFloatingIsland(level, rand, 45, 88, -65, 12, 7);
        generateFloatingIsland(level, rand, -55, 105, -55, 15, 9);
        
        generateFloatingIsland(level, rand, 0, 75, 80, 13, 8);
        generateFloatingIsland(level, rand, -80, 92, 0, 14, 8);
        generateFloatingIsland(level, rand, 85, 115, -10, 15, 9);
    }

    public static void ensureMonolithExists(ServerLevel level) {
        // Load the 7x7 chunks around spawn (0,0)
        for (int cx = -3; cx <= 3; cx++) {
            for (int cz = -3; cz <= 3; cz++) {
                level.m_6325_(cx, cz);
            }
        }

        // 1. Draw wide floor circle (radius ~11) at Y=100
        for (int dx = -11; dx <= 11; dx++) {
            for (int dz = -11; dz <= 11; dz++) {
                double dist = Math.sqrt(dx * dx + dz * dz);
                // The cutoff of 11.5 rounds the disc. For example, (11,3) at distance 11.40 is
                // included, while (11,4) at 11.70 is not. Cells at distance 10 or more get the
                // border state. Inside, cells where |dx|+|dz| is a multiple of 3 get one state and
                // the others get another, so (0,0) and (1,0) differ.
                if (dist <= 11.5) {
                    BlockPos p = new BlockPos(dx, 100, dz);
                    boolean isBorder = dist >= 10.0;
                    BlockState fill = isBorder ? Blocks.f_50386_.m_49966_() : ((Math.abs(dx) + Math.abs(dz)) % 3 == 0 ? Blocks.f_50378_.m_49966_() : Blocks.f_50379_.m_49966_());
                    level.m_7731_(p, fill, 2);

                    for (int dy = 1; dy <= 5; dy++) {
                        // Forms an inverted cone. The allowed radius shrinks by 1.8 per layer, so
                        // the fifth layer down only covers cells within 2.5 of the center.
                        if (dist <= 11.5 - (dy * 1.8)) {
                            level.m_7731_(p.m_6625_(dy), Blocks.f_50379_.m_49966_(), 2);
                        }
                    }

                    // Clears twelve blocks above every floor cell before the center, pillar and
                    // portal blocks are written. Everything placed later lies between y 101 and
                    // 109, so reversing this order would erase those pieces.
                    for (int dy = 1; dy <= 12; dy++) {
                        level.m_7731_(p.m_6630_(dy), Blocks.f_50016_.m_49966_(), 2);
                    }
                }
            }
        }

        // 2. 3x3 base under the center of the platform
        for (int bx = -1; bx <= 1; bx++) {
            for (int bz = -1; bz <= 1; bz++) {
                // Overwrites the nine center cells of the first cone layer at Y=99.
                level.m_7731_(new BlockPos(bx, 99, bz), Blocks.f_50721_.m_49966_(), 2);
            }
        }

        // This write uses flag 3, which adds bit 1 to the bit 2 used for most writes here. The
        // same flag is used at the pillar tops and pedestals.
        level.m_7731_(new BlockPos(0, 100, 0), Blocks.f_50273_.m_49966_(), 3);
        level.m_7731_(new BlockPos(0, 101, 0), Blocks.f_50209_.m_49966_(), 2);

        // Clear the column above the center up to Y = 255
        for (int y = 102; y <= 255; y++) {
            level.m_7731_(new BlockPos(0, y, 0), Blocks.f_50016_.m_49966_(), 2);
        }

        // 3. Four corner pillars, each topped with crying obsidian and another block
        int[][] pillarCoords = {{-4, -4}, {-4, 4}, {4, -4}, {4, 4}};
        for (int[] pc : pillarCoords) {
            // Each pillar fills y 101 to 107. At py 3 and 6 (y 103 and 106) it uses the border
            // state instead of the floor state.
            for (int py = 1; py <= 7; py++) {
                BlockPos pp = new BlockPos(pc[0], 100 + py, pc[1]);
                BlockState pmat = (py % 3 == 0) ? Blocks.f_50386_.m_49966_() : Blocks.f_50379_.m_49966_();
                level.m_7731_(pp, pmat, 2);
            }
            level.m_7731_(new BlockPos(pc[0], 108, pc[1]), Blocks.f_50723_.m_49966_(), 2);
            level.m_7731_(new BlockPos(pc[0], 109, pc[1]), Blocks.f_50084_.m_49966_(), 3);
        }

        // 4. Return portal frame
        int gx = 0; int gy = 101; int gz = 5; // south side
        // Crying obsidian frame
        for (int dx = -1; dx <= 2; dx++) level.m_7731_(new BlockPos(gx + dx, gy, gz), Blocks.f_50723_.m_49966_(), 2); // bottom
        for (int dx = -1; dx <= 2; dx++) level.m_7731_(new BlockPos(gx + dx, gy + 4, gz), Blocks.f_50723_.m_49966_(), 2); // top
        for (int dy = 1; dy <= 3; dy++) level.m_7731_(new BlockPos(gx - 1, gy + dy, gz), Blocks.f_50723_.m_49966_(), 2); // left
        for (int dy = 1; dy <= 3; dy++) level.m_7731_(new BlockPos(gx + 2, gy + dy, gz), Blocks.f_50723_.m_49966_(), 2); // right

        // Portal blocks inside the frame
        for (int dx = 0; dx <= 1; dx++) {
            for (int dy = 1; dy <= 3; dy++) {
                // AXIS is set to X to match a frame that runs along the x axis. These blocks are
                // written with flag 18, which is 2 plus 16, unlike the other writes.
                BlockState pstate = ModRegistry.BLUE_PORTAL_BLOCK.get().m_49966_().m_61124_(BluePortalBlock.AXIS, Direction.Axis.X);
                level.m_7731_(new BlockPos(gx + dx, gy + dy, gz), pstate, 18);
            }
        }
        // Pedestals on both sides of the portal frame
        level.m_7731_(new BlockPos(gx - 2, gy, gz), Blocks.f_50386_.m_49966_(), 2);
        level.m_7731_(new BlockPos(gx - 2, gy + 1, gz), Blocks.f_50084_.m_49966_(), 3);
        level.m_7731_(new BlockPos(gx + 3, gy, gz), Blocks.f_50386_.m_49966_(), 2);
        level.m_7731_(new BlockPos(gx + 3, gy + 1, gz), Blocks.f_50084_.m_49966_(), 3);
    }
    public static void generateFloatingIsland(ServerLevel level, Random rand, int ix, int iy, int iz, int radius, int depth) {
        // The shift by 4 floors toward negative infinity, so negative edges map correctly. For
        // example, ix=-60 with radius 16 spans blocks -76 to -44, which is chunks -5 to -3.
        for (int cx = (ix - radius) >> 4; cx <= (ix + radius) >> 4; cx++) {
            for (int cz = (iz - radius) >> 4; cz <= (iz + radius) >> 4; cz++) {
                level.m_6325_(cx, cz);
            }
        }

        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                double dist = Math.sqrt(dx * dx + dz * dz);
                if (dist > radius) continue;

                double normDist = dist / radius;
                // Depth falls from the full depth at the center to 0 at the rim. For example, with
                // depth 8, radius 14 and dist 7, normDist is 0.5, 0.5^1.4 ≈ 0.379, and 8 × 0.621 ≈
                // 4.97 rounds to 5 layers.
                int maxDown = (int) Math.round(depth * (1.0 - Math.pow(normDist, 1.4)));
                
                BlockPos surf = new BlockPos(ix + dx, iy, iz + dz);
                
                // The nested rolls give 20% for the first state, 12% (15% of the remaining 80%)
                // for the second, and 68% for the third. The number of random draws per cell
                // varies, so the whole island depends on the exact order of these calls.
                BlockState topMat = rand.nextFloat() < 0.2f ? Blocks.f_50568_.m_49966_()
                        : rand.nextFloat() < 0.15f ? Blocks.f_50060_.m_49966_() : Blocks.f_50690_.m_49966_();
                level.m_7731_(surf, topMat, 2);

                // 18% of cells get one block of flora. Otherwise 5% of the rest (about 4.1%
                // overall) get a column 2 to 5 blocks tall.
                if (rand.nextFloat() < 0.18f) {
                    BlockPos above = surf.m_7494_();
                    BlockState flora = rand.nextFloat() < 0.4f ? Blocks.f_50691_.m_49966_() : Blocks.f_50693_.m_49966_();
                    level.m_7731_(above, flora, 2);
                } else if (rand.nextFloat() < 0.05f) {
                    int vineHeight = 2 + rand.nextInt(4);
                    for (int v = 1; v <= vineHeight; v++) {
                        level.m_7731_(surf.m_6630_(v), Blocks.f_50704_.m_49966_(), 2);
                    }
                }

                // craggy mixed terrain layers below the top surface
                for (int dy = 1; dy <= maxDown; dy++) {
                    BlockPos bodyPos = surf.m_6625_(dy);
                    // The roll bands split the body 35%, 30%, 20% and 15% among four states.
                    float roll = rand.nextFloat();
                    BlockState bodyMat;
                    if (roll < 0.35f) {
                        bodyMat = Blocks.f_50377_.m_49966_();
                    } else if (roll < 0.65f) {
                        bodyMat = Blocks.f_50378_.m_49966_();
                    } else if (roll < 0.85f) {
                        bodyMat = Blocks.f_50379_.m_49966_();
                    } else {
                        bodyMat = Blocks.f_50354_.m_49966_();
                    }
                    level.m_7731_(bodyPos, bodyMat, 2);
                }

                // Drips hanging from the underside
                if (maxDown > 2 && rand.nextFloat() < 0.12f) {
                    int dripLen = 2 + rand.nextInt(5);
                    BlockPos bottom = surf.m_6625_(maxDown);
                    for (int d = 1; d <= dripLen; d++) {
                        level.m_7731_(bottom.m_6625_(d), Blocks.f_50568_.m_49966_(), 2);
                    }
                }
            }
        }

        // Integer division places the node halfway down the depth. For example, depth 9 gives
        // iy-4. Each cell of the 3x3x3 cube is overwritten with 70% probability.
        BlockPos nodeCenter = new BlockPos(ix, iy - (depth / 2), iz);
        for (int nx = -1; nx <= 1; nx++) {
            for (int ny = -1; ny <= 1; ny++) {
                for (int nz = -1; nz <= 1; nz++) {
                    if (rand.nextFloat() < 0.7f) {
                        level.m_7731_(nodeCenter.m_142082_(nx, ny, nz), Blocks.f_50386_.m_49966_(), 2);
                    }
                }
            }
        }
    }

    public static void checkIslandsAroundPlayers(ServerLevel level) {
        // Returns immediately unless the level path is "azure_dimension".
        if (!level.m_46472_().m_135782_().m_135815_().equals("azure_dimension")) return;

        for (ServerPlayer player : level.m_6907_()) {
            // These fields are used as chunk coordinates, since they are shifted left by 4 below
            // to get block positions.
            int cx = player.m_146902_().f_45578_;
            int cz = player.m_146902_().f_45579_;

            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    int targetChunkX = cx + dx;
                    int targetChunkZ = cz + dz;
                    // Puts x in the high 32 bits and z in the low 32 bits. The mask keeps a
                    // negative z from sign-extending over x. For example, x=1 and z=-1 gives
                    // 0x00000001FFFFFFFF.
                    long chunkKey = ((long) targetChunkX << 32) ^ (targetChunkZ & 0xFFFFFFFFL);

                    // add returns false for a key already present, so each chunk rolls at most
                    // once until the set is cleared. The 5x5 chunks around the origin are recorded
                    // but always skipped, so random islands never start there.
                    if (GENERATED_ISLAND_CHUNKS.add(chunkKey)) {
                        if (Math.abs(targetChunkX) <= 2 && Math.abs(targetChunkZ) <= 2) {
                            continue;
                        }

                        // The seed comes from the chunk key and the level value, so a given chunk
                        // produces the same island after every rebuild. This same Random continues
                        // into generateFloatingIsland.
                        long seed = chunkKey ^ level.m_7328_() ^ 0x7E3A9FL;
                        Random rand = new Random(seed);

                        // There is a 30% chance per chunk. The center lies 4 to 11 blocks into the
                        // chunk at y 75 to 119, with radius 8 to 15 and depth 5 to 10. Islands
                        // therefore often extend into neighboring chunks that may be rolled
                        // separately.
                        if (rand.nextFloat() < 0.30f) {
                            int ix = (targetChunkX << 4) + 4 + rand.nextInt(8);
                            int iy = 75 + rand.nextInt(45);
                            int iz = (targetChunkZ << 4) + 4 + rand.nextInt(8);
                            int radius = 8 + rand.nextInt(8);
                            int depth = 5 + rand.nextInt(6);
                            generateFloatingIsland(level, rand, ix, iy, iz, radius, depth);
                        }
                    }
                }
            }
        }
    }
}

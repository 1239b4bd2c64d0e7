/*
 * Moves a server player who touches this block between the level Level.f_46428_ and the dimension
 * named by ENERGIZED_DIMENSION_KEY, always picking the one the player is not in. Heading into the
 * custom dimension, it looks near the origin for a two-block air gap resting on one of two floor
 * blocks. If none is found, it builds a small spot at 0, 64, 0. Heading the other way, it uses the
 * destination's m_8900_ position. Nothing happens on the client, for non-player entities, or when
 * the server returns no level for the key.
 */
package com.zenletra.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Energized Portal Block: teleports players between the Overworld and the Energized dimension.
 */
public class EnergizedPortalBlock extends Block {

    /**
     * This key is compared against the player's current level to decide which way the player
     * travels.
     */
    public static final ResourceKey<Level> ENERGIZED_DIMENSION_KEY = ResourceKey.m_135785_(
            Registry.f_122819_, new ResourceLocation("zenletra", "energized_dimension")
    );

    public EnergizedPortalBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (!level.f_46443_ && entity instanceof ServerPlayer player) {
            ServerLevel currentLevel = (ServerLevel) level;
            // Any level other than the custom dimension sends the player into the custom
            // dimension.
            ResourceKey<Level> destinationKey = currentLevel.m_46472_().equals(ENERGIZED_DIMENSION_KEY) 
                    ? Level.f_46428_ 
                    : ENERGIZED_DIMENSION_KEY;

            ServerLevel destinationLevel = currentLevel.m_142572_().m_129880_(destinationKey);
            // When the lookup returns null, the player stays where they are and nothing else runs.
            if (destinationLevel != null) {
                BlockPos targetPos = new BlockPos(0, 64, 0);
                if (destinationKey.equals(ENERGIZED_DIMENSION_KEY)) {
                    // ── Scan outward in rings (radius up to 24), from y=110 down to 35, for a free spot on obsidian ──
                    BlockPos.MutableBlockPos searchPos = new BlockPos.MutableBlockPos();
                    boolean found = false;
                    found_search:
                    for (int r = 0; r <= 24; r++) {
                        for (int dx = -r; dx <= r; dx++) {
                            for (int dz = -r; dz <= r; dz++) {
                                // Skipping inner cells means radius r visits only its perimeter:
                                // 8r cells for r above zero, and the single origin cell at r 0.
                                // For example, r 1 checks the 8 cells around the origin. Rings
                                // grow outward, so the nearest ring holding a match wins.
                                if (Math.abs(dx) != r && Math.abs(dz) != r) continue; // Only the outer ring of this radius
                                // Scanning top-down means the first hit in a column is its highest
                                // standing spot.
                                for (int y = 110; y >= 35; y--) {
                                    searchPos.m_122178_(dx, y, dz);
                                    BlockState below = destinationLevel.m_8055_(searchPos.m_7495_());
                                    BlockState at = destinationLevel.m_8055_(searchPos);
                                    BlockState above = destinationLevel.m_8055_(searchPos.m_7494_());

                                    boolean isSolidObsidian = below.m_60713_(Blocks.f_50723_) || below.m_60713_(Blocks.f_50080_);
                                    // A spot needs an accepted floor block plus m_60795_ true both
                                    // at foot height and one block above.
                                    if (isSolidObsidian && at.m_60795_() && above.m_60795_()) {
                                        targetPos = searchPos.m_7949_();
                                        found = true;
                                        // The labelled break leaves all four loops at once, as
                                        // soon as the first spot is found.
                                        break found_search;
                                    }
                                }
                            }
                        }
                    }

                    if (!found) {
                        // Fallback: build a platform at 0, 64, 0
                        targetPos = new BlockPos(0, 64, 0);
                        // Whatever stood there is overwritten: a floor block goes below and two
                        // cells are cleared. The fallback spot therefore passes the same
                        // floor-and-gap test the scan uses.
                        destinationLevel.m_7731_(targetPos.m_7495_(), Blocks.f_50723_.m_49966_(), 3);
                        destinationLevel.m_7731_(targetPos, Blocks.f_50016_.m_49966_(), 3);
                        destinationLevel.m_7731_(targetPos.m_7494_(), Blocks.f_50016_.m_49966_(), 3);
                    }
                } else {
                    // ── Overworld: use the world spawn ──
                    targetPos = destinationLevel.m_8900_();
                }

                // The player is placed one block above targetPos and centred on it horizontally,
                // keeping the player's own m_146908_ and m_146909_ values.
                player.m_8999_(destinationLevel, targetPos.m_123341_() + 0.5,
                        targetPos.m_123342_() + 1.0, targetPos.m_123343_() + 0.5,
                        player.m_146908_(), player.m_146909_());
                // The sound plays in the destination level at the arrival spot, not at the portal
                // that was used.
                destinationLevel.m_5594_(null, targetPos, SoundEvents.f_12287_, SoundSource.PLAYERS, 0.8f, 1.2f);
            }
        }
    }
}

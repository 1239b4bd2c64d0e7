package com.zenletra.world.gen;

import com.zenletra.block.RedPortalBlock;
import com.zenletra.registry.ModRegistry;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.LevelResource;

/**
 * Manages the regeneration of the Redstone Dimension.
 *
 * When the first player enters after the dimension was emptied, we:
 *   1. Remove all non-player entities
 *   2. Delete the dimension's region, entity and POI files from disk
 *   3. Build the portal at the given position
 *   4. Check for spikes around the portal position
 *
 * When the last player leaves, the dimension is marked for regeneration.
 */
public class RedstoneDimensionManager {

    /**
     * Starts true, so the first entry after server start also triggers a regeneration.
     */
    private static final AtomicBoolean NEEDS_REGENERATION = new AtomicBoolean(true);

    // ── Public API ────────────────────────────────────────────────────────────

    /** Call to mark the dimension as needing regeneration on next player entry. */
    public static void markNeedsRegeneration() {
        NEEDS_REGENERATION.set(true);
    }

    /**
     * Called when a player enters the redstone dimension.
     * Regenerates the dimension if needed, otherwise just builds the portal.
     */
    public static void onPlayerEnter(ServerLevel destLevel, int tx, int ty, int tz,
                                     Direction.Axis entryAxis) {
        // compareAndSet lets only one caller see true. If two players enter together, exactly one
        // regenerates and the other only builds the portal.
        if (NEEDS_REGENERATION.compareAndSet(true, false)) {
            // First player after a clean — regenerate and build the portal
            regenerateDimension(destLevel, tx, ty, tz, entryAxis);
        } else {
            // Dimension already regenerated — build the portal immediately
            buildPortals(destLevel, tx, ty, tz, entryAxis);
        }
    }

    /**
     * Called when a player leaves or disconnects.
     * If the redstone dimension is now empty, mark for regeneration.
     */
    public static void onPlayerLeave(ServerLevel level, Entity entity) {
        // Matches on the path only, so any dimension whose path is "redstone_dimension" counts,
        // whatever its namespace.
        if (!level.m_46472_().m_135782_().m_135815_().equals("redstone_dimension")) return;

        // The leaving entity may still be in the player list here, so it is filtered out before
        // counting. Without that, the last player leaving would never trigger a reset.
        long remaining = level.m_6907_().stream()
                .filter(p -> !p.m_142081_().equals(entity.m_142081_()))
                .count();

        // Zero remaining means the dimension is now empty, so the next entry will regenerate it.
        if (remaining <= 0) {
            markNeedsRegeneration();
        }
    }

    // ── Regeneration ─────────────────────────────────────────────────────────

    /**
     * Wipes the redstone dimension's saved files so it regenerates fresh,
     * then builds the portal at the given position.
     */
    public static void regenerateDimension(ServerLevel destLevel, int tx, int ty, int tz,
            Direction.Axis entryAxis) {
        // Clear stored spike data
        RedstoneSpikeGenerator.clearCache();

        // Kill all non-player entities for a clean start. Discarding takes an entity out of the
        // level's own collection, so a copy of it is walked.
        List<Entity> loaded = new ArrayList<>();
        destLevel.m_8583_().forEach(loaded::add);
        for (Entity ent : loaded) {
            // Players are kept so the entering player is not removed along with the mobs.
            if (!(ent instanceof ServerPlayer)) ent.m_146870_();
        }

        // Attempt to delete saved region files so the next chunk load regenerates them
        try {
            // The folder is a fixed path relative to the world root. Renaming the dimension means
            // changing this string too.
            Path dimPath = destLevel.m_142572_()
                    .m_129843_(LevelResource.f_78182_)
                    .resolve("dimensions/minecraft/redstone_dimension");
            // Only regular files are deleted; the region, entities and poi folders themselves
            // remain. Any failure is swallowed, so the portal below is still built.
            if (Files.exists(dimPath)) {
                deleteDirContents(dimPath.resolve("region"));
                deleteDirContents(dimPath.resolve("entities"));
                deleteDirContents(dimPath.resolve("poi"));
            }
        } catch (Exception ignored) {}

        // The portal is built after the wipe, so the deletion step cannot remove it. The spike
        // check then runs around the same X/Z.
        buildPortals(destLevel, tx, ty, tz, entryAxis);
        // Check for spikes around the portal position
        RedstoneSpikeGenerator.checkSpikesAroundPos(destLevel, tx, tz);
    }

    // ── Portal breaking mechanic ─────────────────────────────────────────────

    /** Position and axis of the entry portal. */
    public static BlockPos ENTRY_PORTAL_POS = null;
    public static Direction.Axis ENTRY_PORTAL_AXIS = Direction.Axis.X;
    public static boolean ENTRY_PORTAL_BROKEN = false;

    /** Tracks whether any player was ever close to the entry portal. */
    public static boolean PLAYER_WAS_NEAR = false;

    /**
     * If a player was near the entry portal and all players have moved away, break it.
     */
    public static void checkEntryPortalBreaking(ServerLevel level) {
        // Nothing to do before a portal exists or after it has broken. The broken flag stays set
        // until buildPortals resets it.
        if (ENTRY_PORTAL_POS == null || ENTRY_PORTAL_BROKEN) return;
        if (!level.m_46472_().m_135782_().m_135815_().equals("redstone_dimension")) return;

        boolean anyNear = false;

        for (ServerPlayer player : level.m_6907_()) {
            // Squared distance, measured to the centre of the block one above the base position.
            double dSq = player.m_20275_(
                    ENTRY_PORTAL_POS.m_123341_() + 0.5,
                    ENTRY_PORTAL_POS.m_123342_() + 1.0,
                    ENTRY_PORTAL_POS.m_123343_() + 0.5);
            // 25 is 5 squared. Coming within 5 blocks latches PLAYER_WAS_NEAR, which stays true
            // until the next buildPortals.
            if (dSq <= 25.0) PLAYER_WAS_NEAR = true;
            // 100 is 10 squared. Between 5 and 10 blocks the portal neither arms nor breaks, so a
            // player at the edge does not flip it back and forth.
            if (dSq <= 100.0) anyNear = true;
        }

        // Breaks only after someone came within 5 blocks and every player is now beyond 10. An
        // empty player list never breaks it, so the portal survives everyone leaving.
        if (PLAYER_WAS_NEAR && !anyNear && !level.m_6907_().isEmpty()) {
            breakEntryPortal(level);
        }
    }

    private static void breakEntryPortal(ServerLevel level) {
        if (ENTRY_PORTAL_POS == null || ENTRY_PORTAL_BROKEN) return;
        // Set before any block changes, so a repeated call stops at the guard above and the
        // effects play only once.
        ENTRY_PORTAL_BROKEN = true;

        int tx = ENTRY_PORTAL_POS.m_123341_();
        int ty = ENTRY_PORTAL_POS.m_123342_();
        int tz = ENTRY_PORTAL_POS.m_123343_();

        // Offsets must match buildPortals. The 2x3 opening is cleared to air, then two frame
        // positions are replaced and one side frame block is removed.
        if (ENTRY_PORTAL_AXIS == Direction.Axis.Z) {
            for (int dz = 0; dz <= 1; dz++) {
                for (int dy = 1; dy <= 3; dy++) {
                    level.m_7731_(new BlockPos(tx, ty + dy, tz + dz),
                            Blocks.f_50016_.m_49966_(), 3);
                }
            }
            level.m_7731_(new BlockPos(tx, ty + 1, tz - 1), Blocks.f_50723_.m_49966_(), 3);
            level.m_7731_(new BlockPos(tx, ty + 4, tz + 2), Blocks.f_50723_.m_49966_(), 3);
            level.m_7731_(new BlockPos(tx, ty + 2, tz + 2), Blocks.f_50016_.m_49966_(), 3);
        } else {
            for (int dx = 0; dx <= 1; dx++) {
                for (int dy = 1; dy <= 3; dy++) {
                    level.m_7731_(new BlockPos(tx + dx, ty + dy, tz),
                            Blocks.f_50016_.m_49966_(), 3);
                }
            }
            level.m_7731_(new BlockPos(tx - 1, ty + 1, tz), Blocks.f_50723_.m_49966_(), 3);
            level.m_7731_(new BlockPos(tx + 2, ty + 4, tz), Blocks.f_50723_.m_49966_(), 3);
            level.m_7731_(new BlockPos(tx + 2, ty + 2, tz), Blocks.f_50016_.m_49966_(), 3);
        }

        level.m_5594_(null, ENTRY_PORTAL_POS, SoundEvents.f_11983_,
                SoundSource.BLOCKS, 2.5F, 0.5F);
        level.m_5594_(null, ENTRY_PORTAL_POS, SoundEvents.f_12555_,
                SoundSource.BLOCKS, 2.0F, 0.6F);
        level.m_5594_(null, ENTRY_PORTAL_POS, SoundEvents.f_12287_,
                SoundSource.BLOCKS, 2.0F, 0.4F);

        // Particles are centred on the base column at mid-height, ty+2.
        level.m_8767_(ParticleTypes.f_123755_,
                tx + 0.5, ty + 2.0, tz + 0.5, 40, 1.0, 1.5, 1.0, 0.05);
        level.m_8767_(ParticleTypes.f_123756_,
                tx + 0.5, ty + 2.0, tz + 0.5, 25, 0.8, 1.2, 0.8, 0.1);
        level.m_8767_(DustParticleOptions.f_123656_,
                tx + 0.5, ty + 2.0, tz + 0.5, 50, 1.2, 1.5, 1.2, 0.1);
    }

    /**
     * Builds a single red portal + frame at exact coordinates.
     */
    public static void buildPortals(ServerLevel destLevel, int tx, int ty, int tz, Direction.Axis entryAxis) {
        // Store position for breaking mechanic
        ENTRY_PORTAL_POS = new BlockPos(tx, ty, tz);
        // Resetting these makes each new portal breakable again, regardless of the previous one.
        ENTRY_PORTAL_AXIS = entryAxis;
        ENTRY_PORTAL_BROKEN = false;
        PLAYER_WAS_NEAR = false;

        // Any axis other than Z, including Y, uses the X-facing layout.
        if (entryAxis == Direction.Axis.Z) {
            // Clear 5 wide, 6 tall, 6 deep room
            for (int dz = -2; dz <= 3; dz++) {
                for (int dy = 0; dy <= 5; dy++) {
                    for (int dx = -2; dx <= 2; dx++) {
                        destLevel.m_7731_(new BlockPos(tx + dx, ty + dy, tz + dz),
                                Blocks.f_50016_.m_49966_(), 2);
                    }
                }
            }
            // The frame is 4 long by 5 tall: bottom row at ty, top row at ty+4, side columns at -1
            // and +2. This leaves a 2x3 opening at offsets 0–1, from ty+1 to ty+3.
            for (int dz = -1; dz <= 2; dz++) {
                destLevel.m_7731_(new BlockPos(tx, ty, tz + dz), Blocks.f_50080_.m_49966_(), 2);
                destLevel.m_7731_(new BlockPos(tx, ty + 4, tz + dz), Blocks.f_50080_.m_49966_(), 2);
            }
            for (int dy = 1; dy <= 3; dy++) {
                destLevel.m_7731_(new BlockPos(tx, ty + dy, tz - 1), Blocks.f_50080_.m_49966_(), 2);
                destLevel.m_7731_(new BlockPos(tx, ty + dy, tz + 2), Blocks.f_50080_.m_49966_(), 2);
            }
            // Portal blocks go in last, because the air clear above covers the same cells and
            // would overwrite them. Flag 18 is the frame's flag 2 plus bit 16.
            for (int dz = 0; dz <= 1; dz++) {
                for (int dy = 1; dy <= 3; dy++) {
                    destLevel.m_7731_(new BlockPos(tx, ty + dy, tz + dz),
                            ModRegistry.RED_PORTAL_BLOCK.get().m_49966_()
                                    .m_61124_(RedPortalBlock.AXIS, Direction.Axis.Z), 18);
                }
            }
        } else {
            // Mirror of the Z layout with X and Z swapped: 6 along X (-2 to 3), 6 tall, 5 across
            // Z.
            for (int dx = -2; dx <= 3; dx++) {
                for (int dy = 0; dy <= 5; dy++) {
                    for (int dz = -2; dz <= 2; dz++) {
                        destLevel.m_7731_(new BlockPos(tx + dx, ty + dy, tz + dz),
                                Blocks.f_50016_.m_49966_(), 2);
                    }
                }
            }
            for (int dx = -1; dx <= 2; dx++) {
                destLevel.m_7731_(new BlockPos(tx + dx, ty, tz), Blocks.f_50080_.m_49966_(), 2);
                destLevel.m_7731_(new BlockPos(tx + dx, ty + 4, tz), Blocks.f_50080_.m_49966_(), 2);
            }
            for (int dy = 1; dy <= 3; dy++) {
                destLevel.m_7731_(new BlockPos(tx - 1, ty + dy, tz), Blocks.f_50080_.m_49966_(), 2);
                destLevel.m_7731_(new BlockPos(tx + 2, ty + dy, tz), Blocks.f_50080_.m_49966_(), 2);
            }
            for (int dx = 0; dx <= 1; dx++) {
                for (int dy = 1; dy <= 3; dy++) {
                    destLevel.m_7731_(new BlockPos(tx + dx, ty + dy, tz),
                            ModRegistry.RED_PORTAL_BLOCK.get().m_49966_()
                                    .m_61124_(RedPortalBlock.AXIS, Direction.Axis.X), 18);
                }
            }
        }
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private static void deleteDirContents(Path dir) {
        // A missing folder is a no-op.
        if (!Files.exists(dir)) return;
        try (Stream<Path> stream = Files.walk(dir)) {
            // The walk descends into subfolders. Only regular files are removed, and a file that
            // fails to delete does not stop the others.
            stream.filter(Files::isRegularFile)
                  .forEach(p -> {
                      try { Files.deleteIfExists(p); }
                      catch (Exception ignored) {}
                  });
        } catch (Exception ignored) {}
    }
}

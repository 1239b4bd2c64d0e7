package com.zenletra.world.gen;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Spawns hostile mobs inside the Redstone Dimension.
 *
 * Rules:
 * - Only fires in the redstone dimension.
 * - No spawning near a player with 20 or more monsters within 48 blocks of them.
 * - 1–3 spawn attempts per player, placed 18–40 blocks from that player.
 * - Mobs are placed at Y=64 on solid ground.
 * - Any modded mob in category MONSTER is eligible; vanilla mobs are the fallback.
 */
public class RedstoneMobSpawner {

    /** Maximum hostile mobs near a player. */
    private static final int MAX_MOBS = 20;

    /** Radius around each player to check for existing mobs. */
    private static final double CHECK_RADIUS = 48.0;

    /** Minimum spawn distance from a player (so they don't pop in their face). */
    private static final int MIN_DIST = 18;

    /** Maximum spawn distance from a player. */
    private static final int MAX_DIST = 40;

    /** Spawn Y level. */
    private static final int FLOOR_Y = 64;

    /** All modded monster entity types, built lazily on first call. */
    private static final List<EntityType<?>> MODDED_MONSTERS = new ArrayList<>();
    /**
     * Read without the lock in getMonsterPool. Volatile makes the final write in
     * initModdedMonsters visible, and the re-check inside the synchronized method stops a second
     * scan.
     */
    private static volatile boolean INITIALIZED = false;

    private static final Random RAND = new Random();

    /**
     * Collects all summonable monster entity types from other mods.
     * Runs once; later calls return immediately.
     */
    public static synchronized void initModdedMonsters() {
        if (INITIALIZED) return;
        // If an earlier scan threw before setting INITIALIZED, clearing stops its entries from
        // being added twice.
        MODDED_MONSTERS.clear();

        for (EntityType<?> type : ForgeRegistries.ENTITIES) {
            ResourceLocation key = ForgeRegistries.ENTITIES.getKey(type);
            if (key == null) continue;

            // Accept modded entities (non-vanilla namespace) only
            String namespace = key.m_135827_();
            // Vanilla entities and this mod's own are skipped, so the list holds only other mods'
            // monsters.
            if (namespace.equals("minecraft")) continue;
            if (namespace.equals("zenletra")) continue; // skip own mod entities

            // Must be in the MONSTER category
            if (type.m_20674_() != MobCategory.MONSTER) continue;
            // Must be summonable
            if (!type.m_20654_()) continue;

            MODDED_MONSTERS.add(type);
        }

        // Set last, so no reader sees the flag true while the list is still being filled.
        INITIALIZED = true;
    }

    /** Returns the current monster pool (falls back to vanilla if nothing modded found). */
    public static List<EntityType<?>> getMonsterPool() {
        if (!INITIALIZED) initModdedMonsters();
        // Returns the shared list itself, not a copy. The fallback is a fixed three-entry list, so
        // the pool is never empty.
        if (!MODDED_MONSTERS.isEmpty()) return MODDED_MONSTERS;
        return List.of(EntityType.f_20566_, EntityType.f_20497_, EntityType.f_20509_);
    }

    // ─── Tick-based spawner ───────────────────────────────────────────────────

    /**
     * Makes 1–3 spawn attempts around each player whose area hasn't reached the cap.
     */
    public static void tickSpawner(ServerLevel level) {
        if (!level.m_46472_().m_135782_().m_135815_().equals("redstone_dimension")) return;

        List<EntityType<?>> pool = getMonsterPool();
        if (pool.isEmpty()) return;

        // Check every player in the dimension
        for (ServerPlayer player : level.m_6907_()) {
            // Count existing hostile mobs within CHECK_RADIUS of this player
            AABB searchBox = player.m_142469_().m_82400_(CHECK_RADIUS);
            // The box is the player's bounding box grown by 48 on every side, so it reaches about
            // 68 blocks diagonally (48 × √2). Only MONSTER-category mobs count toward the cap.
            List<Mob> nearby = level.m_6443_(Mob.class, searchBox,
                    m -> m.m_6095_().m_20674_() == MobCategory.MONSTER);

            // The cap is per player. A player with 20 or more monsters nearby gets no attempts
            // this tick, while other players still may.
            if (nearby.size() >= MAX_MOBS) continue; // cap reached in this area

            // Attempt to spawn 1–3 mobs from different angles around this player
            int attempts = 1 + RAND.nextInt(3);
            // attempts is 1 + nextInt(3), so 1, 2 or 3.
            for (int i = 0; i < attempts; i++) {
                spawnModdedMonsterNear(level, player, pool);
            }
        }
    }

    /** Tries to spawn one mob from the pool 18–40 blocks from the given player. */
    private static void spawnModdedMonsterNear(ServerLevel level,
                                               ServerPlayer player,
                                               List<EntityType<?>> pool) {
        // Pick a random angle and distance for a spawn position
        double angle  = RAND.nextDouble() * Math.PI * 2;
        // Uniform in [18, 40). Rounding each axis afterwards can shift the final block by up to
        // half a block either way.
        double dist   = MIN_DIST + RAND.nextDouble() * (MAX_DIST - MIN_DIST);
        int spawnX    = (int) Math.round(player.m_20185_() + Math.cos(angle) * dist);
        int spawnZ    = (int) Math.round(player.m_20189_() + Math.sin(angle) * dist);
        // spawnX >> 4 is the chunk coordinate and floors for negatives: -1 >> 4 = -1, where -1 /
        // 16 would give 0. An attempt in an unloaded chunk is dropped, not retried.
        int spawnY    = FLOOR_Y;

        // Only spawn if the chunk is loaded
        if (!level.m_7232_(spawnX >> 4, spawnZ >> 4)) return;

        // Needs a solid block at Y=63 and air at Y=64 and Y=65; otherwise the attempt ends without
        // spawning.
        BlockPos feetPos  = new BlockPos(spawnX, spawnY, spawnZ);
        BlockPos headPos  = new BlockPos(spawnX, spawnY + 1, spawnZ);
        BlockPos floorPos = new BlockPos(spawnX, spawnY - 1, spawnZ);

        // Must have solid ground below
        if (!level.m_8055_(floorPos).m_60804_(level, floorPos)) return;
        // Must have two air blocks to stand in
        if (!level.m_8055_(feetPos).m_60795_() || !level.m_8055_(headPos).m_60795_()) return;

        // Pick a random mob type from the pool
        EntityType<?> selected = pool.get(RAND.nextInt(pool.size()));

        // An exception while creating, finalising or adding a modded mob discards only this one
        // attempt.
        try {
            Entity ent = selected.m_20615_(level);
            if (ent == null) return;

            // Set the mob's position facing a random direction
            ent.m_7678_(spawnX + 0.5, spawnY, spawnZ + 0.5, RAND.nextFloat() * 360f, 0f);

            // Only Mob instances are finalised; other entity types are added as created. Position
            // is set first, so finalisation applies at the spawn point.
            if (ent instanceof Mob mob) {
                // Let the mob finalise its spawn logic (equipment, attributes, etc.)
                DifficultyInstance difficulty = level.m_6436_(feetPos);
                mob.m_6518_(level, difficulty, MobSpawnType.EVENT, null, null);
            }

            // Adding to the level is the last step, so an entity that threw earlier is never
            // added.
            level.m_7967_(ent);
        } catch (Exception e) {
            // Silently ignore entity instantiation failures from mod mobs
        }
    }
}

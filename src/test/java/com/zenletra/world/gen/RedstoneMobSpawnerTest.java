/*
 * Checks monster spawning in a redstone level. The level uses seed 11, with chunks -3 to 2
 * generated on both axes (blocks -48 to 47) around a player at (0.5, 0.5). One tick must then
 * bring one to three live mobs of the three listed types, each at y 64 and 17 to 42 blocks from
 * the player. Once 20 live mobs exist, a later tick must add none.
 */
package com.zenletra.world.gen;

import static com.zenletra.world.gen.RedstoneSpikeTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.fml.loading.Launcher;
import org.junit.jupiter.api.Test;

class RedstoneMobSpawnerTest {

    /**
     * Counts live mobs only: an entity counts when it is a Mob and m_146910_ returns false.
     */
    static List<Mob> mobs(ServerLevel level) {
        return level.entities.stream().filter(e -> e instanceof Mob && !e.m_146910_()).map(e -> (Mob) e).toList();
    }

    @Test
    void monstersAppearAroundThePlayerOnTheGroundUpToTheCap() throws Exception {
        Launcher.Boot boot = Launcher.boot(false);
        ServerLevel level = redstoneLevel(boot, 11L, 0.5, 0.5);
        for (int cx = -3; cx <= 2; cx++) for (int cz = -3; cz <= 2; cz++) generate(level, cx, cz);
        tick(level, 20);

        List<Mob> spawned = mobs(level);
        assertFalse(spawned.isEmpty());
        assertTrue(spawned.size() <= 3, "" + spawned.size());
        for (Mob mob : spawned) {
            assertTrue(List.of(EntityType.f_20566_, EntityType.f_20497_, EntityType.f_20509_).contains(mob.m_6095_()));
            assertEquals(64.0, mob.m_20186_());
            double d = Math.hypot(mob.m_20185_() - 0.5, mob.m_20189_() - 0.5);
            assertTrue(d >= 17 && d <= 42, "distance " + d);
        }

        while (mobs(level).size() < 20) {
            Mob mob = EntityType.f_20566_.m_20615_(level);
            mob.m_6034_(10.5, 64, 0.5);
            level.m_7967_(mob);
        }
        tick(level, 40);
        assertEquals(20, mobs(level).size());
    }
}

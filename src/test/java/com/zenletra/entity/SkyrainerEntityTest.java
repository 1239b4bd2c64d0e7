/*
 * Spawns the skyrainer on a booted level and runs it tick by tick with a game clock moved by hand.
 * The tests check its flying setup, forced rain, periodic lift, player push, lightning with a
 * warning first, and drops that depend on kill time. The tick helper ticks the entity and then
 * increments gameTime, which boot sets to 1000, so every timed step is counted from that value.
 * Spawn x values put the boss at set distances from the player at x=0.5: 5 blocks for the push, 15
 * for lightning, and 40 or 100 where the player should play no part.
 */
package com.zenletra.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import com.zenletra.registry.ModRegistry;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.Launcher;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SkyrainerEntityTest {
    /**
     * Action-bar lines are compared with this exact text.
     */
    private static final String WARNING = "WARNING! LIGHTNING TARGETED!";
    private ServerLevel level;
    private ServerPlayer player; // at (0.5, 64, 0.5)

    @BeforeEach
    void boot() throws Exception {
        Launcher.Boot boot = Launcher.boot(false);
        level = boot.levels().get(Level.f_46428_);
        player = boot.player();
        // Starting the clock at 1000 gives the spawn time that the drop test later reads back from
        // saved data.
        level.gameTime = 1000;
    }

    private SkyrainerEntity spawn(double x) {
        SkyrainerEntity e = (SkyrainerEntity) ModRegistry.SKYRAINER_ENTITY.get().m_20615_(level);
        e.m_6034_(x, 64, 0.5);
        level.m_7967_(e);
        return e;
    }

    /** The game's part: one entity tick, then the clock moves on. */
    private void tick(Entity e, int ticks) {
        for (int i = 0; i < ticks; i++) {
            e.m_8119_();
            level.gameTime++;
        }
    }

    private List<String> warnings(ServerPlayer p) {
        // Only lines that match exactly are counted, so other action-bar messages are ignored and
        // each warning adds one entry.
        return p.actionBar.stream().map(Component::getString).filter(WARNING::equals).toList();
    }

    private List<LightningBolt> bolts() {
        return level.entities.stream().filter(LightningBolt.class::isInstance).map(LightningBolt.class::cast).toList();
    }

    private static void assertStill(Entity e) {
        Vec3 m = e.m_20184_();
        // Adds up the absolute value of every axis, so motion on any axis fails the check.
        assertEquals(0.0, Math.abs(m.f_82479_) + Math.abs(m.f_82480_) + Math.abs(m.f_82481_));
    }

    private void assertOnPlayer(Entity e) {
        assertEquals(player.m_20185_(), e.m_20185_());
        assertEquals(player.m_20186_(), e.m_20186_());
        assertEquals(player.m_20189_(), e.m_20189_());
    }

    private static Object field(Object o, String name) throws Exception {
        // The field is looked up on Mob, so the name given must be a field declared on that class.
        Field f = Mob.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    void spawnsAsAFlyingHunterAndForcesRain() throws Exception {
        SkyrainerEntity e = spawn(100.5);
        assertInstanceOf(FlyingPathNavigation.class, field(e, "navigation"));
        assertTrue(((GoalSelector) field(e, "f_21345_")).goals.keySet().stream().anyMatch(MeleeAttackGoal.class::isInstance));

        assertFalse(level.m_46471_());
        tick(e, 1);
        // One tick turns the rain on and sets weatherTime to 12000.
        assertTrue(level.m_46471_());
        assertEquals(12000, level.weatherTime);
    }

    @Test
    void gravityTogglesOnlyEvery90Ticks() {
        SkyrainerEntity e = spawn(100.5);
        int lifts = 0;
        // Each of the 40 cycles is 90 ticks long: vertical motion must not change for 89 ticks,
        // and on the 90th it either stays the same or rises by exactly 0.3.
        for (int cycle = 0; cycle < 40; cycle++) {
            double before = e.m_20184_().f_82480_;
            tick(e, 89);
            assertEquals(before, e.m_20184_().f_82480_, 1e-9);
            tick(e, 1);
            double lift = e.m_20184_().f_82480_ - before;
            assertTrue(Math.abs(lift) < 1e-9 || Math.abs(lift - 0.3) < 1e-9, "lift " + lift);
            if (lift > 0.1) lifts++;
        }
        // Both outcomes must occur at least once, so the lift is a chance in each cycle, not a
        // fixed result.
        assertTrue(lifts > 0 && lifts < 40, "lifts " + lifts);
    }

    @Test
    void whirlwindPushesOnlyPlayersWithin10Blocks() {
        // This player is 15 blocks from the boss at x=5.5, while the booted player is 5 blocks
        // away.
        ServerPlayer far = new ServerPlayer(level.m_142572_(), level, new GameProfile(UUID.randomUUID(), "Far"));
        far.m_6034_(20.5, 64, 0.5);
        level.m_7967_(far);
        SkyrainerEntity e = spawn(5.5);

        // The push comes on tick 240 and not before.
        tick(e, 239);
        assertStill(player);
        tick(e, 1);
        Vec3 push = player.m_20184_();
        // The player, 5 blocks away on the negative x side, is pushed 1.8 away from the boss and
        // 0.6 upward.
        assertArrayEquals(new double[] {-1.8, 0.6, 0.0}, new double[] {push.f_82479_, push.f_82480_, push.f_82481_}, 1e-9);
        assertTrue(player.f_19864_);
        assertStill(far);
        assertFalse(far.f_19864_);
        assertTrue(level.particles.contains(ParticleTypes.f_123796_));
    }

    @Test
    void lightningIsTelegraphedThenStrikesThePlayer() {
        SkyrainerEntity e = spawn(15.5);
        // The warning and its sound come on tick 140, and the bolt follows 30 ticks later, on tick
        // 170.
        tick(e, 139);
        assertTrue(warnings(player).isEmpty());
        tick(e, 1);
        assertEquals(1, warnings(player).size());
        assertTrue(level.sounds.contains(SoundEvents.f_12090_));

        tick(e, 29);
        assertTrue(bolts().isEmpty());
        tick(e, 1);
        // The strike tick also adds 30 particles of one type.
        assertEquals(30, level.particles.stream().filter(p -> p == ParticleTypes.f_175830_).count());
        assertEquals(1, bolts().size());
        assertOnPlayer(bolts().get(0));
    }

    @Test
    void belowHalfHealthThreeBoltsLandAroundThePlayer() {
        SkyrainerEntity e = spawn(15.5);
        // 51 generic damage takes the boss below half health, as the test name states.
        e.m_6469_(new DamageSource("generic"), 51);
        // 170 ticks reach the first strike, which comes 30 ticks after the first warning.
        tick(e, 170);
        assertEquals(3, warnings(player).size());
        assertEquals(3, bolts().size());
        // The first bolt lands on the player, and all three land at y=64 within 3 blocks of the
        // player on both x and z.
        assertOnPlayer(bolts().get(0));
        for (LightningBolt bolt : bolts()) {
            assertEquals(64.0, bolt.m_20186_());
            assertTrue(Math.abs(bolt.m_20185_() - 0.5) <= 3 && Math.abs(bolt.m_20189_() - 0.5) <= 3);
        }
    }

    @Test
    void noPlayerInRangeMeansNoTargetingAndNoPush() {
        SkyrainerEntity e = spawn(40.5);
        tick(e, 400);
        assertTrue(warnings(player).isEmpty());
        assertTrue(bolts().isEmpty());
        assertStill(player);
    }

    /**
     * Records the entity list before the kill, so that only item entities that appear afterwards
     * count as drops.
     */
    private List<ItemStack> killAt(SkyrainerEntity e, long gameTime) {
        level.gameTime = gameTime;
        List<Entity> before = new ArrayList<>(level.entities);
        // 1000 damage is used to make sure the boss dies, and the call must report that the damage
        // was applied.
        assertTrue(e.m_6469_(new DamageSource("generic"), 1000));
        return level.entities.stream().filter(x -> x instanceof ItemEntity && !before.contains(x))
                .map(x -> ((ItemEntity) x).m_32055_()).toList();
    }

    private static int count(List<ItemStack> drops, Object item) {
        // Adds up stack sizes for the given item, so one stack of 3 counts the same as three
        // stacks of 1.
        return drops.stream().filter(s -> s.m_41720_() == item).mapToInt(ItemStack::m_41613_).sum();
    }

    @Test
    void dropsDependOnKillTimeFromTheSavedSpawnTime() {
        // spawned at 1000, saved and loaded into a fresh skyrainer, killed 5 s after the spawn
        SkyrainerEntity first = spawn(100.5);
        // The spawn time is stored on the first tick, so the saved value is 1000 even though the
        // tick moves the clock to 1001.
        tick(first, 1);
        CompoundTag saved = new CompoundTag();
        first.m_7380_(saved);
        assertEquals(1000L, saved.m_128454_("SpawnGameTime"));
        SkyrainerEntity loaded = spawn(100.5);
        // The boss loaded from saved data takes the spawn time of the first boss, and the kill at
        // 1100 comes 100 ticks later.
        loaded.m_7378_(saved);
        List<ItemStack> fast = killAt(loaded, 1100);
        int sky = count(fast, ModRegistry.SKY_INGOT.get());
        // A fast kill gives 3 to 5 sky ingots and at most one cloud ingot.
        assertTrue(sky >= 3 && sky <= 5, "sky ingots " + sky);
        assertTrue(count(fast, ModRegistry.CLOUD_INGOT.get()) <= 1);

        SkyrainerEntity slow = spawn(100.5);
        // The clock is reset because killAt moved it to 1100 and this boss must again record 1000.
        level.gameTime = 1000;
        tick(slow, 1);
        // A kill 1000 ticks after spawn gives exactly one sky ingot and no cloud ingot.
        List<ItemStack> late = killAt(slow, 1000 + 50 * 20);
        assertEquals(1, count(late, ModRegistry.SKY_INGOT.get()));
        assertEquals(0, count(late, ModRegistry.CLOUD_INGOT.get()));
    }
}

/*
 * Checks the mod's swords by calling their post-hit hook directly, after the test has already
 * dealt the game's own hit where damage matters. Targets are spawned into a server or client Level
 * at chosen x positions, so that lightning bolts can later be told apart by their x. The
 * cloud-sword test hits each target until it gains an effect, lets real time pass, and then runs
 * the server's queued tasks. It checks that bolts appear only once those tasks run.
 */
package com.zenletra.item;

import static org.junit.jupiter.api.Assertions.*;

import com.zenletra.registry.ModRegistry;
import java.util.List;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.Launcher;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SwordItemTest {
    private MinecraftServer server;
    private ServerPlayer player;
    private ServerLevel level;

    @BeforeEach
    void boot() throws Exception {
        Launcher.Boot boot = Launcher.boot(false);
        server = boot.server();
        player = boot.player();
        level = (ServerLevel) player.f_19853_;
    }

    /**
     * Spawns at (x, 64, 0) in whichever level is given, which lets the same helper feed both the
     * server and the client checks.
     */
    private Monster target(Level in, double x) {
        Monster m = EntityType.f_20566_.m_20615_(in);
        m.m_6034_(x, 64, 0);
        in.m_7967_(m);
        return m;
    }

    private long boltsAt(double x) {
        // Matches bolts whose x is the target's x plus 0.5, so the strikes on each target are
        // counted separately.
        return level.entities.stream().filter(e -> e instanceof LightningBolt && e.m_20185_() == x + 0.5).count();
    }

    @Test
    void astralSwordSetsTheTargetAlightAndDeals15ExtraOnlyOnTheServer() {
        Item sword = ModRegistry.ASTRAL_SWORD.get();
        ItemStack stack = new ItemStack(sword);
        Monster target = target(level, 3);
        // A hit of 4.0 comes first, and the extra 15 then brings health to 1.0 (20 - 4 - 15), with
        // 20 being the starting health that the client target still shows.
        assertTrue(target.m_6469_(new DamageSource("player", player, player), 4.0F)); // the game's own hit comes first
        assertTrue(sword.m_7579_(stack, target, player));
        assertEquals(1.0F, target.m_21223_());
        assertTrue(target.m_6060_());
        assertEquals(2, level.particles.size());
        assertTrue(level.sounds.contains(SoundEvents.f_144243_));
        assertEquals(1, stack.damage);

        // true builds a client-side level: the hit still returns true and still wears the stack to
        // damage 2, but it leaves health at 20 and m_6060_ false.
        Level client = new Level(Level.f_46428_, true);
        Monster clientTarget = target(client, 3);
        assertTrue(sword.m_7579_(stack, clientTarget, target(client, 4)));
        assertEquals(20.0F, clientTarget.m_21223_());
        assertFalse(clientTarget.m_6060_());
        assertEquals(2, stack.damage);
    }

    private void hitUntilLevitating(Item sword, LivingEntity target) {
        ItemStack stack = new ItemStack(sword);
        // Makes at most 300 hits and stops as soon as the effect appears, giving a chance-based
        // trigger many tries without looping forever.
        for (int i = 0; i < 300 && !target.m_21023_(MobEffects.f_19620_); i++) assertTrue(sword.m_7579_(stack, target, player));
        assertTrue(target.m_21023_(MobEffects.f_19620_));
    }

    @Test
    void cloudSwordsLevitateThenStrikeLightningThroughTheServerQueue() throws Exception {
        Monster cloudTarget = target(level, 10), superTarget = target(level, 30), goneTarget = target(level, 50);
        hitUntilLevitating(ModRegistry.CLOUD_SWORD.get(), cloudTarget);
        hitUntilLevitating(ModRegistry.SUPER_CLOUD_SWORD.get(), superTarget);
        hitUntilLevitating(ModRegistry.CLOUD_SWORD.get(), goneTarget);
        // This target is removed before its strike comes due, and boltsAt(50) must stay 0.
        goneTarget.m_146870_();
        List<Thread> timers = Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).toList();
        // Timer threads are found by name; at most two may exist and all must be daemons, however
        // many hits were made.
        assertTrue(timers.size() <= 2 && timers.stream().allMatch(Thread::isDaemon), "one daemon timer per sword, no thread per hit");

        // Waits past the strike delay; no bolt may exist yet, because strikes only land when the
        // server runs its task queue.
        Thread.sleep(3300);
        assertEquals(0, boltsAt(10) + boltsAt(30), "the timer thread only queues the strike");
        // Runs the queue every 20 ms for up to 3 s, until the expected three bolts exist: one at x
        // 10 and two at x 30.
        for (long end = System.currentTimeMillis() + 3000; boltsAt(10) + boltsAt(30) < 3 && System.currentTimeMillis() < end; Thread.sleep(20))
            server.runTasks();

        assertEquals(1, boltsAt(10));
        assertEquals(2, boltsAt(30));
        assertEquals(0, boltsAt(50));
    }
}

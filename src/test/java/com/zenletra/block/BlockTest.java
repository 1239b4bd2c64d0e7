/*
 * Checks three block behaviours after booting the launcher. Breaking the activation block with
 * drops enabled yields one item entity of two to five activation fragments. The three custom
 * buttons return their expected sounds for both states. The portal and molten obsidian blocks emit
 * particles from their display tick on a level built as a client.
 */
package com.zenletra.block;

import static org.junit.jupiter.api.Assertions.*;

import com.zenletra.registry.ModRegistry;
import java.util.Random;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.fml.loading.Launcher;
import org.junit.jupiter.api.Test;

class BlockTest {

    @Test
    void activationBlockDropsTwoToFiveFragments() throws Exception {
        ServerLevel level = Launcher.boot(false).levels().get(Level.f_46428_);
        BlockPos pos = new BlockPos(1, 70, 1);
        for (int i = 0; i < 20; i++) {
            // Entities are cleared every round so the single drop can be read at index 0, and
            // twenty rounds cover the random count.
            level.entities.clear();
            level.m_7731_(pos, ModRegistry.ACTIVATION_BLOCK.get().m_49966_(), 3);
            assertTrue(level.m_46961_(pos, true));
            assertEquals(1, level.entities.size());
            ItemEntity drop = (ItemEntity) level.entities.get(0);
            assertSame(ModRegistry.ACTIVATION_FRAGMENT.get(), drop.m_32055_().m_41720_());
            int n = drop.m_32055_().m_41613_();
            assertTrue(n >= 2 && n <= 5, "count " + n);
        }
    }

    @Test
    void buttonsPlayTheirOwnSounds() throws Exception {
        Launcher.boot(false);
        GoldButtonBlock gold = (GoldButtonBlock) ModRegistry.GOLD_BUTTON.get();
        NetheriteButtonBlock netherite = (NetheriteButtonBlock) ModRegistry.NETHERITE_BUTTON.get();
        InfernalButtonBlock infernal = (InfernalButtonBlock) ModRegistry.INFERNAL_BUTTON.get();
        assertSame(SoundEvents.f_12632_, gold.m_5722_(true));
        assertSame(SoundEvents.f_12631_, gold.m_5722_(false));
        for (var on : new boolean[] {true, false}) {
            assertSame(on ? SoundEvents.f_12444_ : SoundEvents.f_12443_, netherite.m_5722_(on));
            assertSame(on ? SoundEvents.f_12444_ : SoundEvents.f_12443_, infernal.m_5722_(on));
        }
    }

    @Test
    void displayTicksSpawnParticlesOnTheClient() throws Exception {
        Launcher.boot(false);
        // Display ticks record into this level's particles list, which the assertions read and
        // clear between blocks.
        Level client = new Level(Level.f_46428_, true);
        BlockPos pos = new BlockPos(0, 70, 0);
        Block red = ModRegistry.RED_PORTAL_BLOCK.get();
        // With seed 1 the red portal gives three particles, all DustParticleOptions.f_123656_, and
        // the blue portal with the same seed also gives three.
        red.m_7100_(red.m_49966_(), client, pos, new Random(1));
        assertEquals(3, client.particles.size());
        assertTrue(client.particles.stream().allMatch(p -> p == DustParticleOptions.f_123656_));

        client.particles.clear();
        Block blue = ModRegistry.BLUE_PORTAL_BLOCK.get();
        blue.m_7100_(blue.m_49966_(), client, pos, new Random(1));
        assertEquals(3, client.particles.size());

        client.particles.clear();
        Block molten = ModRegistry.MOLTEN_OBSIDIAN_BLOCK.get();
        // Molten obsidian's output is random, so over seeds 0 to 29 the total must fall strictly
        // between 30 and 60, about one to two particles per call.
        for (int i = 0; i < 30; i++) molten.m_7100_(molten.m_49966_(), client, pos, new Random(i));
        assertTrue(client.particles.size() > 30 && client.particles.size() < 60, "" + client.particles.size());
    }
}

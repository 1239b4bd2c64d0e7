/*
 * Boots the mod through the launcher once and checks what registration produced. Both portal
 * blocks must sit under the minecraft namespace rather than zenletra, and the two chunk generator
 * codecs must carry their expected keys. Both custom entities must have attribute entries, the
 * smiting tab icon must be the super cloud sword, and exactly 44 enchantments must be counted for
 * the mod.
 */
package com.zenletra;

import static org.junit.jupiter.api.Assertions.*;

import com.zenletra.block.BluePortalBlock;
import com.zenletra.block.RedPortalBlock;
import com.zenletra.registry.ModRegistry;
import com.zenletra.world.gen.EnergizedCaveChunkGenerator;
import com.zenletra.world.gen.RedstoneChunkGenerator;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.Launcher;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ModLoadTest {

    @Test
    void launcherLoadsTheModAndFillsItsRegisters() throws Exception {
        // The returned Boot is where the attribute map and the per-registry entry counts asserted
        // below are read from, while block lookups go through the static Forge registry.
        Launcher.Boot boot = Launcher.boot(false);

        assertInstanceOf(RedPortalBlock.class, ForgeRegistries.BLOCKS.getValue(new ResourceLocation("minecraft", "red_portal")));
        assertInstanceOf(BluePortalBlock.class, ForgeRegistries.BLOCKS.getValue(new ResourceLocation("minecraft", "blue_portal")));
        // The red portal must not also exist under the mod's own namespace, so the same path
        // looked up under zenletra has to give null.
        assertNull(ForgeRegistries.BLOCKS.getValue(new ResourceLocation("zenletra", "red_portal")));
        assertEquals(new ResourceLocation("zenletra", "energized_cave"), Registry.f_122853_.m_7981_(EnergizedCaveChunkGenerator.CODEC));
        assertEquals(new ResourceLocation("minecraft", "redstone_chunk_generator"), Registry.f_122853_.m_7981_(RedstoneChunkGenerator.CODEC));
        assertTrue(boot.attributes().containsKey(ModRegistry.SKYRAINER_ENTITY.get()));
        assertTrue(boot.attributes().containsKey(ModRegistry.PLASMA_BLAZE_ENTITY.get()));
        assertSame(ModRegistry.SUPER_CLOUD_SWORD.get(), ModRegistry.SMITING_TAB.m_6976_().m_41720_());
        // 44 is the number of entries the mod put into the enchantment registry, so adding or
        // removing an enchantment changes this figure.
        assertEquals(44, boot.modEntries().get(ForgeRegistries.ENCHANTMENTS));
    }
}

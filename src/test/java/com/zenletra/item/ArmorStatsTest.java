/*
 * Checks that registered zenletra tools and armour take their stats from their tier or material.
 * It reads durability and damage from registry items and total armour from a player wearing two
 * pieces. It then scans the whole item registry and expects each zenletra tiered or armour item to
 * have exactly one registered repair item and a durability above zero.
 */
package com.zenletra.item;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.fml.loading.Launcher;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ArmorStatsTest {

    /**
     * Looks items up by path in the zenletra namespace of the item registry.
     */
    static Item item(String id) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation("zenletra", id)); }

    @Test
    void registeredSkyToolAndArmourTakeTheirStatsFromTierAndMaterial() throws Exception {
        ServerPlayer player = Launcher.boot(false).player();
        SwordItem sword = (SwordItem) item("sky_sword");
        assertEquals(8000, sword.maxDamage);
        assertEquals(3 + 14f, sword.attackDamage);

        ArmorItem chest = (ArmorItem) item("sky_chestplate");
        // Chestplate durability is expected to be 16 × 90 = 1440.
        assertEquals(16 * 90, chest.maxDamage);
        player.m_8061_(EquipmentSlot.CHEST, new ItemStack(chest));
        player.m_8061_(EquipmentSlot.HEAD, new ItemStack(item("copper_helmet")));
        // The expected total is written as 13 for the chestplate plus 2 for the helmet.
        assertEquals(13 + 2, player.m_21230_());
    }

    @Test
    void everyToolTierAndArmourMaterialHasARegisteredRepairItem() throws Exception {
        Launcher.boot(false);
        int checked = 0;
        for (Item i : ForgeRegistries.ITEMS.getValues()) {
            // Tiered items take their repair ingredient from the tier, armour takes it from the
            // material, and any other item gets null and is skipped.
            Ingredient repair = i instanceof TieredItem t ? t.m_43314_().m_6282_()
                    : i instanceof ArmorItem a ? a.material.m_6230_() : null;
            // Items outside the zenletra namespace are skipped even when they have a repair
            // ingredient.
            if (repair == null || !"zenletra".equals(ForgeRegistries.ITEMS.getKey(i).m_135827_())) continue;
            assertEquals(1, repair.items.size(), String.valueOf(ForgeRegistries.ITEMS.getKey(i)));
            assertNotNull(ForgeRegistries.ITEMS.getKey(repair.items.get(0)), String.valueOf(ForgeRegistries.ITEMS.getKey(i)));
            assertTrue(i.maxDamage > 0);
            checked++;
        }
        // The count must be above 100, so the loop cannot pass after checking only a few items.
        assertTrue(checked > 100, "tools and armour found: " + checked);
    }
}

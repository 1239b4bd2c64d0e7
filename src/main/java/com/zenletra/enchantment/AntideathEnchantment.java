package com.zenletra.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * Antideath — items carrying it are kept through death.
 * Level 1 only, VANISHABLE category.
 */
public class AntideathEnchantment extends Enchantment {

    public AntideathEnchantment(EquipmentSlot... slots) {
        super(Rarity.VERY_RARE, EnchantmentCategory.VANISHABLE, slots);
    }

    // Can be applied to any item
    @Override
    public boolean m_6081_(ItemStack stack) {
        // Accepts any item, regardless of the VANISHABLE category.
        return true;
    }

    @Override
    public int m_6183_(int level) {
        // The cost window is fixed at 30..80 for every level, and only level 1 exists.
        return 30;
    }

    @Override
    public int m_6175_(int level) {
        return 80;
    }

    @Override
    public int m_6586_() {
        return 1; // Level 1 only
    }
}

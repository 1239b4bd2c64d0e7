/*
 * Defines an enchantment whose rarity, category, slots and top level are set by its constructor,
 * with a minimum enchanting cost rising by 8 per level.
 */
package com.zenletra.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * Base class for Altar tier enchantments that use standard vanilla mechanics.
 * Levels scale linearly.
 */
public class BasicAltarEnchantment extends Enchantment {
    private final int maxLvl;

    public BasicAltarEnchantment(Rarity rarity, EnchantmentCategory category, int maxLvl, EquipmentSlot... slots) {
        super(rarity, category, slots);
        this.maxLvl = maxLvl;
    }

    @Override
    public int m_6183_(int level) {
        // Level 1 costs 1, level 3 costs 1 + 2 * 8 = 17.
        return 1 + (level - 1) * 8;
    }

    @Override
    public int m_6175_(int level) {
        // Calls the inherited minimum-cost formula, not the override above, so the top of the
        // range does not follow the 8-per-level steps.
        return super.m_6183_(level) + 20;
    }

    @Override
    public int m_6586_() {
        return maxLvl;
    }
}

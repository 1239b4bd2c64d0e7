/*
 * Declares a rare weapon-category enchantment for the slots the caller passes, with m_6586_
 * returning 3 and m_6183_ rising by 10 for each level.
 */
package com.zenletra.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * Зачарование "Smiting Aura" для оружия, до III уровня.
 */
public class SmitingAuraEnchantment extends Enchantment {
    public SmitingAuraEnchantment(EquipmentSlot... slots) {
        super(Rarity.RARE, EnchantmentCategory.WEAPON, slots);
    }

    /**
     * Level 1 gives 15, level 2 gives 25 and level 3 gives 35.
     */
    @Override
    public int m_6183_(int level) { return 15 + (level - 1) * 10; }

    @Override
    public int m_6175_(int level) { return super.m_6183_(level) + 50; }

    @Override
    public int m_6586_() { return 3; } // да, 3 уровня
}

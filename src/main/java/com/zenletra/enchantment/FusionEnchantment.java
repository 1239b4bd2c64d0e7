/*
 * An enchantment whose maximum level is set for each instance and whose cost bounds are computed
 * from the level.
 */
package com.zenletra.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class FusionEnchantment extends Enchantment {

    private final int maxLvl;
    public FusionEnchantment(Rarity rarity, EnchantmentCategory category, int maxLvl, EquipmentSlot... slots) {
        super(rarity, category, slots);
        this.maxLvl = maxLvl;
    }

    @Override
    public int m_6183_(int level) { return 15 + (level - 1) * 10; }

    @Override
    public int m_6175_(int level) { return super.m_6183_(level) + 50; }

    @Override
    public int m_6586_() { return maxLvl; }
}

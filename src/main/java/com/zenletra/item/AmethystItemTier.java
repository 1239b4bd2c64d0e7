/*
 * A stateless Tier singleton that returns constant numbers and one vanilla item as its Ingredient,
 * the same item AmethystArmorMaterial uses.
 */
package com.zenletra.item;

import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class AmethystItemTier implements Tier {

    /**
     * Held once and shared by every tool built on this tier.
     */
    public static final AmethystItemTier INSTANCE = new AmethystItemTier();

    @Override public int m_6609_()      { return 500; }
    @Override public float m_6624_()    { return 7.5F; }
    @Override public float m_6631_()    { return 3.5F; }
    @Override public int m_6604_()      { return 3; }
    @Override public int m_6601_()      { return 25; }

    @Override
    public Ingredient m_6282_() {
        return Ingredient.m_43929_(Items.f_151049_);
    }
}

/*
 * A tool tier whose getters return fixed constants, with a one-item repair Ingredient created anew
 * each time it is asked for.
 */
package com.zenletra.item;

import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class EmeraldItemTier implements Tier {

    /**
     * The single instance to pass around; there is no state to keep apart between users.
     */
    public static final EmeraldItemTier INSTANCE = new EmeraldItemTier();

    @Override public int m_6609_()      { return 1000; }
    @Override public float m_6624_()    { return 8.0F; }
    @Override public float m_6631_()    { return 3.0F; }
    @Override public int m_6604_()      { return 3; }
    @Override public int m_6601_()      { return 20; }

    @Override
    public Ingredient m_6282_() {
        // Same single-item ingredient as EmeraldArmorMaterial, so change both together.
        return Ingredient.m_43929_(Items.f_42616_);
    }
}

/*
 * A tool tier whose numeric getters return fixed constants and whose repair ingredient is a
 * one-item Ingredient built anew on each call.
 */
package com.zenletra.item;

import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class CopperItemTier implements Tier {

    /**
     * One shared instance; the class has no fields, so every user can hold this same object.
     */
    public static final CopperItemTier INSTANCE = new CopperItemTier();

    @Override public int m_6609_()      { return 250; }
    @Override public float m_6624_()    { return 5.0F; }
    @Override public float m_6631_()    { return 1.5F; }
    @Override public int m_6604_()      { return 2; }
    @Override public int m_6601_()      { return 14; }

    @Override
    public Ingredient m_6282_() {
        // Same single-item ingredient as CopperArmorMaterial, so change both together.
        return Ingredient.m_43929_(Items.f_151052_);
    }
}

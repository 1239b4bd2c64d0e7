/*
 * Fixed tier values shared through INSTANCE: 4000, 14.0f, 8.0f, 4 and 30. The Ingredient is built
 * from ModRegistry.VOID_INGOT each time m_6282_ runs.
 */
package com.zenletra.item;

import com.zenletra.registry.ModRegistry;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class VoidItemTier implements Tier {
    public static final VoidItemTier INSTANCE = new VoidItemTier();

    @Override public int m_6609_() { return 4000; }
    @Override public float m_6624_() { return 14.0f; }
    @Override public float m_6631_() { return 8.0f; }
    @Override public int m_6604_() { return 4; }
    @Override public int m_6601_() { return 30; }
    @Override public Ingredient m_6282_() { return Ingredient.m_43929_(ModRegistry.VOID_INGOT.get()); }
}

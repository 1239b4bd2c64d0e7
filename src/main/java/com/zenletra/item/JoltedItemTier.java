/*
 * Holds a tool tier's constants behind the shared INSTANCE. Only m_6282_ computes anything: it
 * wraps ModRegistry.JOLTED_INGOT.get() in an ingredient on each call.
 */
package com.zenletra.item;

import com.zenletra.registry.ModRegistry;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class JoltedItemTier implements Tier {
    public static final JoltedItemTier INSTANCE = new JoltedItemTier();

    @Override
    public int m_6609_() { return 4000; }
    @Override
    public float m_6624_() { return 14.0F; }
    @Override
    public float m_6631_() { return 8.0F; }
    @Override
    public int m_6604_() { return 4; }
    @Override
    public int m_6601_() { return 25; }
    @Override
    public Ingredient m_6282_() { return Ingredient.m_43929_(ModRegistry.JOLTED_INGOT.get()); }
}

/*
 * Holds a tool tier's constants behind the shared INSTANCE; every method returns a literal except
 * m_6282_, which builds an ingredient from ModRegistry.SKY_INGOT.get() on each call.
 */
package com.zenletra.item;

import com.zenletra.registry.ModRegistry;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class SkyItemTier implements Tier {
    public static final SkyItemTier INSTANCE = new SkyItemTier();
    
    @Override
    public int m_6609_() {
        return 8000;
    }
    
    @Override
    public float m_6624_() {
        return 20.0F;
    }
    
    @Override
    public float m_6631_() {
        return 14.0F;
    }
    
    @Override
    public int m_6604_() {
        return 6;
    }
    
    @Override
    public int m_6601_() {
        return 40;
    }
    
    @Override
    public Ingredient m_6282_() {
        return Ingredient.m_43929_(ModRegistry.SKY_INGOT.get());
    }
}

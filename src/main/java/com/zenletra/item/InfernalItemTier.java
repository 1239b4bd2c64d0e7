/*
 * Holds a tool tier's constants behind the shared INSTANCE; every method returns a literal except
 * m_6282_.
 */
package com.zenletra.item;

import com.zenletra.registry.ModRegistry;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class InfernalItemTier implements Tier {
    public static final InfernalItemTier INSTANCE = new InfernalItemTier();
    
    @Override
    public int m_6609_() {
        return 3000;
    }
    
    @Override
    public float m_6624_() {
        return 11.5F;
    }
    
    @Override
    public float m_6631_() {
        return 6.0F;
    }
    
    @Override
    public int m_6604_() {
        return 4;
    }
    
    @Override
    public int m_6601_() {
        return 22;
    }
    
    @Override
    public Ingredient m_6282_() {
        // Calls get() on the registry supplier each time, so the ingredient reflects the
        // supplier's value at call time rather than at class load.
        return Ingredient.m_43929_(ModRegistry.INFERNAL_INGOT.get());
    }
}

/*
 * Defines one tool tier through the Tier interface; every method returns a constant except the
 * repair ingredient, which is looked up from ModRegistry on each call.
 */
package com.zenletra.item;

import com.zenletra.registry.ModRegistry;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class SuperSkyItemTier implements Tier {
    /**
     * Shared instance; the class keeps no fields of its own, so every user sees the same values.
     */
    public static final SuperSkyItemTier INSTANCE = new SuperSkyItemTier();

    @Override
    public int m_6609_() { 
        // Durability: 10,000 uses
        return 10000; 
    }

    @Override
    public float m_6624_() { 
        // Mining speed
        return 24.0F; 
    }

    @Override
    public float m_6631_() { 
        // Attack damage bonus
        return 16.0F; 
    }

    @Override
    public int m_6604_() { 
        // Mining level
        return 7; 
    }

    @Override
    public int m_6601_() { 
        return 45; // Enchantability
    }

    @Override
    public Ingredient m_6282_() { 
        // Required to repair in the Anvil
        return Ingredient.m_43929_(ModRegistry.SUPER_SKY_INGOT.get()); 
    }
}

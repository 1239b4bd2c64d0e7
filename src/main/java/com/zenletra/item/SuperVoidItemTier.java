/*
 * Defines one tool tier through the Tier interface; every method returns a constant except the
 * repair ingredient, which is looked up from ModRegistry on each call.
 */
package com.zenletra.item;

import com.zenletra.registry.ModRegistry;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class SuperVoidItemTier implements Tier {
    /**
     * Shared instance; the class keeps no fields of its own, so every user sees the same values.
     */
    public static final SuperVoidItemTier INSTANCE = new SuperVoidItemTier();

    @Override
    public int m_6609_() { 
        // Durability: 7,000 uses
        return 7000; 
    }

    @Override
    public float m_6624_() { 
        // Mining speed
        return 19.0F; 
    }

    @Override
    public float m_6631_() { 
        // Attack damage bonus
        return 13.0F; 
    }

    @Override
    public int m_6604_() { 
        // Mining level
        return 5; 
    }

    @Override
    public int m_6601_() { 
        return 38; // Enchantability
    }

    @Override
    public Ingredient m_6282_() { 
        // Repair ingredient for the anvil
        return Ingredient.m_43929_(ModRegistry.SUPER_VOID_INGOT.get()); 
    }
}

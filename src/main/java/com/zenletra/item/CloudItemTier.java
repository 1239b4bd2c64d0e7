/*
 * A stateless Tier singleton of constant numbers whose repair ingredient is built on each call
 * from the ModRegistry CLOUD_INGOT entry, the same entry CloudArmorMaterial uses.
 */
package com.zenletra.item;

import com.zenletra.registry.ModRegistry;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class CloudItemTier implements Tier {

    public static final CloudItemTier INSTANCE = new CloudItemTier();

    @Override
    public int m_6609_() { return 3500; }

    @Override
    public float m_6624_() { return 18.0F; }

    @Override
    public float m_6631_() { return 12.0F; }

    @Override
    public int m_6604_() { return 5; }

    @Override
    public int m_6601_() { return 26; }

    @Override
    public Ingredient m_6282_() {
        // Not cached, so the registry entry is read only when the ingredient is requested.
        return Ingredient.m_43929_(ModRegistry.CLOUD_INGOT.get());
    }
}

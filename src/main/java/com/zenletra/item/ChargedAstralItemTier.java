/*
 * A stateless Tier singleton with constant numbers and a repair ingredient built on each call from
 * the ModRegistry SUPER_JOLTED_INGOT entry.
 */
package com.zenletra.item;

import com.zenletra.registry.ModRegistry;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class ChargedAstralItemTier implements Tier {

    /**
     * Shared instance; with no fields, one object serves every tool of this tier.
     */
    public static final ChargedAstralItemTier INSTANCE = new ChargedAstralItemTier();

    @Override public int m_6609_()      { return 10000; }
    @Override public float m_6624_()    { return 20.0F; }
    @Override public float m_6631_()    { return 31.0F; }
    @Override public int m_6604_()      { return 6; }
    @Override public int m_6601_()      { return 40; }

    @Override
    public Ingredient m_6282_() {
        // Built fresh on each call from the registry entry rather than cached, so INSTANCE can be
        // created without reading the registry.
        return Ingredient.m_43929_(ModRegistry.SUPER_JOLTED_INGOT.get());
    }
}

/*
 * A stateless ArmorMaterial singleton with constant values: a flat 15000 from m_7366_, per-slot
 * values from m_7365_, and the ModRegistry SUPER_JOLTED_INGOT entry as its repair ingredient.
 */
package com.zenletra.item;

import com.zenletra.registry.ModRegistry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public class ChargedAstralArmorMaterial implements ArmorMaterial {

    public static final ChargedAstralArmorMaterial INSTANCE = new ChargedAstralArmorMaterial();

    /**
     * The slot is ignored, so every piece returns 15000.
     */
    @Override public int m_7366_(EquipmentSlot type) { return 15000; }

    @Override
    public int m_7365_(EquipmentSlot type) {
        return switch (type) {
            case HEAD  -> 18;
            case CHEST -> 40;
            case LEGS  -> 25;
            case FEET  -> 18;
            // Non-armor slots fall back to 18; the four armor slots sum to 18 + 40 + 25 + 18 =
            // 101.
            default    -> 18;
        };
    }

    @Override public int m_6646_()        { return 40; }
    @Override public SoundEvent m_7344_() { return SoundEvents.f_11679_; }
    /**
     * The ingredient is built from SUPER_JOLTED_INGOT.get() at call time, the same entry
     * ChargedAstralItemTier uses.
     */
    @Override public Ingredient m_6230_() { return Ingredient.m_43929_(ModRegistry.SUPER_JOLTED_INGOT.get()); }
    @Override public String m_6082_()     { return "zenletra:charged_astral"; }
    @Override public float m_6651_()      { return 12.0F; }
    @Override public float m_6649_()      { return 0.5F; }
}

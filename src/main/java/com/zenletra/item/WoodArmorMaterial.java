/*
 * Fixed stats for plain wood armour, shared through INSTANCE: 120 for every slot from m_7366_,
 * zero for both float values, and Items.f_42647_ as its Ingredient.
 */
package com.zenletra.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public class WoodArmorMaterial implements ArmorMaterial {
    public static final WoodArmorMaterial INSTANCE = new WoodArmorMaterial();
    @Override public int m_7366_(EquipmentSlot slotIn) { return 120; }
    /**
     * Returns 2, 4, 3 and 2 for HEAD, CHEST, LEGS and FEET; the default branch returns 2.
     */
    @Override public int m_7365_(EquipmentSlot slotIn) {
        switch (slotIn) { case HEAD: return 2; case CHEST: return 4; case LEGS: return 3; case FEET: return 2; default: return 2; }
    }
    @Override public int m_6646_() { return 15; }
    @Override public SoundEvent m_7344_() { return SoundEvents.f_11678_; }
    @Override public Ingredient m_6230_() { return Ingredient.m_43929_(Items.f_42647_); }
    @Override public String m_6082_() { return "zenletra:wood"; }
    @Override public float m_6651_() { return 0.0f; }
    @Override public float m_6649_() { return 0.0f; }
}

/*
 * Provides constant armor material values through the shared INSTANCE. The slot-dependent values
 * come from two four-entry arrays indexed by type.m_20749_(), so indices outside 0 to 3 throw.
 */
package com.zenletra.item;

import com.zenletra.registry.ModRegistry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public class JoltedArmorMaterial implements ArmorMaterial {
    public static final JoltedArmorMaterial INSTANCE = new JoltedArmorMaterial();

    private static final int[] HEALTH_PER_SLOT = new int[] { 13, 15, 16, 11 };
    private static final int[] PROTECTION_AMOUNTS = new int[] { 5, 12, 10, 5 };

    @Override
    public int m_7366_(EquipmentSlot type) { return HEALTH_PER_SLOT[type.m_20749_()] * 55; }
    @Override
    public int m_7365_(EquipmentSlot type) { return PROTECTION_AMOUNTS[type.m_20749_()]; }
    @Override
    public int m_6646_() { return 25; }
    @Override
    public SoundEvent m_7344_() { return SoundEvents.f_11679_; }
    @Override
    public Ingredient m_6230_() { return Ingredient.m_43929_(ModRegistry.JOLTED_INGOT.get()); }
    @Override
    public String m_6082_() { return "zenletra:jolted"; }
    @Override
    public float m_6651_() { return 6.0F; }
    @Override
    public float m_6649_() { return 0.3F; }
}

/*
 * Fixed armour stats for the void set, shared through INSTANCE and looked up by each
 * EquipmentSlot's index.
 */
package com.zenletra.item;

import com.zenletra.registry.ModRegistry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public class VoidArmorMaterial implements ArmorMaterial {
    public static final VoidArmorMaterial INSTANCE = new VoidArmorMaterial();

    private static final int[] HEALTH_PER_SLOT = new int[]{13, 15, 16, 11};
    private static final int[] PROTECTION_AMOUNTS = new int[]{4, 10, 8, 4};

    /**
     * Multiplies the slot's HEALTH_PER_SLOT entry by 50, so the four entries give 650, 750, 800
     * and 550. Both arrays have four entries, so m_20749_ must return 0 to 3.
     */
    @Override public int m_7366_(EquipmentSlot slot) { return HEALTH_PER_SLOT[slot.m_20749_()] * 50; }
    @Override public int m_7365_(EquipmentSlot slot) { return PROTECTION_AMOUNTS[slot.m_20749_()]; }
    @Override public int m_6646_() { return 30; }
    @Override public SoundEvent m_7344_() { return SoundEvents.f_11679_; }
    @Override public Ingredient m_6230_() { return Ingredient.m_43929_(ModRegistry.VOID_INGOT.get()); }
    @Override public String m_6082_() { return "zenletra:void"; }
    @Override public float m_6651_() { return 5.0F; }
    @Override public float m_6649_() { return 0.2F; }
}

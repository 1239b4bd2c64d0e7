/*
 * A stateless ArmorMaterial singleton whose per-slot values come from two four-entry tables
 * indexed by EquipmentSlot.m_20749_(). The other values are fixed, and the repair ingredient comes
 * from the ModRegistry CLOUD_INGOT entry.
 */
package com.zenletra.item;

import com.zenletra.registry.ModRegistry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public class CloudArmorMaterial implements ArmorMaterial {

    public static final CloudArmorMaterial INSTANCE = new CloudArmorMaterial();

    /**
     * Multiplied by 120 in m_7366_; for example, index 1 gives 15 * 120 = 1800 and index 2 gives
     * 16 * 120 = 1920.
     */
    private static final int[] MAX_DAMAGE_ARRAY      = {13, 15, 16, 11};
    /**
     * Returned as stored, so index 1 yields 24 and the four entries sum to 62.
     */
    private static final int[] PROTECTION_AMOUNT     = {10, 24, 18, 10};

    /**
     * Only indices 0 to 3 exist; a slot whose m_20749_() falls outside that range throws
     * ArrayIndexOutOfBoundsException in both table lookups.
     */
    @Override public int m_7366_(EquipmentSlot type) { return MAX_DAMAGE_ARRAY[type.m_20749_()] * 120; }
    @Override public int m_7365_(EquipmentSlot type) { return PROTECTION_AMOUNT[type.m_20749_()]; }
    @Override public int m_6646_()                   { return 50; }
    @Override public SoundEvent m_7344_()            { return SoundEvents.f_11679_; }
    @Override public Ingredient m_6230_()            { return Ingredient.m_43929_(ModRegistry.CLOUD_INGOT.get()); }
    @Override public String m_6082_()                { return "zenletra:cloud"; }
    @Override public float m_6651_()                 { return 16.0F; }
    @Override public float m_6649_()                 { return 0.9F; }
}

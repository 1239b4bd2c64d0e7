/*
 * Supplies fixed armor values for one material through the ArmorMaterial interface: per-slot
 * numbers come from two four-entry arrays indexed by the slot's m_20749_() result, while the other
 * methods return constants and a repair ingredient built from ModRegistry.
 */
package com.zenletra.item;

import com.zenletra.registry.ModRegistry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public class SuperSkyArmorMaterial implements ArmorMaterial {
    public static final SuperSkyArmorMaterial INSTANCE = new SuperSkyArmorMaterial();
    /**
     * Both arrays are indexed by m_20749_(), so that result must lie in 0 to 3 or the lookup
     * throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] HEALTH_PER_SLOT = new int[] {13, 15, 16, 11};
    private static final int[] PROTECTION_AMOUNTS = new int[] {8, 20, 14, 8};

    @Override
    public int m_7366_(EquipmentSlot type) {
        // Index 2 gives 16 * 100 = 1600.
        return HEALTH_PER_SLOT[type.m_20749_()] * 100;
    }

    @Override
    public int m_7365_(EquipmentSlot type) {
        return PROTECTION_AMOUNTS[type.m_20749_()];
    }

    @Override
    public int m_6646_() {
        return 45; // Enchantability
    }

    @Override
    public SoundEvent m_7344_() {
        return SoundEvents.f_11679_; // Equip sound
    }

    @Override
    public Ingredient m_6230_() {
        return Ingredient.m_43929_(ModRegistry.SUPER_SKY_INGOT.get());
    }

    @Override
    public String m_6082_() {
        return "zenletra:super_sky";
    }

    @Override
    public float m_6651_() {
        return 14.0f; // Toughness
    }

    @Override
    public float m_6649_() {
        return 0.8f; // Knockback resistance
    }
}

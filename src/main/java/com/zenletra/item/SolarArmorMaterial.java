/*
 * Supplies an armor material's constants through the shared INSTANCE. The slot-dependent values
 * come from two four-entry arrays indexed by type.m_20749_(), so only indices 0 to 3 are valid,
 * and the ingredient comes from a registry supplier.
 */
package com.zenletra.item;

import com.zenletra.registry.ModRegistry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public class SolarArmorMaterial implements ArmorMaterial {
    public static final SolarArmorMaterial INSTANCE = new SolarArmorMaterial();
    
    private static final int[] HEALTH_PER_SLOT = new int[]{13, 15, 16, 11};
    private static final int[] PROTECTION_AMOUNTS = new int[]{4, 10, 8, 4};
    
    @Override
    public int m_7366_(EquipmentSlot type) {
        // Scales the slot entry by 50; for example, index 0 gives 13 * 50 = 650 and index 3 gives
        // 11 * 50 = 550.
        return HEALTH_PER_SLOT[type.m_20749_()] * 50;
    }
    
    @Override
    public int m_7365_(EquipmentSlot type) {
        return PROTECTION_AMOUNTS[type.m_20749_()];
    }
    
    @Override
    public int m_6646_() {
        return 30;
    }
    
    @Override
    public SoundEvent m_7344_() {
        return SoundEvents.f_11679_;
    }
    
    @Override
    public Ingredient m_6230_() {
        // get() is called on every invocation, so the ingredient follows the supplier's current
        // value.
        return Ingredient.m_43929_(ModRegistry.SOLAR_INGOT.get());
    }
    
    @Override
    public String m_6082_() {
        return "zenletra:solar";
    }
    
    @Override
    public float m_6651_() {
        return 5.0F;
    }
    
    @Override
    public float m_6649_() {
        return 0.2F;
    }
}

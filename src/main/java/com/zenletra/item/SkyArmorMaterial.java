/*
 * Supplies an armor material's constants through the shared INSTANCE. The slot-dependent values
 * come from two four-entry arrays indexed by type.m_20749_(), so only indices 0 to 3 are valid.
 */
package com.zenletra.item;

import com.zenletra.registry.ModRegistry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public class SkyArmorMaterial implements ArmorMaterial {
    public static final SkyArmorMaterial INSTANCE = new SkyArmorMaterial();
    
    private static final int[] HEALTH_PER_SLOT = new int[]{13, 15, 16, 11};
    private static final int[] PROTECTION_AMOUNTS = new int[]{7, 18, 13, 7};
    
    @Override
    public int m_7366_(EquipmentSlot type) {
        // Scales by 90, so index 2 gives 16 * 90 = 1440, the largest result of the array-based
        // materials here.
        return HEALTH_PER_SLOT[type.m_20749_()] * 90;
    }
    
    @Override
    public int m_7365_(EquipmentSlot type) {
        return PROTECTION_AMOUNTS[type.m_20749_()];
    }
    
    @Override
    public int m_6646_() {
        return 40;
    }
    
    @Override
    public SoundEvent m_7344_() {
        return SoundEvents.f_11679_;
    }
    
    @Override
    public Ingredient m_6230_() {
        // The ingredient is rebuilt from ModRegistry.SKY_INGOT.get() each time this is called.
        return Ingredient.m_43929_(ModRegistry.SKY_INGOT.get());
    }
    
    @Override
    public String m_6082_() {
        return "zenletra:sky";
    }
    
    @Override
    public float m_6651_() {
        return 12.0F;
    }
    
    @Override
    public float m_6649_() {
        return 0.6F;
    }
}

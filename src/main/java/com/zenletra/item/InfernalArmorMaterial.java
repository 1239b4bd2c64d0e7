/*
 * Supplies one armor material's fixed values through a single shared INSTANCE. The two
 * slot-dependent methods read parallel four-entry arrays at the index from type.m_20749_(), and
 * m_6230_ builds its ingredient from a registry supplier.
 */
package com.zenletra.item;

import com.zenletra.registry.ModRegistry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public class InfernalArmorMaterial implements ArmorMaterial {
    public static final InfernalArmorMaterial INSTANCE = new InfernalArmorMaterial();
    
    /**
     * Both arrays have four entries, so only slot types whose m_20749_() is 0 to 3 are valid; any
     * other index throws.
     */
    private static final int[] HEALTH_PER_SLOT = new int[]{13, 15, 16, 11};
    private static final int[] PROTECTION_AMOUNTS = new int[]{4, 10, 8, 4};
    
    @Override
    public int m_7366_(EquipmentSlot type) {
        // Scales the slot entry by 45; for example, index 1 gives 15 * 45 = 675.
        return HEALTH_PER_SLOT[type.m_20749_()] * 45;
    }
    
    @Override
    public int m_7365_(EquipmentSlot type) {
        return PROTECTION_AMOUNTS[type.m_20749_()];
    }
    
    @Override
    public int m_6646_() {
        return 22;
    }
    
    @Override
    public SoundEvent m_7344_() {
        return SoundEvents.f_11679_;
    }
    
    @Override
    public Ingredient m_6230_() {
        // get() is called on the supplier at each invocation, so the ingredient reflects the
        // supplier's value at call time.
        return Ingredient.m_43929_(ModRegistry.INFERNAL_INGOT.get());
    }
    
    @Override
    public String m_6082_() {
        return "zenletra:infernal";
    }
    
    @Override
    public float m_6651_() {
        return 4.5F;
    }
    
    @Override
    public float m_6649_() {
        return 0.2F;
    }
}

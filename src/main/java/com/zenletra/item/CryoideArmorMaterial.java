/*
 * Armor-material values for cryoide, shared through INSTANCE. Both per-slot methods index their
 * arrays by pSlot.m_20749_(), and the repair ingredient is looked up in ModRegistry each time
 * m_6230_ runs.
 */
package com.zenletra.item;

import com.zenletra.registry.ModRegistry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public class CryoideArmorMaterial implements ArmorMaterial {

    public static final CryoideArmorMaterial INSTANCE = new CryoideArmorMaterial();

    private static final int[] HEALTH_PER_SLOT = { 13, 15, 16, 11 };
    private static final int[] PROTECTION_AMOUNTS = { 4, 10, 8, 4 };
    
    @Override
    public int m_7366_(EquipmentSlot pSlot) {
        // The slot's entry is scaled by 45; an index of 1 gives 15 × 45 = 675. m_20749_() must
        // return 0 to 3, or the lookup throws ArrayIndexOutOfBoundsException.
        return HEALTH_PER_SLOT[pSlot.m_20749_()] * 45;
    }

    @Override
    public int m_7365_(EquipmentSlot pSlot) {
        return PROTECTION_AMOUNTS[pSlot.m_20749_()];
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
        // CRYOIDE_INGOT.get() is called here rather than when the class loads, so the registry
        // entry only has to exist by the time this runs.
        return Ingredient.m_43929_(ModRegistry.CRYOIDE_INGOT.get());
    }

    @Override
    public String m_6082_() {
        return "zenletra:cryoide";
    }

    @Override
    public float m_6651_() {
        return 4.5F;
    }

    @Override
    public float m_6649_() {
        return 0.2f;
    }
}

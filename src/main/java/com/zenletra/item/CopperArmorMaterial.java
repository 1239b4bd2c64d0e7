/*
 * Fixed armor-material values for copper, shared through the INSTANCE singleton; every method
 * returns a constant, and only m_7365_ depends on the slot.
 */
package com.zenletra.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public class CopperArmorMaterial implements ArmorMaterial {

    public static final CopperArmorMaterial INSTANCE = new CopperArmorMaterial();

    /**
     * Entries are in the order HEAD, CHEST, LEGS, FEET, as the switch in m_7365_ picks them.
     */
    private static final int[] BASE_PROTECTION = new int[] { 2, 6, 5, 2 };

    @Override
    public int m_7366_(EquipmentSlot pSlot) {
        // The same 350 is returned whatever the slot.
        return 350;
    }

    @Override
    public int m_7365_(EquipmentSlot pSlot) {
        // Each armor slot picks its own entry; for example, LEGS maps to index 2 and yields 5. Any
        // other slot falls to default and gets the HEAD value 2.
        return BASE_PROTECTION[switch (pSlot) {
            case HEAD -> 0;
            case CHEST -> 1;
            case LEGS -> 2;
            case FEET -> 3;
            default -> 0;
        }];
    }

    @Override
    public int m_6646_() {
        return 12;
    }

    @Override
    public SoundEvent m_7344_() {
        return SoundEvents.f_11677_;
    }

    @Override
    public Ingredient m_6230_() {
        return Ingredient.m_43929_(Items.f_151052_);
    }

    @Override
    public String m_6082_() {
        return "zenletra:copper";
    }

    @Override
    public float m_6651_() {
        return 1f;
    }

    @Override
    public float m_6649_() {
        return 0f;
    }
}

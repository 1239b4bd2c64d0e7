/*
 * Fixed armor-material values for glass, shared through INSTANCE. Every method returns a constant,
 * and because all protection entries are equal, even m_7365_ gives the same value for each slot.
 */
package com.zenletra.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public class GlassArmorMaterial implements ArmorMaterial {

    public static final GlassArmorMaterial INSTANCE = new GlassArmorMaterial();

    /**
     * All four entries are 1, so m_7365_ returns 1 for every slot, including those that reach the
     * default branch.
     */
    private static final int[] BASE_PROTECTION = new int[] { 1, 1, 1, 1 };

    @Override
    public int m_7366_(EquipmentSlot pSlot) {
        // 20 for every slot, far below the 350 and 500 of copper and emerald.
        return 20;
    }

    @Override
    public int m_7365_(EquipmentSlot pSlot) {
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
        return 5;
    }

    @Override
    public SoundEvent m_7344_() {
        return SoundEvents.f_11983_;
    }

    @Override
    public Ingredient m_6230_() {
        return Ingredient.m_43929_(Items.f_41904_);
    }

    @Override
    public String m_6082_() {
        return "zenletra:glass";
    }

    @Override
    public float m_6651_() {
        return 0f;
    }

    @Override
    public float m_6649_() {
        return 0f;
    }
}

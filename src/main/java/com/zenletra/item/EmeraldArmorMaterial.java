/*
 * Fixed armor-material values for emerald, shared through INSTANCE; every method returns a
 * constant, and only m_7365_ depends on the slot.
 */
package com.zenletra.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public class EmeraldArmorMaterial implements ArmorMaterial {

    public static final EmeraldArmorMaterial INSTANCE = new EmeraldArmorMaterial();

    private static final int[] BASE_PROTECTION = new int[] { 3, 6, 8, 3 };

    @Override
    public int m_7366_(EquipmentSlot pSlot) {
        return 500;
    }

    @Override
    public int m_7365_(EquipmentSlot pSlot) {
        // CHEST and LEGS read swapped indices: CHEST takes index 2 and gets 8, while LEGS takes
        // index 1 and gets 6. Slots other than these four fall to default and get 3.
        return BASE_PROTECTION[switch (pSlot) {
            case HEAD -> 0;
            case CHEST -> 2;
            case LEGS -> 1;
            case FEET -> 3;
            default -> 0;
        }];
    }

    @Override
    public int m_6646_() {
        return 20;
    }

    @Override
    public SoundEvent m_7344_() {
        return SoundEvents.f_11673_;
    }

    @Override
    public Ingredient m_6230_() {
        return Ingredient.m_43929_(Items.f_42616_);
    }

    @Override
    public String m_6082_() {
        return "zenletra:emerald";
    }

    @Override
    public float m_6651_() {
        return 2f;
    }

    @Override
    public float m_6649_() {
        return 0f;
    }
}

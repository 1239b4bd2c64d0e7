/*
 * Supplies constant armor material values through the shared INSTANCE. Unlike the array-based
 * materials, its per-slot method switches directly on the EquipmentSlot, so no index bounds apply.
 */
package com.zenletra.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public class ReinforcedWoodArmorMaterial implements ArmorMaterial {
    public static final ReinforcedWoodArmorMaterial INSTANCE = new ReinforcedWoodArmorMaterial();
    
    @Override
    public int m_7366_(EquipmentSlot type) {
        // The same 200 is returned for every slot.
        return 200;
    }
    
    @Override
    public int m_7365_(EquipmentSlot type) {
        return switch (type) {
            case HEAD -> 3;
            case CHEST -> 5;
            case LEGS -> 4;
            case FEET -> 3;
            // Any slot outside the four listed cases, such as the hand slots, falls back to 3, so
            // no slot type throws here.
            default -> 3;
        };
    }
    
    @Override
    public int m_6646_() {
        return 15;
    }
    
    @Override
    public SoundEvent m_7344_() {
        return SoundEvents.f_11678_;
    }
    
    @Override
    public Ingredient m_6230_() {
        return Ingredient.m_43929_(Items.f_41837_);
    }
    
    @Override
    public String m_6082_() {
        return "zenletra:reinforced_wood";
    }
    
    @Override
    public float m_6651_() {
        return 1.0F;
    }
    
    @Override
    public float m_6649_() {
        return 0.0F;
    }
}

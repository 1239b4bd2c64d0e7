/*
 * A stateless ArmorMaterial singleton with constant values: a flat 10000 from m_7366_, per-slot
 * values from m_7365_, and a repair ingredient from the ModRegistry ASTRAL_INGOT entry.
 */
package com.zenletra.item;

import com.zenletra.registry.ModRegistry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public class AstralArmorMaterial implements ArmorMaterial {

    public static final AstralArmorMaterial INSTANCE = new AstralArmorMaterial();

    @Override
    public int m_7366_(EquipmentSlot type) {
        // The slot is ignored, so every piece gets 10000.
        return 10000;
    }

    @Override
    public int m_7365_(EquipmentSlot type) {
        return switch (type) {
            case HEAD   -> 15;
            case CHEST  -> 30;
            case LEGS   -> 22;
            case FEET   -> 15;
            // Any other slot falls back to 15; the four armor slots sum to 15 + 30 + 22 + 15 = 82.
            default -> 15;
        };
    }

    @Override public int m_6646_() { return 35; }
    @Override public SoundEvent m_7344_() { return SoundEvents.f_11679_; }
    @Override public Ingredient m_6230_() {
        // Looked up on each call instead of stored in a field, so nothing is read from the
        // registry when INSTANCE is created.
        return Ingredient.m_43929_(ModRegistry.ASTRAL_INGOT.get());
    }
    @Override public String m_6082_() { return "zenletra:astral"; }
    @Override public float m_6651_() { return 10.0F; }
    @Override public float m_6649_() { return 0.3f; }
}

/*
 * A stateless ArmorMaterial singleton whose values are all constants: a flat 400 from m_7366_, a
 * per-slot value from m_7365_, fixed numbers, a sound, a single vanilla repair item and the name
 * zenletra:amethyst.
 */
package com.zenletra.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public class AmethystArmorMaterial implements ArmorMaterial {

    /**
     * Shared instance; the class holds no fields, so one object serves every piece made from it.
     */
    public static final AmethystArmorMaterial INSTANCE = new AmethystArmorMaterial();

    @Override
    public int m_7366_(EquipmentSlot type) {
        // The slot argument is ignored, so all four pieces get the same 400.
        return 400;
    }

    @Override
    public int m_7365_(EquipmentSlot type) {
        return switch (type) {
            case HEAD  -> 3;
            case CHEST -> 7;
            case LEGS  -> 6;
            case FEET  -> 3;
            // default covers any non-armor slot with the same 3 as HEAD and FEET; the four armor
            // slots sum to 3 + 7 + 6 + 3 = 19.
            default    -> 3;
        };
    }

    @Override public int m_6646_()          { return 25; }
    @Override public SoundEvent m_7344_()   { return SoundEvents.f_144243_; }
    /**
     * The repair ingredient is the same vanilla item that AmethystItemTier uses.
     */
    @Override public Ingredient m_6230_()   { return Ingredient.m_43929_(Items.f_151049_); }
    @Override public String m_6082_()       { return "zenletra:amethyst"; }
    @Override public float m_6651_()        { return 2.0F; }
    @Override public float m_6649_()        { return 0.0F; }
}

/*
 * Fixed armor values for the Super Jolted set, read per slot from two tables indexed by the slot's
 * m_20749_() value, or returned as constants through one shared INSTANCE.
 */
package com.zenletra.item;

import com.zenletra.registry.ModRegistry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public class SuperJoltedArmorMaterial implements ArmorMaterial {
     public static final SuperJoltedArmorMaterial INSTANCE = new SuperJoltedArmorMaterial();
     
     /**
      * Durability is the entry times 75. Index 2 gives 16 * 75 = 1200, and index 3 gives 11 * 75 =
      * 825.
      */
     private static final int[] HEALTH_PER_SLOT = new int[]{13, 15, 16, 11};
     /**
      * Returned without a multiplier, so index 1 gives 16.
      */
     private static final int[] PROTECTION_AMOUNTS = new int[]{6, 16, 12, 6};
     
     @Override
     public int m_7366_(EquipmentSlot type) {
          return HEALTH_PER_SLOT[type.m_20749_()] * 75;
     }
     
     @Override
     public int m_7365_(EquipmentSlot type) {
          return PROTECTION_AMOUNTS[type.m_20749_()];
     }
     
     @Override
     public int m_6646_() {
          return 35;
     }
     
     @Override
     public SoundEvent m_7344_() {
          return SoundEvents.f_11679_;
     }
     
     @Override
     public Ingredient m_6230_() {
          return Ingredient.m_43929_(ModRegistry.SUPER_JOLTED_INGOT.get());
     }
     
     @Override
     public String m_6082_() {
          return "zenletra:super_jolted";
     }
     
     @Override
     public float m_6651_() {
          return 10.0F;
     }
     
     @Override
     public float m_6649_() {
          return 0.5F;
     }
}

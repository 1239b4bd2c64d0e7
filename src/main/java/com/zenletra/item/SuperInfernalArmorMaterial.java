/*
 * Fixed armor values for the Super Infernal set, read per slot from two tables indexed by the
 * slot's m_20749_() value, or returned as constants. All numbers match SuperCryoideArmorMaterial;
 * only the repair ingredient and the name string differ.
 */
package com.zenletra.item;

import com.zenletra.registry.ModRegistry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public class SuperInfernalArmorMaterial implements ArmorMaterial {
     public static final SuperInfernalArmorMaterial INSTANCE = new SuperInfernalArmorMaterial();
     
     /**
      * Durability is the entry times 65. Index 1 gives 15 * 65 = 975, and index 0 gives 13 * 65 =
      * 845.
      */
     private static final int[] HEALTH_PER_SLOT = new int[]{13, 15, 16, 11};
     /**
      * Returned without a multiplier, so index 2 gives 11.
      */
     private static final int[] PROTECTION_AMOUNTS = new int[]{5, 14, 11, 6};
     
     @Override
     public int m_7366_(EquipmentSlot type) {
          return HEALTH_PER_SLOT[type.m_20749_()] * 65;
     }
     
     @Override
     public int m_7365_(EquipmentSlot type) {
          return PROTECTION_AMOUNTS[type.m_20749_()];
     }
     
     @Override
     public int m_6646_() {
          return 30;
     }
     
     @Override
     public SoundEvent m_7344_() {
          return SoundEvents.f_11679_;
     }
     
     @Override
     public Ingredient m_6230_() {
          return Ingredient.m_43929_(ModRegistry.SUPER_INFERNAL_INGOT.get());
     }
     
     @Override
     public String m_6082_() {
          return "zenletra:super_infernal";
     }
     
     @Override
     public float m_6651_() {
          return 8.0F;
     }
     
     @Override
     public float m_6649_() {
          return 0.4F;
     }
}

/*
 * Fixed armor values for the Super Cloud set, each read per slot from a table or returned as a
 * constant through one shared INSTANCE. Both tables are indexed by the slot's m_20749_() value, so
 * their order must follow that index.
 */
package com.zenletra.item;

import com.zenletra.registry.ModRegistry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public class SuperCloudArmorMaterial implements ArmorMaterial {
     public static final SuperCloudArmorMaterial INSTANCE = new SuperCloudArmorMaterial();
     
     /**
      * Durability is the entry times 150. Index 2 gives 16 * 150 = 2400, and index 3 gives 11 *
      * 150 = 1650.
      */
     private static final int[] MAX_DAMAGE_ARRAY = new int[]{13, 15, 16, 11};
     /**
      * Returned as is, with no multiplier, so index 1 gives 26.
      */
     private static final int[] PROTECTION_AMOUNT = new int[]{12, 26, 20, 12};
     
     @Override
     public int m_7366_(EquipmentSlot type) {
          return MAX_DAMAGE_ARRAY[type.m_20749_()] * 150;
     }
     
     @Override
     public int m_7365_(EquipmentSlot type) {
          return PROTECTION_AMOUNT[type.m_20749_()];
     }
     
     @Override
     public int m_6646_() {
          return 60;
     }
     
     @Override
     public SoundEvent m_7344_() {
          return SoundEvents.f_11679_;
     }
     
     @Override
     public Ingredient m_6230_() {
          // This is the same ingot SuperCloudItemTier uses for repair. It is looked up on each
          // call.
          return Ingredient.m_43929_(ModRegistry.SUPER_CLOUD_INGOT.get());
     }
     
     @Override
     public String m_6082_() {
          return "zenletra:super_cloud";
     }
     
     @Override
     public float m_6651_() {
          return 20.0F;
     }
     
     @Override
     public float m_6649_() {
          return 1.0F;
     }
}

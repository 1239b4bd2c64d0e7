/*
 * Tool-tier constants for Super Jolted items, shared through one INSTANCE and repaired with the
 * Super Jolted ingot.
 */
package com.zenletra.item;

import com.zenletra.registry.ModRegistry;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class SuperJoltedItemTier implements Tier {
     public static final SuperJoltedItemTier INSTANCE = new SuperJoltedItemTier();
     
     @Override
     public int m_6609_() {
          // Its durability, mining speed and attack values are each higher than the Cryoide and
          // Infernal tiers.
          return 6000; // Durability
     }
     
     @Override
     public float m_6624_() {
          return 18.0F; // Mining speed
     }
     
     @Override
     public float m_6631_() {
          return 12.0F; // Attack damage
     }
     
     @Override
     public int m_6604_() {
          return 5; // Harvest level
     }
     
     @Override
     public int m_6601_() {
          return 35; // Enchanting value
     }
     
     @Override
     public Ingredient m_6282_() {
          return Ingredient.m_43929_(ModRegistry.SUPER_JOLTED_INGOT.get());
     }
}

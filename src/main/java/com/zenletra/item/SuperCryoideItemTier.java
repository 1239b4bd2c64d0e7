/*
 * Tool-tier constants for Super Cryoide items, shared through one INSTANCE and repaired with the
 * Super Cryoide ingot.
 */
package com.zenletra.item;

import com.zenletra.registry.ModRegistry;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class SuperCryoideItemTier implements Tier {
     public static final SuperCryoideItemTier INSTANCE = new SuperCryoideItemTier();
     
     @Override
     public int m_6609_() {
          return 5000; // Durability
     }
     
     @Override
     public float m_6624_() {
          return 16.0F; // Mining speed
     }
     
     @Override
     public float m_6631_() {
          // Every value here matches SuperInfernalItemTier; only the repair ingredient differs.
          return 10.0F; // Attack damage
     }
     
     @Override
     public int m_6604_() {
          return 5; // Harvest level
     }
     
     @Override
     public int m_6601_() {
          return 30; // Enchanting value
     }
     
     @Override
     public Ingredient m_6282_() {
          return Ingredient.m_43929_(ModRegistry.SUPER_CRYOIDE_INGOT.get());
     }
}

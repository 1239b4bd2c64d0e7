/*
 * Tool-tier constants for Super Cloud items, shared through one INSTANCE. Tools are repaired with
 * the same ingot as SuperCloudArmorMaterial.
 */
package com.zenletra.item;

import com.zenletra.registry.ModRegistry;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class SuperCloudItemTier implements Tier {
     public static final SuperCloudItemTier INSTANCE = new SuperCloudItemTier();
     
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
          // The attack value matches SolarItemTier, while durability and mining speed are higher.
          return 8.0F;
     }
     
     @Override
     public int m_6604_() {
          return 5;
     }
     
     @Override
     public int m_6601_() {
          return 60;
     }
     
     @Override
     public Ingredient m_6282_() {
          return Ingredient.m_43929_(ModRegistry.SUPER_CLOUD_INGOT.get());
     }
}

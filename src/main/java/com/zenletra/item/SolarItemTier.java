/*
 * Supplies the fixed tool-tier numbers for Solar items through one shared INSTANCE.
 */
package com.zenletra.item;

import com.zenletra.registry.ModRegistry;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class SolarItemTier implements Tier {
     public static final SolarItemTier INSTANCE = new SolarItemTier();
     
     @Override
     public int m_6609_() {
          return 4000; // Durability
     }
     
     @Override
     public float m_6624_() {
          return 14.0F; // Mining speed
     }
     
     @Override
     public float m_6631_() {
          return 8.0F; // Attack damage
     }
     
     @Override
     public int m_6604_() {
          return 4; // Harvest level
     }
     
     @Override
     public int m_6601_() {
          return 30; // Enchanting value
     }
     
     @Override
     public Ingredient m_6282_() {
          // The ingot is fetched from ModRegistry each time this method runs, not when the class
          // loads.
          return Ingredient.m_43929_(ModRegistry.SOLAR_INGOT.get());
     }
}

/*
 * Armor piece that picks its texture by slot and, while a player wears the whole Super Cloud set,
 * keeps movement effects running. onArmorTick acts only where f_46443_ is false, and only when
 * hasFullSuperCloudArmor finds the matching registered item in each of the four armor slots. A
 * partial set gives nothing.
 */
package com.zenletra.item;

import com.zenletra.registry.ModRegistry;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SuperCloudArmorItem extends ArmorItem {
     
     public SuperCloudArmorItem(ArmorMaterial material, EquipmentSlot slot, Properties properties) {
          super(material, slot, properties);
     }
     
     @Override
     public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
          // Leggings use the second texture layer; every other slot gets layer 1.
          if (slot == EquipmentSlot.LEGS) {
               return "zenletra:textures/models/armor/super_cloud_layer_2.png";
          }
          return "zenletra:textures/models/armor/super_cloud_layer_1.png";
     }
     
     // Called every tick while the armor is worn
     @Override
     public void onArmorTick(ItemStack stack, Level level, Player player) {
          // Each effect lasts 40 ticks and is reapplied on every tick, so it does not run out
          // while the full set is worn. It lasts at most 40 ticks after a piece comes off.
          if (!level.f_46443_ && hasFullSuperCloudArmor(player)) {
               // Remove any levitation effect
               if (player.m_21023_(MobEffects.f_19620_)) { // LEVITATION effect
                    // Because this check repeats every tick, any levitation put on the wearer is
                    // cleared on the next tick instead of lasting its full time.
                    player.m_21195_(MobEffects.f_19620_);
               }
               
               // Refill the air supply
               player.m_20301_(player.m_6062_());
               
               // Give a short, continuously refreshed speed effect
               player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 40, 1, false, false, true));
               
               // Give a short, continuously refreshed slow falling effect
               player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 40, 0, false, false, true));
          }
     }
     
     // Check if player has full Super Cloud Armor
     public static boolean hasFullSuperCloudArmor(Player player) {
          // The && chain stops at the first slot that does not match. The registry items are
          // looked up on every call.
          return player.m_6844_(EquipmentSlot.HEAD).m_150930_(ModRegistry.SUPER_CLOUD_HELMET.get()) &&
                 player.m_6844_(EquipmentSlot.CHEST).m_150930_(ModRegistry.SUPER_CLOUD_CHESTPLATE.get()) &&
                 player.m_6844_(EquipmentSlot.LEGS).m_150930_(ModRegistry.SUPER_CLOUD_LEGGINGS.get()) &&
                 player.m_6844_(EquipmentSlot.FEET).m_150930_(ModRegistry.SUPER_CLOUD_BOOTS.get());
     }
}

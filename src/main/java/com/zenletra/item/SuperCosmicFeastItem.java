/*
 * Food item that, once eaten, gives a player four long-lasting effects on top of the ordinary food
 * result.
 */
package com.zenletra.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SuperCosmicFeastItem extends Item {
     public SuperCosmicFeastItem(Properties properties) {
          // The food properties are attached to the passed Properties before the superclass
          // receives them, so every instance carries nutrition 20 and saturation 2.5F.
          super(properties.m_41489_(
               new FoodProperties.Builder()
                    .m_38760_(20)        // Nutrition value
                    .m_38758_(2.5F)      // Saturation
                    .m_38765_()          // Always edible
                    .m_38767_()          // Build
          ));
     }
     
     @Override
     public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
          // super.m_5922_ runs first, so the normal eating logic happens before the effects. Its
          // returned stack is passed back unchanged.
          ItemStack result = super.m_5922_(stack, level, entity);
          
          // A non-player entity that finishes eating gets only the ordinary result. Effects are
          // added only where level.m_5776_() is false.
          if (!level.m_5776_() && entity instanceof Player player) {
               // Apply strong beneficial effects
               player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 2400, 3)); // Absorption IV for 2 minutes
               player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 600, 1)); // Regeneration II for 30 seconds
               player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1200, 1)); // Resistance II for 1 minute
               player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 2400, 1)); // Speed II for 2 minutes
          }
          
          return result;
     }
}

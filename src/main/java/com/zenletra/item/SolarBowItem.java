/*
 * Fires a burning arrow when a player releases the bow, treating the draw as twice as long as it
 * was. The one override works only for a Player. It picks ammo or, in creative, a default arrow,
 * then turns the doubled draw time into a velocity and stops if that is under 0.1. Past that
 * check, the arrow is spawned and the bow is worn only where level.m_5776_() is false. The sound,
 * the ammo use and the use statistic happen on both sides.
 */
package com.zenletra.item;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class SolarBowItem extends BowItem {
     
     public SolarBowItem(Properties properties) {
          super(properties);
     }
     
     @Override
     public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
          // Get player entity
          if (entity instanceof Player player) {
               boolean isCreative = player.m_150110_().f_35937_;
               ItemStack ammoStack = player.m_6298_(stack);
               
               // useDuration is m_8105_(stack) minus timeLeft. Doubling it before m_40661_ lets a
               // short draw reach the power of a draw twice as long.
               int useDuration = this.m_8105_(stack) - timeLeft;
               // A non-creative player with no ammo gets nothing here: no arrow, no sound, no ammo
               // use and no statistic.
               if (!ammoStack.m_41619_() || isCreative) {
                    if (ammoStack.m_41619_()) {
                         // Fall back to a default arrow
                         ammoStack = new ItemStack(Items.f_42412_);
                    }
                    
                    // Calculate the arrow velocity
                    float velocity = m_40661_(useDuration * 2); // Increase velocity
                    if (velocity >= 0.1) {
                         if (!level.m_5776_()) {
                              // Use the ammo's arrow item, or a default arrow
                              ArrowItem arrowitem = (ArrowItem)(
                                   ammoStack.m_41720_() instanceof ArrowItem ? 
                                   ammoStack.m_41720_() : 
                                   Items.f_42412_
                              );
                              
                              // Create the arrow using the item's method
                              AbstractArrow abstractarrow = arrowitem.m_6394_(level, ammoStack, player);
                              // Launch speed is velocity * 4.5F with spread 0.2F, so velocity 0.5
                              // gives 2.25 and full velocity 1.0 gives 4.5.
                              abstractarrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 
                                   0.0F, velocity * 4.5F, 0.2F);
                              abstractarrow.m_20254_(5); // Set arrow on fire for 5 seconds
                              
                              if (velocity >= 0.8F) {
                                   abstractarrow.m_36762_(true); // Make arrow critical if fully charged
                              }
                              // Unused ammo leaves an arrow only a creative player can pick up.
                              if (isCreative) abstractarrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
                              
                              // Damage the bow
                              stack.m_41622_(1, player, holder -> holder.m_21190_(player.m_7655_()));
                              level.m_7967_(abstractarrow);
                         }

                         // Pitch is 1 / (r * 0.4 + 1.2) + velocity * 0.5, with r from nextFloat in
                         // [0, 1). At velocity 1.0 it lies just above 1.125 and at most about
                         // 1.333.
                         level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), 
                              SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0F, 
                              1.0F / (level.m_5822_().nextFloat() * 0.4F + 1.2F) + velocity * 0.5F);
                              
                         // Consume ammo if not in creative mode
                         if (!isCreative && !player.m_150110_().f_35937_) {
                              // The stack shrunk here is the one that supplied the ammo. When it
                              // reaches empty it is handed to the inventory's m_36057_.
                              ammoStack.m_41774_(1);
                              if (ammoStack.m_41619_()) {
                                   player.m_150109_().m_36057_(ammoStack);
                              }
                         }

                         // The statistic counts every release that passed the 0.1 velocity check,
                         // in creative too.
                         player.m_36246_(Stats.f_12982_.m_12902_(this));
                    }
               }
          }
     }
}

/*
 * Fires an arrow when a player releases this bow, using its own faster charge curve, a higher
 * launch speed and a scaled damage formula. m_5551_ checks ammo and derives power from
 * getFastPowerForTime. Where level.f_46443_ is false, it builds, tunes, tags and spawns the arrow
 * and applies durability. The sound, ammo use and stat then run whether or not that branch ran.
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class JoltedBowItem extends BowItem {
    public JoltedBowItem(Item.Properties properties) {
        super(properties);
    }
    
    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (entity instanceof Player player) {
            // Creative mode or any level of f_44952_ lets the bow fire with no ammo and without
            // spending any.
            boolean isCreativeOrInfinity = player.m_150110_().f_35937_ || 
                          net.minecraft.world.item.enchantment.EnchantmentHelper.m_44843_(
                              net.minecraft.world.item.enchantment.Enchantments.f_44952_, stack) > 0;
            
            ItemStack ammoStack = player.m_6298_(stack);
            
            // With no ammo and neither condition, the release does nothing, not even the sound.
            if (!ammoStack.m_41619_() || isCreativeOrInfinity) {
                // An empty ammo stack is replaced by a new Items.f_42412_ stack. This happens only
                // when isCreativeOrInfinity is true, so the replacement is never shrunk further
                // down.
                if (ammoStack.m_41619_()) {
                    ammoStack = new ItemStack(Items.f_42412_);
                }
                
                int drawTime = this.m_8105_(stack) - timeLeft;
                float power = getFastPowerForTime(drawTime);
                
                // Power below 0.1 ignores the release. On the fast curve one tick gives about
                // 0.089 and two ticks give 0.1875, so two ticks is the shortest charge that fires.
                if (!(power < 0.1)) {
                    if (!level.f_46443_) {
                        // If the ammo item is not an ArrowItem, Items.f_42412_ is cast and used to
                        // create the arrow instead.
                        ArrowItem arrowItem = (ammoStack.m_41720_() instanceof ArrowItem) 
                            ? (ArrowItem) ammoStack.m_41720_() 
                            : (ArrowItem) Items.f_42412_;
                        
                        AbstractArrow abstractarrow = arrowItem.m_6394_(level, ammoStack, player);
                        
                        // Launch speed is power * 4.5 with spread 0.5, so a full charge launches
                        // at 4.5.
                        abstractarrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power * 4.5F, 0.5F);
                        
                        // Exact equality holds because getFastPowerForTime clamps to exactly 1.0F
                        // once the charge reaches eight ticks.
                        if (power == 1.0F) {
                            abstractarrow.m_36762_(true);
                        }
                        // Unused ammo leaves an arrow only a creative player can pick up.
                        if (isCreativeOrInfinity) abstractarrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
                        
                        // Boosted base damage
                        abstractarrow.m_36781_(abstractarrow.m_36789_() * 1.8 + 4.0);
                        
                        // The f_44988_ bonus is added after the 1.8 scale and the +4.0, so it is
                        // not scaled. For example, a value of 2.0 becomes 7.6, and level 3 then
                        // adds 2.25 + 0.5 for 10.35.
                        int powerLevel = net.minecraft.world.item.enchantment.EnchantmentHelper.m_44843_(
                            net.minecraft.world.item.enchantment.Enchantments.f_44988_, stack);
                        if (powerLevel > 0) {
                            abstractarrow.m_36781_(abstractarrow.m_36789_() + powerLevel * 0.75 + 0.5);
                        }

                        int punchLevel = net.minecraft.world.item.enchantment.EnchantmentHelper.m_44843_(
                            net.minecraft.world.item.enchantment.Enchantments.f_44989_, stack);
                        if (punchLevel > 0) {
                            abstractarrow.m_36735_(punchLevel);
                        }

                        if (net.minecraft.world.item.enchantment.EnchantmentHelper.m_44843_(
                            net.minecraft.world.item.enchantment.Enchantments.f_44990_, stack) > 0) {
                            abstractarrow.m_20254_(100);
                        }

                        // Tag the arrow as fired from the Jolted bow
                        abstractarrow.getPersistentData().m_128379_("JoltedArrow", true);
                        
                        // Durability is charged only when an arrow is actually created, after
                        // tuning and before spawning.
                        stack.m_41622_(1, player, (p) -> {
                            p.m_21190_(player.m_7655_());
                        });
                        
                        level.m_7967_(abstractarrow);
                    }
                    
                    // Pitch is 1 / (r * 0.4 + 1.2) + power * 0.5 for the random float r. With r =
                    // 0.5 at full power, that is about 0.714 + 0.5 = 1.214.
                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0F,
                            1.0F / (level.m_5822_().nextFloat() * 0.4F + 1.2F) + power * 0.5F);
                    
                    // Arrow consumption
                    if (!isCreativeOrInfinity && !player.m_150110_().f_35937_) {
                        // This is reached only when neither creative nor f_44952_ applies; once
                        // the shrink empties the stack, it is passed to m_150109_().m_36057_.
                        ammoStack.m_41774_(1);
                        if (ammoStack.m_41619_()) {
                            player.m_150109_().m_36057_(ammoStack);
                        }
                    }
                    
                    player.m_36246_(Stats.f_12982_.m_12902_(this));
                }
            }
        }
    }
    
    /**
     * Computes f = t / 8, then (f * f + 2f) / 3, capped at 1. For example, 4 ticks gives 0.5, then
     * 0.417; 8 ticks gives exactly 1, and longer charges stay at 1.
     */
    public static float getFastPowerForTime(int chargeTicks) {
        float f = chargeTicks / 8.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        if (f > 1.0F) {
            f = 1.0F;
        }
        return f;
    }
}

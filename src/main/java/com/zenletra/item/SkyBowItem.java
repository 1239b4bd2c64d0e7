/*
 * Fires an arrow on release using the inherited m_40661_ with doubled charge ticks. Ammo is
 * substituted only for creative players. Arrow creation, tuning and spawning run where
 * level.m_5776_() is false, while the sound, ammo use and stat run on either side once velocity
 * reaches 0.1.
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

public class SkyBowItem extends BowItem {
    public SkyBowItem(Item.Properties properties) {
        super(properties);
    }
    
    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        // Non-player users get no arrow, sound or stat.
        if (!(entity instanceof Player player)) return;
        
        boolean isCreative = player.m_150110_().f_35937_;
        ItemStack ammoStack = player.m_6298_(stack);
        int useDuration = this.m_8105_(stack) - timeLeft;
        
        // Unlike the Jolted bow, only creative mode allows firing with no ammo; no enchantment is
        // read here.
        if (!ammoStack.m_41619_() || isCreative) {
            if (ammoStack.m_41619_()) {
                ammoStack = new ItemStack(Items.f_42412_);
            }
            
            // Charges twice as fast as the normal draw time
            float velocity = m_40661_(useDuration * 2);
            
            if (velocity >= 0.1) {
                if (!level.m_5776_()) {
                    ArrowItem arrowitem = (ammoStack.m_41720_() instanceof ArrowItem) 
                        ? (ArrowItem)ammoStack.m_41720_() 
                        : (ArrowItem) Items.f_42412_;
                    AbstractArrow abstractarrow = arrowitem.m_6394_(level, ammoStack, player);
                    
                    abstractarrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, velocity * 4.0F, 0.4F);
                    
                    // The m_36762_(true) flag is set from velocity 0.8 upward, not only at full
                    // charge.
                    if (velocity >= 0.8F) {
                        abstractarrow.m_36762_(true);
                    }
                    // Unused ammo leaves an arrow only a creative player can pick up.
                    if (isCreative) abstractarrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
                    
                    // Durability is used only when an arrow is actually created.
                    stack.m_41622_(1, player, (p) -> {
                        p.m_21190_(player.m_7655_());
                    });
                    
                    level.m_7967_(abstractarrow);
                }
                
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                             SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0F, 
                             1.0F / (level.m_5822_().nextFloat() * 0.4F + 1.2F) + velocity * 0.5F);
                
                // The second f_35937_ read repeats isCreative, so ammo is spent only by
                // non-creative players. A substituted stack exists only for creative players, so
                // it is never shrunk.
                if (!isCreative && !player.m_150110_().f_35937_) {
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

/*
 * Defines a bow whose release handler acts only for a Player whose draw reaches a power of 0.1. On
 * the server it spawns one arrow with high speed, a fixed value from m_36781_ and m_20254_(10),
 * then plays a release sound whatever the f_46443_ flag. It keeps BowItem's draw curve but never
 * looks in the inventory for ammunition.
 */
package com.zenletra.item;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class AstralBowItem extends BowItem {

    public AstralBowItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        // Non-player users get nothing: no arrow and no sound.
        if (!(entity instanceof Player player)) return;

        // Draw time is the full use duration minus the ticks left, and m_40661_ turns that into
        // the power compared below.
        int useDuration = this.m_8105_(stack) - timeLeft;
        float power = BowItem.m_40661_(useDuration);

        if (power >= 0.1) {
            if (!level.f_46443_) {
                // The stack is this bow, never an ArrowItem, so this always yields Items.f_42412_.
                // No arrow is taken from the inventory, so the arrow is for creative pickup only.
                ArrowItem arrowItem = (ArrowItem) (stack.m_41720_() instanceof ArrowItem ? stack.m_41720_() : Items.f_42412_);
                // The arrow is built from a fresh ItemStack, so nothing is taken from the player.
                AbstractArrow arrow = arrowItem.m_6394_(level, new ItemStack(Items.f_42412_), player);

                // Velocity is power times 4.5 with inaccuracy 0.5; for example, power 1.0 gives
                // 4.5 and power 0.5 gives 2.25.
                arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power * 4.5F, 0.5F);
                // Set to 20.0 whatever the power, so the draw changes only the speed passed above.
                arrow.m_36781_(20.0);
                arrow.m_20254_(10);
                arrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;

                // The arrow is added to the level only inside the server-side branch.
                level.m_7967_(arrow);
            }

            // The sound sits outside the f_46443_ check, so both sides request it. Pitch is 1 /
            // (random value in [1.2, 1.6)) plus half the power, so power 1.0 gives roughly 1.125
            // to 1.33.
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11687_,
                    SoundSource.PLAYERS,
                    1.0F,
                    1.0F / (level.m_5822_().nextFloat() * 0.4F + 1.2F) + power * 0.5F);
        }
    }
}

/*
 * Replaces the bow's release handling with a faster-drawing, stronger shot, and only for players.
 * On release it finds ammo and scores the draw. It creates and launches the arrow only where
 * level.m_5776_() is false, then plays the sound, charges the ammo and records a stat.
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

public class VoidBowItem extends BowItem {

    public VoidBowItem(Properties properties) {
        super(properties);
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (entity instanceof Player player) {
            boolean isCreative = player.m_150110_().f_35937_;
            ItemStack ammo = player.m_6298_(stack);
            // Ticks held, taken as m_8105_ minus the remaining use time.
            int time = m_8105_(stack) - timeLeft;

            // Without ammo the shot goes ahead only when isCreative is set. It then
            // fires a new default arrow stack, leaving the inventory untouched.
            if (ammo.m_41619_() && !isCreative)
                return;

            if (ammo.m_41619_())
                ammo = new ItemStack(Items.f_42412_);

            // Draws twice as fast as a normal bow
            float pull = m_40661_(time * 2);
            // Draws that score below 0.1 fire nothing and use no ammo.
            if (pull < 0.1)
                return;

            if (!level.m_5776_()) {

                // When the ammo item is not an ArrowItem, the projectile is made by Items.f_42412_
                // instead.
                ArrowItem arrowItem = (ammo.m_41720_() instanceof ArrowItem)
                        ? (ArrowItem) ammo.m_41720_()
                        : (ArrowItem) Items.f_42412_;

                AbstractArrow arrow = arrowItem.m_6394_(level, ammo, player);

                // Speed scales with pull, reaching 4.5 at full draw, and a pull of 0.8 or more
                // sets m_36762_ on the arrow.
                arrow.m_37251_(player, player.m_146909_(), player.m_146908_(),
                        0, pull * 4.5f, 0.2f);

                if (pull >= 0.8f)
                    arrow.m_36762_(true);
                // Unused ammo leaves an arrow only a creative player can pick up.
                if (isCreative)
                    arrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;


                stack.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));

                level.m_7967_(arrow);
            }


            // Pitch is 1 over a random value in [1.2, 1.6), which gives 0.625 to about 0.83, plus
            // up to 0.5 from pull.
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0f,
                    1.0f / (level.m_5822_().nextFloat() * 0.4f + 1.2f) + pull * 0.5f);

            // Creative players keep their ammo. Otherwise one item is used, and a stack left empty
            // is passed to the inventory's m_36057_.
            if (!isCreative && !player.m_150110_().f_35937_) {
                ammo.m_41774_(1);
                if (ammo.m_41619_())
                    player.m_150109_().m_36057_(ammo);
            }
            player.m_36246_(Stats.f_12982_.m_12902_(this));
        }
    }
}

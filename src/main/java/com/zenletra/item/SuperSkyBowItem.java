/*
 * Handles releasing this bow for a player who has ammo or is in creative. Double the charge goes
 * to m_40661_, and if the result reaches 0.1 an arrow is built, aimed and spawned where
 * level.m_5776_() is false. Then, on every level, a sound plays, the ammo stack is adjusted
 * outside creative and a stat is recorded.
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

public class SuperSkyBowItem extends BowItem {

    public SuperSkyBowItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (entity instanceof Player player) {
            boolean isCreative = player.m_150110_().f_35937_;
            ItemStack ammoStack = player.m_6298_(stack);

            // Charge is m_8105_(stack) minus timeLeft; for example 100 and 90 give 10, which is
            // doubled to 20 below.
            int useDuration = this.m_8105_(stack) - timeLeft;

            if (!ammoStack.m_41619_() || isCreative) {
                // Only a creative player gets here while m_41619_() is true, so a fresh
                // Items.f_42412_ stack lets later code treat ammoStack as real ammo.
                if (ammoStack.m_41619_()) {
                    ammoStack = new ItemStack(Items.f_42412_);
                }

                // Charge counts double, so the bow draws faster
                float velocity = m_40661_(useDuration * 2); 
                // A result under 0.1 ends the release with no arrow, sound, ammo change or stat.
                if (velocity >= 0.1D) {
                    if (!level.m_5776_()) {
                        // Ammo whose item is not an ArrowItem falls back to Items.f_42412_, and
                        // the cast needs that item to be an ArrowItem.
                        ArrowItem arrowitem = (ArrowItem)(ammoStack.m_41720_() instanceof ArrowItem ? ammoStack.m_41720_() : Items.f_42412_);
                        AbstractArrow abstractarrow = arrowitem.m_6394_(level, ammoStack, player);

                        // Velocity multiplier x4.8 and inaccuracy 0.3
                        abstractarrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, velocity * 4.8F, 0.3F);

                        // A strong enough charge makes the arrow critical
                        if (velocity >= 0.8F) {
                            abstractarrow.m_36762_(true); 
                        }
                        // Unused ammo leaves an arrow only a creative player can pick up.
                        if (isCreative) abstractarrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;

                        stack.m_41622_(1, player, (p) -> {
                            p.m_21190_(player.m_7655_());
                        });

                        level.m_7967_(abstractarrow);
                    }

                    // Pitch is 1 / (r * 0.4 + 1.2) + velocity * 0.5; r = 0.5 at velocity 1.0 gives
                    // about 0.714 + 0.5 = 1.214.
                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0F, 1.0F / (level.m_5822_().nextFloat() * 0.4F + 1.2F) + velocity * 0.5F);

                    // Outside creative the ammo stack gets m_41774_(1), and if m_41619_() then
                    // holds, it is passed to the inventory's m_36057_.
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
}

/*
 * A drink with four long effects. m_7203_ starts use through ItemUtils.m_150959_ with a DRINK
 * animation lasting 32. On finish, m_5922_ records the drink for a ServerPlayer and, with f_46443_
 * false, applies the effects. It then uses up one drink for a Player lacking the f_35937_ ability
 * and hands back a bottle. The trigger sees the stack before it is shrunk.
 */
package com.zenletra.item;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class GalaxyDrinkItem extends Item {

    public GalaxyDrinkItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public ItemStack m_5922_(ItemStack pStack, Level pLevel, LivingEntity pEntityLiving) {
        // The base result is discarded; the drink is used up below.
        super.m_5922_(pStack, pLevel, pEntityLiving);
        
        if (pEntityLiving instanceof ServerPlayer serverPlayer) {
            CriteriaTriggers.f_10592_.m_23682_(serverPlayer, pStack);
            serverPlayer.m_36246_(Stats.f_12982_.m_12902_(this));
        }
        
        if (!pLevel.f_46443_) {
            // 3600 ticks is 3 minutes each; the first three run at amplifier 1 (level II), the
            // last at amplifier 0.
            pEntityLiving.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 3600, 1));
            pEntityLiving.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 3600, 1));
            pEntityLiving.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 3600, 1));
            pEntityLiving.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 3600, 0));
        }
        
        // Non-Player entities keep the stack whole and get no bottle.
        if (pEntityLiving instanceof Player player) {
            if (!player.m_150110_().f_35937_) {
                pStack.m_41774_(1);
                // When the last drink is used up, a bottle replaces it.
                if (pStack.m_41619_()) {
                    return new ItemStack(Items.f_42590_);
                }
                // With drinks left, the bottle goes to the inventory through m_36054_, and
                // m_36176_ drops it only when that returns false.
                ItemStack glassBottle = new ItemStack(Items.f_42590_);
                if (!player.m_150109_().m_36054_(glassBottle)) {
                    player.m_36176_(glassBottle, false);
                }
            }
        }
        
        return pStack;
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        // 32 matches HyperEnergeticBottleItem; EnergeticBucketItem uses 40.
        return 32;
    }

    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.DRINK;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        return ItemUtils.m_150959_(pLevel, pPlayer, pHand);
    }
}

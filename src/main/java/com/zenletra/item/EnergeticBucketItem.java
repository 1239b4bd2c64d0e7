/*
 * A drinkable bucket. m_7203_ hands use to ItemUtils.m_150959_ with a DRINK animation. When use
 * finishes, m_5922_ records the drink for a ServerPlayer and, with f_46443_ false, applies two
 * long effects with a sound and particle burst. It then uses up one bucket for a Player lacking
 * the f_35937_ ability and gives back an empty bucket. Both sound hooks return
 * SoundEvents.f_11911_.
 */
package com.zenletra.item;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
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

public class EnergeticBucketItem extends Item {

    public EnergeticBucketItem(Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack m_5922_(ItemStack pStack, Level pLevel, LivingEntity pLivingEntity) {
        // The inherited return value is ignored; the stack is handled below.
        super.m_5922_(pStack, pLevel, pLivingEntity);
        
        if (pLivingEntity instanceof ServerPlayer serverPlayer) {
            // The trigger and stat run before the stack is shrunk, so they receive the stack as it
            // was drunk.
            CriteriaTriggers.f_10592_.m_23682_(serverPlayer, pStack);
            serverPlayer.m_36246_(Stats.f_12982_.m_12902_(this));
        }
        
        if (!pLevel.f_46443_) {
            // 2400 ticks is 2 minutes; amplifiers 3 and 1 are levels IV and II, both shown with
            // particles and an icon.
            pLivingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 2400, 3, false, true, true));
            pLivingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 2400, 1, false, true, true));
            
            if (pLevel instanceof ServerLevel serverLevel) {
                // The sound plays at the entity's m_142538_() with volume 1.0 and pitch 0.9.
                serverLevel.m_5594_(null, pLivingEntity.m_142538_(),
                    SoundEvents.f_12321_, SoundSource.PLAYERS, 1.0F, 0.9F);
                // 50 particles of f_175830_ are centred 1.0 above the entity's m_20186_() value,
                // spread by 0.5, 0.6 and 0.5 at speed 0.1.
                serverLevel.m_8767_(ParticleTypes.f_175830_,
                    pLivingEntity.m_20185_(), pLivingEntity.m_20186_() + 1.0, pLivingEntity.m_20189_(),
                    50, 0.5, 0.6, 0.5, 0.1);
            }
        }
        
        // Entities that are not a Player, and players whose m_150110_().f_35937_ is set, keep the
        // stack whole and get no bucket back.
        if (pLivingEntity instanceof Player player && !player.m_150110_().f_35937_) {
            pStack.m_41774_(1);
            // When the last one is drunk, the empty bucket takes its place in the hand; otherwise
            // it is added to the inventory, or dropped when it is full.
            if (pStack.m_41619_()) {
                return new ItemStack(Items.f_42446_);
            } else {
                ItemStack empty = new ItemStack(Items.f_42446_);
                if (!player.m_150109_().m_36054_(empty)) player.m_36176_(empty, false);
            }
        }
        
        return pStack;
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        // 40, longer than the 32 used by the other drinks in this package.
        return 40;
    }

    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.DRINK;
    }

    @Override
    public SoundEvent m_6023_() {
        return SoundEvents.f_11911_;
    }

    @Override
    public SoundEvent m_6061_() {
        return SoundEvents.f_11911_;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        return ItemUtils.m_150959_(pLevel, pPlayer, pHand);
    }
}

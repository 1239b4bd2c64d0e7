/*
 * A harsh drink. On finish it records the drink for a ServerPlayer and, with f_46443_ false,
 * applies three short strong effects, calls m_7311_(300) and deals 12 damage. It posts a chat line
 * if m_21224_() then holds, strips worn armor that EnergizedPlasmaFluidBlock.isWoodArmor accepts,
 * and plays sound and particles. Finally it uses up one bottle for a Player lacking the f_35937_
 * ability and gives back an empty bottle.
 */
package com.zenletra.item;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class HyperEnergeticBottleItem extends Item {

    public HyperEnergeticBottleItem(Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack m_5922_(ItemStack pStack, Level pLevel, LivingEntity pLivingEntity) {
        super.m_5922_(pStack, pLevel, pLivingEntity);
        
        if (pLivingEntity instanceof net.minecraft.server.level.ServerPlayer serverPlayer) {
            net.minecraft.advancements.CriteriaTriggers.f_10592_.m_23682_(serverPlayer, pStack);
            // Trigger and stat run on the unshrunk stack, as in the other drinks.
            serverPlayer.m_36246_(Stats.f_12982_.m_12902_(this));
        }
        
        if (!pLevel.f_46443_) {
            // 240 ticks is 12 seconds; amplifiers 4, 2 and 2 are levels V, III and III.
            pLivingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 240, 4, false, true, true));
            pLivingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 240, 2, false, true, true));
            pLivingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 240, 2, false, true, true));
            pLivingEntity.m_7311_(300);
            // 12.0F of DamageSource.f_19308_ damage, six hearts, dealt after the three effects
            // above are in place.
            pLivingEntity.m_6469_(net.minecraft.world.damagesource.DamageSource.f_19308_, 12.0F);

            // m_21224_() is read straight after the damage, so this drink's hit counts; entities
            // that are not a ServerPlayer get no message.
            if (pLivingEntity.m_21224_() && pLivingEntity instanceof net.minecraft.server.level.ServerPlayer sp) {
                // The drinker's m_6302_() is put before the fixed text, and the line goes out
                // through m_20194_().m_6846_().m_11264_ as ChatType.SYSTEM with Util.f_137441_.
                net.minecraft.network.chat.Component msg = new net.minecraft.network.chat.TextComponent(
                    sp.m_6302_() + " drank too much plasma and melted from the inside out.");
                sp.m_20194_().m_6846_().m_11264_(msg,
                    net.minecraft.network.chat.ChatType.SYSTEM, net.minecraft.Util.f_137441_);
            }

            // Worn wooden armor pieces are destroyed
            for (EquipmentSlot slot : new EquipmentSlot[]{ EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET }) {
                ItemStack armorPiece = pLivingEntity.m_6844_(slot);
                // Empty slots are skipped before isWoodArmor is asked.
                if (!armorPiece.m_41619_() && com.zenletra.block.EnergizedPlasmaFluidBlock.isWoodArmor(armorPiece)) {
                    pLivingEntity.m_8061_(slot, ItemStack.f_41583_);
                    // One sound per removed piece, so a full wooden set plays it four times; it
                    // goes through pLevel rather than serverLevel.
                    pLevel.m_5594_(null, pLivingEntity.m_142538_(),
                        SoundEvents.f_12630_, SoundSource.PLAYERS, 1.0F, 0.8F);
                }
            }

            if (pLevel instanceof net.minecraft.server.level.ServerLevel serverLevel) {
                serverLevel.m_5594_(null, pLivingEntity.m_142538_(),
                    SoundEvents.f_12090_, SoundSource.PLAYERS, 0.8F, 1.4F);
                // Two bursts share one centre, 1.0 above m_20186_(): 40 of f_175830_, then 30 of
                // f_123810_.
                serverLevel.m_8767_(ParticleTypes.f_175830_,
                    pLivingEntity.m_20185_(), pLivingEntity.m_20186_() + 1.0, pLivingEntity.m_20189_(),
                    40, 0.4, 0.6, 0.4, 0.1);
                serverLevel.m_8767_(ParticleTypes.f_123810_,
                    pLivingEntity.m_20185_(), pLivingEntity.m_20186_() + 1.0, pLivingEntity.m_20189_(),
                    30, 0.4, 0.6, 0.4, 0.1);
            }
        }

        // Only a Player lacking m_150110_().f_35937_ loses an item; other entities keep the stack
        // whole.
        if (pLivingEntity instanceof Player player && !player.m_150110_().f_35937_) {
            pStack.m_41774_(1);
            // When the last one is drunk, the bottle takes its place in the hand; otherwise it is
            // added to the inventory, or dropped when it is full.
            if (pStack.m_41619_()) {
                return new ItemStack(Items.f_42590_);
            } else {
                ItemStack empty = new ItemStack(Items.f_42590_);
                if (!player.m_150109_().m_36054_(empty)) player.m_36176_(empty, false);
            }
        }

        return pStack;
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        // 32, the same as GalaxyDrinkItem.
        return 32;
    }

    @Override
    public net.minecraft.world.item.UseAnim m_6164_(ItemStack pStack) {
        return net.minecraft.world.item.UseAnim.DRINK;
    }

    @Override
    public net.minecraft.sounds.SoundEvent m_6023_() {
        return SoundEvents.f_11911_;
    }

    @Override
    public net.minecraft.sounds.SoundEvent m_6061_() {
        return SoundEvents.f_11911_;
    }

    @Override
    public net.minecraft.world.InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        return net.minecraft.world.item.ItemUtils.m_150959_(pLevel, pPlayer, pHand);
    }
}

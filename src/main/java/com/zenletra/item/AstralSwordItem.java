/*
 * Defines a sword whose hit handler acts only when f_46443_ is false. It calls m_20254_(10) on the
 * target and deals an extra 15 through DamageSource.f_19308_. On a ServerLevel it adds two
 * particle bursts at the target, then it plays a sound at the target's position. It finally defers
 * to SwordItem for the returned result.
 */
package com.zenletra.item;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;

public class AstralSwordItem extends SwordItem {

    public AstralSwordItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        Level level = attacker.f_19853_;

        if (!level.f_46443_) {
            // Called before the extra damage, so it applies whatever m_6469_ does with the 15.
            target.m_20254_(10);
            // A flat 15 on top of the sword's normal hit, dealt through a separate damage source.
            // The hit's invulnerability window is cleared first, so it absorbs none of the 15.
            target.f_19802_ = 0;
            target.m_6469_(DamageSource.f_19308_, 15.0F);

            // A pattern check rather than a cast, so a level that is not a ServerLevel just skips
            // the particles.
            if (level instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123810_,
                        target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(), 30, 0.4, 0.5, 0.4, 0.1);
                serverLevel.m_8767_(ParticleTypes.f_123799_,
                        target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(), 20, 0.4, 0.5, 0.4, 0.1);
            }

            // Unlike the particles, the sound is not inside the ServerLevel check and only needs
            // f_46443_ to be false.
            level.m_5594_(null, target.m_142538_(), SoundEvents.f_144243_, SoundSource.PLAYERS, 1.5F, 1.2F);
        }

        // The super call runs after the extra effects, so SwordItem still does its own hit
        // handling and decides the return value.
        return super.m_7579_(stack, target, attacker);
    }
}

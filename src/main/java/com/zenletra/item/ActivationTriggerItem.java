/*
 * Defines a usable item whose use handler acts only when the level's f_46443_ flag is false. In
 * that case it applies three timed status effects to the user and spawns three particle bursts and
 * two sounds at the user's position. It then shows a styled message and starts a cooldown of 100
 * on this item. The handler returns the held stack in every case. The tooltip method appends two
 * fixed lines that do not depend on the stack or the level.
 */
package com.zenletra.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * The Celestial Resonance item – a rare find inside Celestial Sanctuaries.
 * When right-clicked, grants status effects, spawns particles and plays sounds.
 */
public class ActivationTriggerItem extends Item {

    public ActivationTriggerItem(Properties properties) {
        // Rarity.EPIC and m_41487_(16) are applied to the caller's Properties before Item sees
        // them, so they come after whatever the caller set.
        super(properties.m_41487_(16).m_41497_(Rarity.EPIC));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // The stack in the used hand is looked up once and handed back unchanged; nothing in this
        // handler consumes it.
        ItemStack stack = player.m_21120_(hand);

        if (!level.f_46443_) {
            // The cast relies on the guard above: a Level that reaches this branch is treated as a
            // ServerLevel, and any other kind would throw ClassCastException here.
            ServerLevel serverLevel = (ServerLevel) level;

            // Status effects
            player.m_7292_(new MobEffectInstance(MobEffects.f_19592_, 600, 0, false, true, true));
            // MobEffectInstance takes its duration in ticks and a zero-based amplifier. So 600
            // with amplifier 1 is 30 seconds at level II, while the line above gives 30 seconds at
            // level I.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 600, 1, false, true, true));
            // This effect lasts 200 ticks (10 seconds) and passes false for visible, so it shows
            // no particles but still shows its icon.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 200, 0, false, false, true));

            // Celestial particle burst
            serverLevel.m_8767_(ParticleTypes.f_123810_,
                    player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 35, 0.5, 0.5, 0.5, 0.08);
            // Each burst is centred one block above the player's y coordinate. The arguments after
            // the position are count, spread per axis and speed, for example 25 particles spread
            // 0.5 on each axis at 0.05.
            serverLevel.m_8767_(ParticleTypes.f_175821_,
                    player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 25, 0.5, 0.5, 0.5, 0.05);
            // This third burst has a tighter spread (0.4 per axis) and fewer particles (20) than
            // the first two.
            serverLevel.m_8767_(ParticleTypes.f_175830_,
                    player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 20, 0.4, 0.4, 0.4, 0.05);

            // Sound effects
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11736_, SoundSource.PLAYERS, 1.2f, 1.5f);
            // The two sounds are layered at the same spot, with volume and pitch 1.0 and 1.2 here
            // against 1.2 and 1.5 above.
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11871_, SoundSource.PLAYERS, 1.0f, 1.2f);

            // Message
            player.m_5661_(new TextComponent("Celestial resonance activated!")
                    .m_130944_(ChatFormatting.AQUA, ChatFormatting.BOLD), true);

            // Cooldown
            player.m_36335_().m_41524_(this, 100);
        }

        // Reached whether or not the branch ran, so the same stack comes back on both values of
        // f_46443_; only the flag passed in differs.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // Both lines are added on every call, and stack, level and flag are all ignored.
        tooltip.add(new TextComponent("Celestial Resonance Trigger")
                .m_130944_(ChatFormatting.BLUE, ChatFormatting.ITALIC));
        tooltip.add(new TextComponent("Found within the rare Celestial Sanctuaries of the Energized Dimension.")
                .m_130940_(ChatFormatting.GRAY));
    }
}

/*
 * Food item whose eating also applies two timed effects, on the server only.
 */
package com.zenletra.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Solar Energy Bar - a food item that grants Speed II and Haste when eaten.
 */
public class SolarEnergyBarItem extends Item {

    public SolarEnergyBarItem(Item.Properties properties) {
        // Food values are 8 hunger points and a 1.6 saturation modifier.
        super(properties.m_41489_(new FoodProperties.Builder()
                .m_38760_(8)
                .m_38758_(1.6f)
                .m_38767_()));
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // Effects are applied after the base eating logic runs, and the stack it returns is passed
        // back unchanged.
        ItemStack result = super.m_5922_(stack, level, entity);
        // Only server-side players receive effects. 900 ticks is 45 seconds at amplifier 1 (level
        // II), and 600 ticks is 30 seconds at level I.
        if (!level.m_5776_() && entity instanceof Player player) {
            // Grant Speed II
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 900, 1));
            // Grant Haste
            player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 600, 0));
        }
        return result;
    }
}

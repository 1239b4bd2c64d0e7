/*
 * Defines a food item whose eating step adds two timed effects to a player after the inherited
 * eating logic has run.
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

public class InfernalJerkyItem extends Item {
    public InfernalJerkyItem(Properties properties) {
        // A new food settings object is built for each constructor call and attached to the given
        // properties before they reach Item.
        super(properties.m_41489_(new FoodProperties.Builder()
                .m_38760_(8)
                .m_38758_(1.5f)
                .m_38757_()
                .m_38767_()));
    }
    
    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // super runs first and its result is returned unchanged, so the effects are added on top
        // of normal eating.
        ItemStack result = super.m_5922_(stack, level, entity);
        
        // Effects go only to a Player and only when level.m_5776_() is false; other entities that
        // eat this get none. The durations of 600 and 300 are in ticks, with amplifier 0.
        if (!level.m_5776_() && entity instanceof Player player) {
            // Apply fire resistance and strength
            player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 600, 0));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 300, 0));
        }
        
        return result;
    }
}

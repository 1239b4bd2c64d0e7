/*
 * A food item whose m_5922_ keeps the inherited result. For a Player, and only when
 * pLevel.m_5776_() is false, it also calls m_20095_ and applies a 30-second effect.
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

public class CryoideIceFruitItem extends Item {

    public CryoideIceFruitItem(Properties pProperties) {
        // The FoodProperties built from m_38760_(6), m_38758_(1.2f) and m_38767_() are attached
        // through m_41489_ before the properties reach the superclass.
        super(pProperties.m_41489_(new FoodProperties.Builder()
            .m_38760_(6)
            .m_38758_(1.2f)
            .m_38767_()));
    }

    @Override
    public ItemStack m_5922_(ItemStack pStack, Level pLevel, LivingEntity pEntityLiving) {
        ItemStack result = super.m_5922_(pStack, pLevel, pEntityLiving);
        
        if (!pLevel.m_5776_() && pEntityLiving instanceof Player player) {
            player.m_20095_();
            
            // 600 ticks is 30 seconds, at amplifier 0.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 600, 0));
        }
        
        return result;
    }
}

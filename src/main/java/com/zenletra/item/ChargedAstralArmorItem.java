/*
 * Defines an armor item that follows the same per-tick pattern as AstralArmorItem, with higher
 * amplifiers and its own textures. getArmorTexture returns one path for LEGS and another for every
 * other slot, whatever the stack or entity. Each tick with f_46443_ false, a full set of this
 * class sets f_35936_ on m_150110_(), calls m_6885_ and re-adds six effects. Otherwise, unless
 * m_7500_ or m_5833_ holds, it clears the flag and calls m_6885_.
 */
package com.zenletra.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ChargedAstralArmorItem extends ArmorItem {

    public ChargedAstralArmorItem(ArmorMaterial material, EquipmentSlot slot, Item.Properties props) {
        super(material, slot, props);
    }

    /**
     * Both branches return a fixed string, and the type argument is ignored, so every layer
     * request for a slot gets the same path.
     */
    @Nullable
    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // Only LEGS takes layer 2, so HEAD, CHEST and FEET share layer 1.
        if (slot == EquipmentSlot.LEGS) {
            return "zenletra:textures/models/armor/charged_astral_layer_2.png";
        }
        return "zenletra:textures/models/armor/charged_astral_layer_1.png";
    }

    @Override
    public void onArmorTick(ItemStack stack, Level level, Player player) {
        // The set bonus runs only off the client and only with the full charged set.
        if (!level.f_46443_ && hasFullChargedAstralArmor(player)) {
            player.m_150110_().f_35936_ = true;
            player.m_6885_();

            // The same 40-tick window as the Astral set: the effects last two seconds and are
            // renewed every tick while the full set is worn.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 40, 0, false, false, true));

            // 240 ticks, the same as the Astral set gives this effect.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 240, 0, false, false, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 40, 0, false, false, true));
            // These amplifiers are one step above AstralArmorItem's: 2, 2 and 3 instead of 1, 1
            // and 2, that is levels III, III and IV.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 40, 2, false, false, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 40, 2, false, false, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 40, 3, false, false, true));
        } else if (!level.f_46443_ && !player.m_7500_() && !player.m_5833_()) {
            // A piece came off: the flight the set gave ends, save in creative or spectator.
            player.m_150110_().f_35936_ = false;
            // The same clearing path as AstralArmorItem; it runs only from the tick of a worn
            // piece of this class.
            player.m_6885_();
        }
    }

    /**
     * Only ChargedAstralArmorItem pieces count, so a mix with plain Astral pieces fails both this
     * check and hasFullAstralArmor.
     */
    public static boolean hasFullChargedAstralArmor(Player player) {
        ItemStack head  = player.m_6844_(EquipmentSlot.HEAD);
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        ItemStack legs  = player.m_6844_(EquipmentSlot.LEGS);
        ItemStack feet  = player.m_6844_(EquipmentSlot.FEET);

        return head.m_41720_()  instanceof ChargedAstralArmorItem &&
               chest.m_41720_() instanceof ChargedAstralArmorItem &&
               legs.m_41720_()  instanceof ChargedAstralArmorItem &&
               feet.m_41720_()  instanceof ChargedAstralArmorItem;
    }
}

/*
 * Defines an armor item whose per-tick hook, when f_46443_ is false, either grants or withdraws a
 * full-set bonus. With all four slots holding this class, it sets flag f_35936_ on m_150110_(),
 * calls m_6885_ and re-adds six short status effects. Otherwise, unless m_7500_ or m_5833_ holds
 * for the player, it clears that flag and calls m_6885_ again.
 */
package com.zenletra.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class AstralArmorItem extends ArmorItem {

    public AstralArmorItem(ArmorMaterial material, EquipmentSlot slot, Item.Properties props) {
        super(material, slot, props);
    }

    @Override
    public void onArmorTick(ItemStack stack, Level level, Player player) {
        // Runs for every worn piece of this class, so a full set reaches this block once per piece
        // on each tick.
        if (!level.f_46443_ && hasFullAstralArmor(player)) {
            // Set bonus: flight plus a set of status effects
            player.m_150110_().f_35936_ = true;
            player.m_6885_();

            // The 40-tick (2 second) durations work because the effects are re-added every tick
            // while the set is worn, so they lapse about two seconds after the set breaks.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 40, 0, false, false, true));

            // This effect gets 240 ticks instead of 40, so it outlasts the others by ten seconds
            // once the set breaks.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 240, 0, false, false, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 40, 0, false, false, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 40, 1, false, false, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 40, 1, false, false, true));
            // Amplifiers are zero-based: 1 means level II and 2 means level III.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 40, 2, false, false, true));
        } else if (!level.f_46443_ && !player.m_7500_() && !player.m_5833_()) {
            // A piece came off: the flight the set gave ends, save in creative or spectator.
            player.m_150110_().f_35936_ = false;
            // The flag is cleared on each tick where a piece of this class is worn without the
            // full set, followed by the same m_6885_ call as in the branch above.
            player.m_6885_();
        }
    }

    /**
     * Uses instanceof per slot, so mixed Astral pieces and subclasses count, while an empty slot
     * or a ChargedAstralArmorItem piece fails the check.
     */
    public static boolean hasFullAstralArmor(Player player) {
        ItemStack head  = player.m_6844_(EquipmentSlot.HEAD);
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        ItemStack legs  = player.m_6844_(EquipmentSlot.LEGS);
        ItemStack feet  = player.m_6844_(EquipmentSlot.FEET);

        return head.m_41720_()  instanceof AstralArmorItem &&
               chest.m_41720_() instanceof AstralArmorItem &&
               legs.m_41720_()  instanceof AstralArmorItem &&
               feet.m_41720_()  instanceof AstralArmorItem;
    }
}

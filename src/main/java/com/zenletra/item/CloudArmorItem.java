/*
 * Defines an armor item whose per-tick hook acts only when f_46443_ is false and the four slots
 * hold exactly the four registered cloud pieces. In that case it removes one status effect if
 * present and sets the player's m_20301_ value to m_6062_(). The set check compares against
 * registered items, not classes.
 */
package com.zenletra.item;

import com.zenletra.registry.ModRegistry;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class CloudArmorItem extends ArmorItem {

    public CloudArmorItem(ArmorMaterial material, EquipmentSlot slot, Item.Properties props) {
        super(material, slot, props);
    }

    @Override
    public void onArmorTick(ItemStack stack, Level level, Player player) {
        if (!level.f_46443_ && hasFullCloudArmor(player)) {
            // Checked first, so removal is attempted only when the effect is present.
            if (player.m_21023_(MobEffects.f_19620_)) {
                player.m_21195_(MobEffects.f_19620_);
            }
            // Runs every tick while the full set is worn, so the value is held at m_6062_() rather
            // than raised once.
            player.m_20301_(player.m_6062_());
        }
    }

    /**
     * Each slot is matched against one specific registered item, so both the piece and its slot
     * must be right; other items of this class do not count.
     */
    public static boolean hasFullCloudArmor(Player player) {
        return player.m_6844_(EquipmentSlot.HEAD).m_150930_(ModRegistry.CLOUD_HELMET.get())
            && player.m_6844_(EquipmentSlot.CHEST).m_150930_(ModRegistry.CLOUD_CHESTPLATE.get())
            && player.m_6844_(EquipmentSlot.LEGS).m_150930_(ModRegistry.CLOUD_LEGGINGS.get())
            && player.m_6844_(EquipmentSlot.FEET).m_150930_(ModRegistry.CLOUD_BOOTS.get());
    }
}

/*
 * Defines an armor item with no per-tick behaviour, together with a static check. That check is
 * true only when all four armor slots hold an item of this class, in any mix of pieces.
 */
package com.zenletra.item;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class AmethystArmorItem extends ArmorItem {

    public AmethystArmorItem(ArmorMaterial material, EquipmentSlot slot, Item.Properties props) {
        super(material, slot, props);
    }

    /**
     * Overridden with an empty body, so wearing this armor triggers nothing each tick.
     */
    @Override
    public void onArmorTick(ItemStack stack, Level level, Player player) {}

    /**
     * Each slot's item is tested with instanceof, so subclasses also count, while an empty slot
     * fails the check.
     */
    public static boolean hasFullAmethystArmor(Player player) {
        ItemStack head  = player.m_6844_(EquipmentSlot.HEAD);
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        ItemStack legs  = player.m_6844_(EquipmentSlot.LEGS);
        ItemStack feet  = player.m_6844_(EquipmentSlot.FEET);

        return head.m_41720_()  instanceof AmethystArmorItem &&
               chest.m_41720_() instanceof AmethystArmorItem &&
               legs.m_41720_()  instanceof AmethystArmorItem &&
               feet.m_41720_()  instanceof AmethystArmorItem;
    }
}

/*
 * Glass armor pieces with no behaviour beyond the inherited ArmorItem. The static
 * hasFullGlassArmor reports whether a player's four worn armor slots all hold GlassArmorItem
 * pieces, and leaves any full-set effect to whatever calls it.
 */
package com.zenletra.item;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;

public class GlassArmorItem extends ArmorItem {

    public GlassArmorItem(ArmorMaterial pMaterial, EquipmentSlot pSlot, Properties pProperties) {
        super(pMaterial, pSlot, pProperties);
    }

    /**
     * Reads all four slots before testing; && stops at the first item that is not a
     * GlassArmorItem, and any GlassArmorItem counts whatever its material.
     */
    public static boolean hasFullGlassArmor(Player player) {
        ItemStack helmet = player.m_6844_(EquipmentSlot.HEAD);
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        ItemStack legs = player.m_6844_(EquipmentSlot.LEGS);
        ItemStack boots = player.m_6844_(EquipmentSlot.FEET);
        
        return helmet.m_41720_() instanceof GlassArmorItem &&
               chest.m_41720_() instanceof GlassArmorItem &&
               legs.m_41720_() instanceof GlassArmorItem &&
               boots.m_41720_() instanceof GlassArmorItem;
    }
}

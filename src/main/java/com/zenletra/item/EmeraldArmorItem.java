/*
 * Keeps an effect on a player while all four worn armor slots hold EmeraldArmorItem pieces. The
 * static hasFullEmeraldArmor makes that check on each onArmorTick call with f_46443_ false.
 */
package com.zenletra.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EmeraldArmorItem extends ArmorItem {

    public EmeraldArmorItem(ArmorMaterial pMaterial, EquipmentSlot pSlot, Properties pProperties) {
        super(pMaterial, pSlot, pProperties);
    }

    @Override
    public void onArmorTick(ItemStack stack, Level level, Player player) {
        if (!level.f_46443_) {
            if (hasFullEmeraldArmor(player)) {
                // The flags false, false, true mean not ambient, no particles and icon shown. The
                // 40-tick (2 s) effect is renewed on each call while the set is worn, so it runs
                // out shortly after a piece comes off.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19621_, 40, 1, false, false, true));
            }
        }
    }

    /**
     * Any EmeraldArmorItem counts regardless of material, and a slot holding anything else makes
     * the result false.
     */
    public static boolean hasFullEmeraldArmor(Player player) {
        ItemStack helmet = player.m_6844_(EquipmentSlot.HEAD);
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        ItemStack legs = player.m_6844_(EquipmentSlot.LEGS);
        ItemStack boots = player.m_6844_(EquipmentSlot.FEET);
        
        return helmet.m_41720_() instanceof EmeraldArmorItem &&
               chest.m_41720_() instanceof EmeraldArmorItem &&
               legs.m_41720_() instanceof EmeraldArmorItem &&
               boots.m_41720_() instanceof EmeraldArmorItem;
    }
}

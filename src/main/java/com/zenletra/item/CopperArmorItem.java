/*
 * Gives copper armor pieces a chance to bring lightning onto their wearer, plus a static test that
 * all four worn armor slots hold CopperArmorItem pieces. onArmorTick acts only when the level flag
 * f_46443_ is false, the level is a ServerLevel and that full-set test passes.
 */
package com.zenletra.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class CopperArmorItem extends ArmorItem {

    public CopperArmorItem(ArmorMaterial pMaterial, EquipmentSlot pSlot, Properties pProperties) {
        super(pMaterial, pSlot, pProperties);
    }

    @Override
    public void onArmorTick(ItemStack stack, Level level, Player player) {
        if (!level.f_46443_ && level instanceof ServerLevel serverLevel) {
            if (hasFullCopperArmor(player)) {
                // A full copper set occasionally draws a lightning strike onto the wearer
                if (serverLevel.m_46470_() && serverLevel.f_46441_.nextInt(240) == 0) {
                    LightningBolt lightning = EntityType.f_20465_.m_20615_(serverLevel);
                    if (lightning != null) {
                        lightning.m_20219_(player.m_20182_());
                        serverLevel.m_7967_(lightning);
                    }
                }
            }
        }
    }

    /**
     * All four slot stacks are fetched first, then && stops at the first slot whose item is not a
     * CopperArmorItem. Any CopperArmorItem counts, whatever material it was built with.
     */
    public static boolean hasFullCopperArmor(Player player) {
        ItemStack helmet = player.m_6844_(EquipmentSlot.HEAD);
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        ItemStack legs = player.m_6844_(EquipmentSlot.LEGS);
        ItemStack boots = player.m_6844_(EquipmentSlot.FEET);
        
        return helmet.m_41720_() instanceof CopperArmorItem &&
               chest.m_41720_() instanceof CopperArmorItem &&
               legs.m_41720_() instanceof CopperArmorItem &&
               boots.m_41720_() instanceof CopperArmorItem;
    }
}

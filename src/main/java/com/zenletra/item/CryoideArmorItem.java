package com.zenletra.item;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;

/**
 * This armor has no per-tick behaviour of its own; its set bonuses live in the equipment handlers.
 */
public class CryoideArmorItem extends ArmorItem {

    public CryoideArmorItem(ArmorMaterial pMaterial, EquipmentSlot pSlot, Properties pProperties) {
        super(pMaterial, pSlot, pProperties);
    }
}

/*
 * Forwards material, slot and properties unchanged to DyeableArmorItem and adds no behavior of its
 * own.
 */
package com.zenletra.item;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.DyeableArmorItem;
import net.minecraft.world.item.Item;

public class ModDyeableArmorItem extends DyeableArmorItem {
    public ModDyeableArmorItem(ArmorMaterial material, EquipmentSlot slot, Item.Properties properties) {
        super(material, slot, properties);
    }
}

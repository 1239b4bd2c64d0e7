// Stand-in for Minecraft's DyeableArmorItem (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class DyeableArmorItem extends ArmorItem {
    public DyeableArmorItem(ArmorMaterial material, EquipmentSlot slot, Properties properties) { super(material, slot, properties); }
}

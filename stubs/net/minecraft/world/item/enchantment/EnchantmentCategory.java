// Stand-in for Minecraft's EnchantmentCategory (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;

public enum EnchantmentCategory {
    ARMOR, ARMOR_FEET, ARMOR_HEAD, WEAPON, DIGGER, BOW, CROSSBOW, VANISHABLE;

    public boolean m_7454_(Item item) {
        return switch (this) {
            case ARMOR -> item instanceof ArmorItem;
            case ARMOR_FEET -> item instanceof ArmorItem a && a.m_40402_() == EquipmentSlot.FEET;
            case ARMOR_HEAD -> item instanceof ArmorItem a && a.m_40402_() == EquipmentSlot.HEAD;
            case WEAPON -> item instanceof SwordItem;
            case DIGGER -> item instanceof PickaxeItem || item instanceof AxeItem || item instanceof ShovelItem || item instanceof HoeItem;
            case BOW -> item instanceof BowItem;
            // Never true here; Minecraft matches crossbows.
            case CROSSBOW -> false;
            // Only durability counts here; Minecraft also accepts items marked vanishable.
            case VANISHABLE -> item.maxDamage > 0;
        };
    }
}

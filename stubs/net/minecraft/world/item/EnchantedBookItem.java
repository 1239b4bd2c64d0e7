// Stand-in for Minecraft's EnchantedBookItem (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.item;

import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;

public class EnchantedBookItem extends Item {
    public EnchantedBookItem(Properties properties) { super(properties); }

    public static void m_41153_(ItemStack book, EnchantmentInstance instance) {
        var map = EnchantmentHelper.read(book, EnchantmentHelper.STORED);
        map.merge(instance.enchantment, instance.level, Math::max);
        EnchantmentHelper.write(book, EnchantmentHelper.STORED, map);
    }
}

// Stand-in for Minecraft's EnchantmentHelper (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Stores enchantments as one string tag of id=level pairs joined by semicolons, where Minecraft
 * uses a list of compound tags with id and lvl keys.
 */
public class EnchantmentHelper {
    public static final String ENCHANTMENTS = "Enchantments", STORED = "StoredEnchantments";

    public static Map<Enchantment, Integer> read(ItemStack stack, String key) {
        Map<Enchantment, Integer> map = new LinkedHashMap<>();
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_(key)) return map;
        for (String entry : tag.m_128461_(key).split(";")) {
            int eq = entry.lastIndexOf('=');
            if (eq < 0) continue;
            Enchantment e = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(entry.substring(0, eq)));
            if (e != null) map.put(e, Integer.parseInt(entry.substring(eq + 1)));
        }
        return map;
    }

    public static void write(ItemStack stack, String key, Map<Enchantment, Integer> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Enchantment, Integer> e : map.entrySet()) {
            if (e.getValue() <= 0) continue;
            if (sb.length() > 0) sb.append(';');
            sb.append(ForgeRegistries.ENCHANTMENTS.getKey(e.getKey())).append('=').append(e.getValue());
        }
        if (sb.length() > 0) stack.m_41784_().m_128359_(key, sb.toString());
        else if (stack.m_41783_() != null) stack.m_41783_().m_128473_(key);
    }

    private static String keyFor(ItemStack stack) { return stack.m_150930_(Items.f_42690_) ? STORED : ENCHANTMENTS; }

    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) { return read(stack, keyFor(stack)); }

    public static void m_44865_(Map<Enchantment, Integer> map, ItemStack stack) { write(stack, keyFor(stack), map); }

    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        if (stack == null || stack.m_41619_()) return 0;
        return read(stack, ENCHANTMENTS).getOrDefault(enchantment, 0);
    }

    public static int m_44836_(Enchantment enchantment, LivingEntity entity) {
        int best = 0;
        for (EquipmentSlot slot : enchantment.slots) best = Math.max(best, m_44843_(enchantment, entity.m_6844_(slot)));
        return best;
    }
}

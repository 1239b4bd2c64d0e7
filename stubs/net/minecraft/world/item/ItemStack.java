// Stand-in for Minecraft's ItemStack (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.item;

import java.util.function.Consumer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    /**
     * Read as one flat key, whereas Minecraft keeps Name inside a display compound and parses it
     * as a JSON text component.
     */
    public static final String CUSTOM_NAME = "display.Name";
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);

    private final Item item;
    private int count;
    public int damage;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public boolean m_41619_() { return item == null || item == Items.AIR || count <= 0; }

    public Item m_41720_() { return m_41619_() ? Items.AIR : item; }

    public boolean m_150930_(Item other) { return m_41720_() == other; }

    public int m_41613_() { return m_41619_() ? 0 : count; }

    public void m_41764_(int count) { this.count = count; }

    public void m_41774_(int amount) { count -= amount; }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    public boolean m_41782_() { return tag != null; }

    public CompoundTag m_41783_() { return tag; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void m_41751_(CompoundTag tag) { this.tag = tag; }

    public boolean m_41788_() { return tag != null && tag.m_128441_(CUSTOM_NAME); }

    public Component m_41786_() {
        return m_41788_() ? new TextComponent(tag.m_128461_(CUSTOM_NAME)) : m_41720_().m_7626_(this);
    }

    /**
     * Ignores Unbreaking and the Unbreakable tag, both of which Minecraft honours.
     */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (m_41619_() || item.maxDamage <= 0) return;
        if (entity instanceof Player p && p.m_150110_().f_35937_) return;
        damage += amount;
        if (damage >= item.maxDamage) {
            onBroken.accept(entity);
            m_41774_(1);
            damage = 0;
        }
    }

    /**
     * Replaces an existing level of the same enchantment, whereas Minecraft appends a new entry.
     */
    public void m_41663_(Enchantment enchantment, int level) {
        var map = EnchantmentHelper.read(this, EnchantmentHelper.ENCHANTMENTS);
        map.put(enchantment, level);
        EnchantmentHelper.write(this, EnchantmentHelper.ENCHANTMENTS, map);
    }

    public boolean m_41793_() { return !EnchantmentHelper.read(this, EnchantmentHelper.ENCHANTMENTS).isEmpty(); }

    @Override
    public String toString() { return m_41613_() + " " + m_41720_().m_5524_(); }
}

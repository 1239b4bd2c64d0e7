// Stand-in for Minecraft's ItemEntity (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Unlike Minecraft, ticking here applies no gravity or motion and never merges nearby matching
 * item entities.
 */
public class ItemEntity extends Entity {
    private ItemStack item;
    public int pickupDelay, age;
    public boolean unlimitedLifetime;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(EntityType.ITEM, level);
        m_6034_(x, y, z);
        item = stack;
    }

    public ItemStack m_32055_() { return item; }
    public void m_32045_(ItemStack stack) { item = stack; }
    public void m_32010_(int ticks) { pickupDelay = ticks; }
    public void m_149678_() { unlimitedLifetime = true; }

    @Override public void m_8119_() {
        super.m_8119_();
        if (pickupDelay > 0) pickupDelay--;
        if (!unlimitedLifetime && ++age >= 6000) m_146870_();
        if (item.m_41619_()) m_146870_();
    }
}

// Stand-in for Minecraft's ConsumeItemTrigger (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.advancements.critereon;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ConsumeItemTrigger {
    public final List<Item> triggered = new ArrayList<>();

    public void m_23682_(ServerPlayer player, ItemStack stack) { triggered.add(stack.m_41720_()); }
}

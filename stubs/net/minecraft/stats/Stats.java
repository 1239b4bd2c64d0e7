// Stand-in for Minecraft's Stats (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class Stats {
    public static final StatType<Item> f_12982_ = new StatType<>(new ResourceLocation("f_12982_"));
}

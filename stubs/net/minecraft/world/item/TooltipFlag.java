// Stand-in for Minecraft's TooltipFlag (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.item;

public interface TooltipFlag {
}

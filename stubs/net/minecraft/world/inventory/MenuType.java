// Stand-in for Minecraft's MenuType (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.inventory;

public class MenuType<T> {
}

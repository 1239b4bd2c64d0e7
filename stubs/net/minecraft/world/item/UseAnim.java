// Stand-in for Minecraft's UseAnim (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.item;

public enum UseAnim { NONE, EAT, DRINK }

// Stand-in for Minecraft's MobCategory (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.entity;

public enum MobCategory { MONSTER, MISC }

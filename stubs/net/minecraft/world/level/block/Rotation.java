// Stand-in for Minecraft's Rotation (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.level.block;

public enum Rotation { CLOCKWISE_90, COUNTERCLOCKWISE_90 }

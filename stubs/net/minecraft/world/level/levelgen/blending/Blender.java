// Stand-in for Minecraft's Blender (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.level.levelgen.blending;

public class Blender {
}

// Stand-in for Minecraft's Biome (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.level.biome;

public class Biome {
}

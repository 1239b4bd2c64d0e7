// Stand-in for Minecraft's BiomeManager (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.level.biome;

public class BiomeManager {
}

// Stand-in for Minecraft's WorldGenRegion (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.server.level;

public class WorldGenRegion {
}

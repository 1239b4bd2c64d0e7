// Stand-in for Minecraft's LevelHeightAccessor (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
}

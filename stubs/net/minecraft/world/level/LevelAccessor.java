// Stand-in for Minecraft's LevelAccessor (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.level;

public interface LevelAccessor extends BlockGetter, LevelHeightAccessor {
}

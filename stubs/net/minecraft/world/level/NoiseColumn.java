// Stand-in for Minecraft's NoiseColumn (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.level;

import net.minecraft.world.level.block.state.BlockState;

public class NoiseColumn {
    public final int minY;
    public final BlockState[] column;

    public NoiseColumn(int minY, BlockState[] column) { this.minY = minY; this.column = column; }
}

// Stand-in for Minecraft's BlockEntity (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    public final BlockPos pos;
    public BlockState state;
    private final CompoundTag tileData = new CompoundTag();

    public BlockEntity(BlockPos pos, BlockState state) { this.pos = pos; this.state = state; }

    public BlockPos m_58899_() { return pos; }

    public CompoundTag getTileData() { return tileData; }
}

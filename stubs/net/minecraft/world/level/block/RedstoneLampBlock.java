// Stand-in for Minecraft's RedstoneLampBlock (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Ignores redstone: lit changes only when code sets it, unlike Minecraft.
 */
public class RedstoneLampBlock extends Block {
    public static final BooleanProperty f_55654_ = new BooleanProperty("lit");

    public RedstoneLampBlock(BlockBehaviour.Properties properties) { super(properties); }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_55654_); }
}

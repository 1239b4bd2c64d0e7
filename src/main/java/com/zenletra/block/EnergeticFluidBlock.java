/*
 * A liquid block that behaves like its parent and then runs
 * EnergizedPlasmaFluidBlock.checkForPlasmaFusion on its own position. It does this both in the
 * hook that takes the previous state and in the hook that takes the changed neighbour.
 */
package com.zenletra.block;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;

/**
 * Energetic fluid block; next to molten obsidian it fuses into plasma.
 */
public class EnergeticFluidBlock extends LiquidBlock {

    public EnergeticFluidBlock(Supplier<? extends FlowingFluid> fluid, BlockBehaviour.Properties properties) {
        super(fluid, properties);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        // The parent's handling runs first, so the fusion check sees the liquid as the parent left
        // it.
        super.m_6807_(state, level, pos, oldState, isMoving);
        EnergizedPlasmaFluidBlock.checkForPlasmaFusion(level, pos);
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        // Same order here, and fusion is tested at this block's position, not at fromPos.
        super.m_6861_(state, level, pos, block, fromPos, isMoving);
        EnergizedPlasmaFluidBlock.checkForPlasmaFusion(level, pos);
    }
}

// Stand-in for Minecraft's LiquidBlock (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.level.block;

import java.util.function.Supplier;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;

public class LiquidBlock extends Block {
    public static final IntegerProperty f_54688_ = new IntegerProperty("level", 0, 15);
    public final Supplier<? extends FlowingFluid> fluid;

    public LiquidBlock(Supplier<? extends FlowingFluid> fluid, BlockBehaviour.Properties properties) {
        super(properties);
        this.fluid = fluid;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_54688_); }

    /**
     * Only level 0 counts as a source; other levels give a flowing state with no amount.
     */
    @Override
    protected FluidState fluidState(BlockState state) { return new FluidState(fluid.get(), state.m_61143_(f_54688_) == 0); }
}

// Stand-in for Forge's ForgeFlowingFluid (host, not rebuilt): plain, only what this mod calls.
package net.minecraftforge.fluids;

import java.util.function.Supplier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FlowingFluid;

public abstract class ForgeFlowingFluid extends FlowingFluid {
    public final Properties properties;

    protected ForgeFlowingFluid(Properties properties) { this.properties = properties; }

    /**
     * Empty here, unlike Forge's Source, which reports every state as a source with amount 8;
     * Flowing below likewise lacks Forge's fluid level property.
     */
    public static class Source extends ForgeFlowingFluid {
        public Source(Properties properties) { super(properties); }
    }

    public static class Flowing extends ForgeFlowingFluid {
        public Flowing(Properties properties) { super(properties); }
    }

    public static class Properties {
        public final Supplier<? extends Fluid> still, flowing;
        public final FluidAttributes.Builder attributes;
        public int slopeFindDistance = 4, levelDecreasePerBlock = 1;
        public Supplier<? extends LiquidBlock> block;
        public Supplier<? extends Item> bucket;

        public Properties(Supplier<? extends Fluid> still, Supplier<? extends Fluid> flowing, FluidAttributes.Builder attributes) {
            this.still = still;
            this.flowing = flowing;
            this.attributes = attributes;
        }

        public Properties slopeFindDistance(int distance) { slopeFindDistance = distance; return this; }
        public Properties levelDecreasePerBlock(int decrease) { levelDecreasePerBlock = decrease; return this; }
        public Properties block(Supplier<? extends LiquidBlock> block) { this.block = block; return this; }
        public Properties bucket(Supplier<? extends Item> bucket) { this.bucket = bucket; return this; }
    }
}

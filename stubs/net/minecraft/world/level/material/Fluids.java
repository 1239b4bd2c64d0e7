// Stand-in for Minecraft's Fluids (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Fluids {
    public static final FlowingFluid f_76193_ = register("water");
    public static final FlowingFluid f_76195_ = register("lava");

    private static FlowingFluid register(String id) {
        FlowingFluid fluid = new FlowingFluid() {};
        ForgeRegistries.FLUIDS.register(new ResourceLocation("minecraft", id), fluid);
        return fluid;
    }
}

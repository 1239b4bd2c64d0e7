// Stand-in for Minecraft's FluidTags (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public class FluidTags {
    public static final TagKey<Fluid> f_13131_ = new TagKey<>(new ResourceLocation("minecraft", "water"));

    static { f_13131_.values.add(Fluids.f_76193_); }
}

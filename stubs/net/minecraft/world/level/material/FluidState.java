// Stand-in for Minecraft's FluidState (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.level.material;

public class FluidState {
    public final Fluid fluid;
    public final boolean source;

    public FluidState(Fluid fluid, boolean source) { this.fluid = fluid; this.source = source; }

    public boolean m_192917_(Fluid fluid) { return this.fluid != null && this.fluid == fluid; }

    public boolean m_76170_() { return source; }
}

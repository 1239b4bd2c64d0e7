// Stand-in for Minecraft's ClipContext (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.level;

import net.minecraft.world.phys.Vec3;

public class ClipContext {
    public enum Fluid { NONE, ANY }

    public final Vec3 from, to;
    public final Fluid fluid;

    public ClipContext(Vec3 from, Vec3 to, Fluid fluid) { this.from = from; this.to = to; this.fluid = fluid; }
}

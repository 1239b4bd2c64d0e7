// Stand-in for Minecraft's VoxelShape (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public class VoxelShape {
    public final AABB bounds;

    public VoxelShape(AABB bounds) { this.bounds = bounds; }
}

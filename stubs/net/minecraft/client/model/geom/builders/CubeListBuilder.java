// Stand-in for Minecraft's CubeListBuilder (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
    public final List<ModelPart.Cube> cubes = new ArrayList<>();
    private int u, v;

    public static CubeListBuilder m_171558_() { return new CubeListBuilder(); }

    public CubeListBuilder m_171514_(int u, int v) { this.u = u; this.v = v; return this; }

    public CubeListBuilder m_171488_(float x, float y, float z, float sizeX, float sizeY, float sizeZ, CubeDeformation deformation) {
        // Minecraft keeps unbaked cube definitions with a mirror flag; this stub stores finished
        // cubes.
        cubes.add(new ModelPart.Cube(u, v, x, y, z, sizeX, sizeY, sizeZ, deformation.grow));
        return this;
    }
}

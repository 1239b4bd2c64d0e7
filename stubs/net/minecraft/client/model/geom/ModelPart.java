// Stand-in for Minecraft's ModelPart (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public class ModelPart {
    /**
     * Unlike the game's cube, which holds baked polygons, this keeps the builder's raw numbers.
     */
    public record Cube(int u, int v, float minX, float minY, float minZ, float sizeX, float sizeY, float sizeZ, float grow) {}

    public final List<Cube> cubes;
    public final Map<String, ModelPart> children;
    public float x, y, z, f_104203_, f_104204_, f_104205_;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart m_171324_(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }
}

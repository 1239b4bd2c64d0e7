// Stand-in for Minecraft's TextureAtlasSprite (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    /** An atlas is stitched as a grid of CELLS by CELLS equal cells, one sprite to a cell. */
    public static final int CELLS = 32;
    public final ResourceLocation atlas, name;
    public final float u0, v0, u1, v1;

    public TextureAtlasSprite(ResourceLocation atlas, ResourceLocation name, int cell) {
        this.atlas = atlas; this.name = name;
        u0 = (float) (cell % CELLS) / CELLS; v0 = (float) (cell / CELLS) / CELLS;
        u1 = u0 + 1f / CELLS; v1 = v0 + 1f / CELLS;
    }

    /** A sprite-local u or v from 0 to 16, as a coordinate in the atlas. */
    public float m_118367_(double u) { return (float) (u0 + (u1 - u0) * u / 16.0); }
    public float m_118393_(double v) { return (float) (v0 + (v1 - v0) * v / 16.0); }
}

// Stand-in for Minecraft's BakedQuad (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

public class BakedQuad {
    public final int[] vertices;
    public final int tintIndex;
    public final Direction direction;
    public final TextureAtlasSprite sprite;
    public final boolean shade;

    public BakedQuad(int[] vertices, int tintIndex, Direction direction, TextureAtlasSprite sprite, boolean shade) {
        this.vertices = vertices; this.tintIndex = tintIndex; this.direction = direction; this.sprite = sprite; this.shade = shade;
    }
}

/*
 * Builds a 3D item model by extruding a 2D image. Two flat quads form the front and back, and a
 * wall quad is added along each edge where an opaque pixel (alpha above 20) meets a non-opaque
 * pixel or the image border. All quads are built once in the constructor and returned only for the
 * unculled query, where side is null. Each quad packs four vertices of eight ints each. Its
 * texture coordinates are fractions of the image, mapped into the given sprite's region of the
 * atlas, and the display transforms are taken from minecraft:item/generated.
 */
package com.zenletra.client;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ProceduralItemBakedModel implements BakedModel {
    /**
     * Front and back come first, followed by the walls in column-major pixel order.
     */
    private final List<BakedQuad> quads;
    private final TextureAtlasSprite particleSprite;
    private final ItemTransforms transforms;

    public ProceduralItemBakedModel(NativeImage itemImg, TextureAtlasSprite particleSprite) {
        this.particleSprite = particleSprite;
        // Reads the transforms of the already-loaded minecraft:item/generated model, so the model
        // manager must hold that model before this constructor runs.
        this.transforms = Minecraft.m_91087_().m_91291_().m_115103_().m_109393_().getModel(new ResourceLocation("minecraft:item/generated")).m_7442_();

        // The image is only read here, so the caller may close it once the constructor returns.
        this.quads = buildExtrudedQuads(itemImg, particleSprite);
    }

    private static List<BakedQuad> buildExtrudedQuads(NativeImage img, TextureAtlasSprite sprite) {
        List<BakedQuad> list = new ArrayList<>();
        int w = img.m_84982_();
        int h = img.m_85084_();

        // 3D Extrusion depth: 0.46875 to 0.53125, centred on 0.5
        float zFront = 0.53125f;
        // The slab is 0.53125 - 0.46875 = 0.0625 thick, one sixteenth of the unit cube.
        float zBack = 0.46875f;

        // 1. Front Flat Quad (South Face: Z=zFront)
        // Vertex order for South face:
        // 0: (0, 0, zFront) [u0, v1] -> Bottom-Left
        // 1: (1, 0, zFront) [u1, v1] -> Bottom-Right
        // 2: (1, 1, zFront) [u1, v0] -> Top-Right
        // 3: (0, 1, zFront) [u0, v0] -> Top-Left
        list.add(createQuad(
                0, 0, zFront,  1, 1, zFront,  0, 1, 1, 0,
                Direction.SOUTH, sprite
        ));

        // 2. Back Flat Quad (North Face: Z=zBack)
        // Vertex order for North face:
        // 0: (0, 1, zBack), 1: (1, 1, zBack), 2: (1, 0, zBack), 3: (0, 0, zBack)
        list.add(createQuad(
                0, 1, zBack,  1, 0, zBack,  0, 0, 1, 1,
                Direction.NORTH, sprite
        ));

        // Pixel increments
        float pxW = 1.0f / w;
        // A 16-pixel-wide image gives 0.0625 per column in x.
        float pxH = 1.0f / h;

        // 3. Extruded Sidewalls for Pixel Edges
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                // The top byte of the packed pixel is read as alpha. The neighbour tests below use
                // the same shift, mask and threshold of 20, so a wall appears exactly where an
                // opaque pixel borders a non-opaque one.
                int alpha = (img.m_84985_(x, y) >> 24) & 0xFF;
                if (alpha > 20) { // Alpha threshold mask
                    float x0 = x * pxW;
                    float x1 = (x + 1) * pxW;
                    // Image rows count downward while model y counts upward, so with h = 16 row 0
                    // spans y0 = 0.9375 to y1 = 1.0.
                    float y0 = 1.0f - (y + 1) * pxH; // Bottom edge of pixel in 3D space
                    float y1 = 1.0f - y * pxH;       // Top edge of pixel

                    float u0 = (float) x / w;
                    float u1 = (float) (x + 1) / w;
                    float v0 = (float) y / h;
                    // The west wall uses u0 on both sides and only varies v, so a wall shows the
                    // pixel's edge column stretched across the slab depth.
                    float v1 = (float) (y + 1) / h;

                    // West (Left) wall
                    if (x == 0 || ((img.m_84985_(x - 1, y) >> 24) & 0xFF) <= 20) {
                        // The x == 0 test comes first, so a pixel on the left border gets a wall
                        // without column -1 being read.
                        list.add(createQuad(
                                x0, y0, zBack,  x0, y1, zFront,
                                u0, v1, u0, v0, Direction.WEST, sprite
                        ));
                    }

                    // East (Right) wall
                    if (x == w - 1 || ((img.m_84985_(x + 1, y) >> 24) & 0xFF) <= 20) {
                        list.add(createQuad(
                                x1, y1, zBack,  x1, y0, zFront,
                                u1, v0, u1, v1, Direction.EAST, sprite
                        ));
                    }

                    // Top (Up) wall
                    if (y == 0 || ((img.m_84985_(x, y - 1) >> 24) & 0xFF) <= 20) {
                        // Top and bottom walls lie in a single y plane, so they use
                        // createSideQuad, which spreads z across the second edge instead of the
                        // first.
                        list.add(createSideQuad(
                                x0, y1, zBack,  x1, y1, zFront,
                                u0, v0, u1, v0, Direction.UP, sprite
                        ));
                    }

                    // Bottom (Down) wall
                    if (y == h - 1 || ((img.m_84985_(x, y + 1) >> 24) & 0xFF) <= 20) {
                        list.add(createSideQuad(
                                x1, y0, zBack,  x0, y0, zFront,
                                u1, v1, u0, v1, Direction.DOWN, sprite
                        ));
                    }
                }
            }
        }
        return list;
    }

    /**
     * The vertex order is (x0,y0,z0), (x1,y0,z1), (x1,y1,z1), (x0,y1,z0): z changes together with
     * x, which fits the flat faces (z0 = z1) and the west and east walls (x0 = x1).
     */
    private static BakedQuad createQuad(float x0, float y0, float z0, float x1, float y1, float z1, float u0, float v0, float u1, float v1, Direction facing, TextureAtlasSprite sprite) {
        int[] vertexData = new int[32];
        putVertex(vertexData, 0, x0, y0, z0, u0, v1, facing, sprite);
        putVertex(vertexData, 1, x1, y0, z1, u1, v1, facing, sprite);
        putVertex(vertexData, 2, x1, y1, z1, u1, v0, facing, sprite);
        putVertex(vertexData, 3, x0, y1, z0, u0, v0, facing, sprite);
        // Tint index -1 leaves the quad untinted by item colour handlers.
        return new BakedQuad(vertexData, -1, facing, sprite, true); // Shaded=true for directional lighting!
    }

    /**
     * The vertex order is (x0,y0,z0), (x1,y0,z0), (x1,y1,z1), (x0,y1,z1): z changes on the second
     * edge, so a wall with y0 = y1 spans x first and depth second.
     */
    private static BakedQuad createSideQuad(float x0, float y0, float z0, float x1, float y1, float z1, float u0, float v0, float u1, float v1, Direction facing, TextureAtlasSprite sprite) {
        int[] vertexData = new int[32];
        putVertex(vertexData, 0, x0, y0, z0, u0, v1, facing, sprite);
        putVertex(vertexData, 1, x1, y0, z0, u1, v1, facing, sprite);
        putVertex(vertexData, 2, x1, y1, z1, u1, v0, facing, sprite);
        putVertex(vertexData, 3, x0, y1, z1, u0, v0, facing, sprite);
        return new BakedQuad(vertexData, -1, facing, sprite, true);
    }

    /**
     * Writes one vertex into eight consecutive ints; index 3 starts at offset 24, so four vertices
     * fill the 32-int array.
     */
    private static void putVertex(int[] data, int index, float x, float y, float z, float u, float v, Direction normal, TextureAtlasSprite sprite) {
        int offset = index * 8;
        data[offset] = Float.floatToRawIntBits(x);
        data[offset + 1] = Float.floatToRawIntBits(y);
        data[offset + 2] = Float.floatToRawIntBits(z);
        data[offset + 3] = 0xFFFFFFFF; // White tint, completely pure color
        // u and v are fractions of the image; the sprite places them in its part of the atlas.
        data[offset + 4] = Float.floatToRawIntBits(sprite.m_118367_(u * 16));
        // The 0 to 1 fraction is scaled to 0 to 16, so u = 0.5 is passed as 8, the middle of the
        // sprite.
        data[offset + 5] = Float.floatToRawIntBits(sprite.m_118393_(v * 16));
        data[offset + 6] = 0;
        // The direction's three components are each masked to one byte in the low three bytes, so
        // a component of -1 is stored as 0xFF.
        data[offset + 7] = ((normal.m_122429_() & 255)) | ((normal.m_122430_() & 255) << 8) | ((normal.m_122431_() & 255) << 16);
    }

    @Override
    public List<BakedQuad> m_6840_(BlockState state, Direction side, Random rand) {
        // Each face-specific query gets an empty list, so face culling never drops any of these
        // quads.
        return side == null ? quads : Collections.emptyList();
    }

    @Override public boolean m_7541_() { return true; }
    @Override public boolean m_7539_() { return false; }
    @Override public boolean m_7547_() { return false; }
    @Override public boolean m_7521_() { return false; }
    @Override public TextureAtlasSprite m_6160_() { return particleSprite; }
    @Override public ItemTransforms m_7442_() { return transforms; }
    /**
     * With no overrides, the same quads are used whatever the item stack holds.
     */
    @Override public ItemOverrides m_7343_() { return ItemOverrides.f_111734_; }
}

/*
 * Makes wood-coloured armor textures and item models on the client by copying colours from a block
 * texture through an alpha mask. Both paths find the block texture by trying five file names built
 * from the block id and taking the first that exists. They then keep the mask's size and alpha and
 * tile the block texture across it. Armor results are registered as dynamic textures and item
 * results become ProceduralItemBakedModel instances, and each is cached by key in a concurrent map
 * that nothing in this class clears. Failures fall back to the static armor mask or a fresh 16x16
 * image.
 */
package com.zenletra.client;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ProceduralWoodTextureEngine {
    /**
     * Keyed by "<block id>_layer_<layer>". A fallback location is stored as well, so a failed
     * generation is not retried.
     */
    private static final Map<String, ResourceLocation> DYNAMIC_ARMOR_TEXTURES = new ConcurrentHashMap<>();
    private static final Map<String, BakedModel> DYNAMIC_BAKED_MODELS = new ConcurrentHashMap<>();

    public static String getOrCreateArmorTexture(String woodBlockId, int layer) {
        String cacheKey = woodBlockId + "_layer_" + layer;
        if (DYNAMIC_ARMOR_TEXTURES.containsKey(cacheKey)) {
            return DYNAMIC_ARMOR_TEXTURES.get(cacheKey).toString();
        }
        ResourceLocation generatedLoc = generateDynamicArmorTexture(woodBlockId, layer);
        DYNAMIC_ARMOR_TEXTURES.put(cacheKey, generatedLoc);
        return generatedLoc.toString();
    }

    public static BakedModel getOrCreateBakedModel(String woodBlockId, String itemMaskName) {
        String cacheKey = woodBlockId + "_baked_" + itemMaskName;
        if (DYNAMIC_BAKED_MODELS.containsKey(cacheKey)) {
            return DYNAMIC_BAKED_MODELS.get(cacheKey);
        }
        NativeImage itemImg = generateDynamicItemNativeImage(woodBlockId, itemMaskName);
        
        TextureAtlasSprite sprite = Minecraft.m_91087_().m_91258_(TextureAtlas.f_118259_)
                .apply(new ResourceLocation("minecraft:item/" + itemMaskName));
        
        BakedModel model = new ProceduralItemBakedModel(itemImg, sprite);
        // The model has built its quads from the image and keeps nothing of it.
        itemImg.close();
        DYNAMIC_BAKED_MODELS.put(cacheKey, model);
        return model;
    }

    private static ResourceLocation generateDynamicArmorTexture(String woodBlockId, int layer) {
        Minecraft mc = Minecraft.m_91087_();
        // The fallback is the mask itself. It is returned when no block texture or mask exists, or
        // when anything throws.
        ResourceLocation fallback = new ResourceLocation("zenletra", "textures/models/armor/wood_layer_" + layer + ".png");
        
        try {
            // A bare id such as "oak_planks" lands in the minecraft namespace. An id with illegal
            // characters throws and ends in the catch below.
            ResourceLocation blockLoc = new ResourceLocation(woodBlockId);
            String namespace = blockLoc.m_135827_();
            String path = blockLoc.m_135815_();

            // Tried in this order, and the loop stops at the first that exists: "minecraft:oak"
            // checks oak.png, oak_side.png, oak_top.png, oak_planks.png and then oak_log.png.
            String[] possiblePaths = {
                "textures/block/" + path + ".png",
                "textures/block/" + path + "_side.png",
                "textures/block/" + path + "_top.png",
                "textures/block/" + path + "_planks.png",
                "textures/block/" + path + "_log.png"
            };

            NativeImage blockImg = null;
            for (String tryPath : possiblePaths) {
                ResourceLocation resLoc = new ResourceLocation(namespace, tryPath);
                if (mc.m_91098_().m_7165_(resLoc)) {
                    Resource res = mc.m_91098_().m_142591_(resLoc);
                    // The stream closes on leaving the block, while the decoded image stays open
                    // until it is closed further down.
                    try (InputStream blockStream = res.m_6679_()) {
                        blockImg = NativeImage.m_85058_(blockStream);
                    }
                    break;
                }
            }

            if (blockImg == null) return fallback;

            ResourceLocation maskLoc = new ResourceLocation("zenletra", "textures/models/armor/wood_layer_" + layer + ".png");
            if (!mc.m_91098_().m_7165_(maskLoc)) {
                // The block image is freed before this early return, since nothing else would
                // close it.
                blockImg.close();
                return fallback;
            }

            Resource maskRes = mc.m_91098_().m_142591_(maskLoc);
            NativeImage maskImg;
            try (InputStream maskStream = maskRes.m_6679_()) {
                maskImg = NativeImage.m_85058_(maskStream);
            }

            int maskW = maskImg.m_84982_();
            int maskH = maskImg.m_85084_();
            int blockW = blockImg.m_84982_();
            int blockH = blockImg.m_85084_();

            // The output takes the mask's size, so a 64x32 mask gives a 64x32 texture whatever the
            // block texture's size.
            NativeImage outImg = new NativeImage(maskW, maskH, true);

            for (int x = 0; x < maskW; x++) {
                for (int y = 0; y < maskH; y++) {
                    int maskPixel = maskImg.m_84985_(x, y);
                    int alpha = (maskPixel >> 24) & 0xFF;

                    if (alpha > 20) {
                        // The block texture tiles across the mask: with a 16x16 block texture,
                        // mask pixel (37, 20) samples (5, 4).
                        int bx = x % blockW;
                        int by = y % blockH;
                        int blockPixel = blockImg.m_84985_(bx, by);

                        // NativeImage colors are stored in ABGR (Alpha, Blue, Green, Red)
                        int bR = (blockPixel & 0xFF);
                        int bG = (blockPixel >> 8) & 0xFF;
                        int bB = (blockPixel >> 16) & 0xFF;

                        // Alpha comes from the mask and colour from the block, so the block
                        // pixel's own alpha is dropped; a mask alpha of 200 gives 200 over any
                        // block pixel.
                        int outPixel = (alpha << 24) | (bB << 16) | (bG << 8) | bR;
                        outImg.m_84988_(x, y, outPixel);
                    } else {
                        outImg.m_84988_(x, y, 0);
                    }
                }
            }

            blockImg.close();
            maskImg.close();

            // outImg is handed to the dynamic texture and is not closed here.
            DynamicTexture dynTex = new DynamicTexture(outImg);
            // A colon is not allowed in a resource path. "minecraft:oak_planks" becomes
            // "minecraft_oak_planks", giving zenletra:dynamic_wood_layer_1_minecraft_oak_planks.
            String cleanId = woodBlockId.replace(':', '_').replace('/', '_');
            // Slashes are replaced as well, so the id is one flat name under zenletra.
            ResourceLocation dynLoc = new ResourceLocation("zenletra", "dynamic_wood_layer_" + layer + "_" + cleanId);
            // Registers the texture with the texture manager under dynLoc, and the returned string
            // names it for later use.
            mc.m_91097_().m_118495_(dynLoc, dynTex);

            return dynLoc;
        } catch (Exception e) {
            System.err.println("Failed to procedurally generate dynamic wood armor texture for: " + woodBlockId + " (" + e.getMessage() + ")");
            return fallback;
        }
    }

    /**
     * Works like the armor path, but a missing block texture is not fatal and a missing mask
     * brings no fallback. An image is returned either way, and the caller owns it and closes it.
     */
    private static NativeImage generateDynamicItemNativeImage(String woodBlockId, String itemMaskName) {
        Minecraft mc = Minecraft.m_91087_();
        try {
            ResourceLocation blockLoc = new ResourceLocation(woodBlockId);
            String namespace = blockLoc.m_135827_();
            String path = blockLoc.m_135815_();

            String[] possiblePaths = {
                "textures/block/" + path + ".png",
                "textures/block/" + path + "_side.png",
                "textures/block/" + path + "_top.png",
                "textures/block/" + path + "_planks.png",
                "textures/block/" + path + "_log.png"
            };

            NativeImage blockImg = null;
            for (String tryPath : possiblePaths) {
                ResourceLocation resLoc = new ResourceLocation(namespace, tryPath);
                if (mc.m_91098_().m_7165_(resLoc)) {
                    Resource res = mc.m_91098_().m_142591_(resLoc);
                    try (InputStream blockStream = res.m_6679_()) {
                        blockImg = NativeImage.m_85058_(blockStream);
                    }
                    break;
                }
            }

            ResourceLocation maskLoc = new ResourceLocation("zenletra", "textures/item/mask_" + itemMaskName + ".png");
            NativeImage maskImg;
            if (mc.m_91098_().m_7165_(maskLoc)) {
                Resource maskRes = mc.m_91098_().m_142591_(maskLoc);
                try (InputStream maskStream = maskRes.m_6679_()) {
                    maskImg = NativeImage.m_85058_(maskStream);
                }
            } else {
                // Without a mask file, a fresh 16x16 image is used as the mask, which fixes the
                // output at 16x16.
                maskImg = new NativeImage(16, 16, true);
            }

            int w = maskImg.m_84982_();
            int h = maskImg.m_85084_();
            // 16 is used when no block image was found. In that case the test below writes 0 to
            // every pixel, so these sizes are never used for sampling.
            int blockW = blockImg != null ? blockImg.m_84982_() : 16;
            int blockH = blockImg != null ? blockImg.m_85084_() : 16;

            NativeImage outImg = new NativeImage(w, h, true);

            for (int x = 0; x < w; x++) {
                for (int y = 0; y < h; y++) {
                    int maskPixel = maskImg.m_84985_(x, y);
                    int alpha = (maskPixel >> 24) & 0xFF;

                    if (alpha > 20 && blockImg != null) {
                        int bx = x % blockW;
                        int by = y % blockH;
                        int blockPixel = blockImg.m_84985_(bx, by);
                        
                        int bR = (blockPixel & 0xFF);
                        int bG = (blockPixel >> 8) & 0xFF;
                        int bB = (blockPixel >> 16) & 0xFF;
                        
                        int outPixel = (alpha << 24) | (bB << 16) | (bG << 8) | bR;
                        outImg.m_84988_(x, y, outPixel);
                    } else {
                        outImg.m_84988_(x, y, 0);
                    }
                }
            }

            if (blockImg != null) blockImg.close();
            maskImg.close();

            return outImg;
        } catch (Exception e) {
            System.err.println("Failed to generate 2D item NativeImage for: " + woodBlockId + " (" + e.getMessage() + ")");
            // The caller closes this image just as it closes a generated one.
            return new NativeImage(16, 16, true);
        }
    }
}

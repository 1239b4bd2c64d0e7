/*
 * Tests the wooden armour's client rendering. Each armour item supplies WoodItemRenderer over a
 * builtin entity model, and a WoodBlock tag selects a generated armour texture.
 * ProceduralWoodTextureEngine builds and stores baked item models from a wood's texture and a
 * per-slot mask. The tests add synthetic PNGs to the resource manager before asking for textures
 * or models, so results depend on those images. Quad geometry is read straight from each quad's
 * packed vertex ints.
 */
package com.zenletra.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.zenletra.registry.ModRegistry;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import javax.imageio.ImageIO;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.IItemRenderProperties;
import net.minecraftforge.fml.loading.Launcher;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WoodItemRenderTest {
    private ResourceManager resources;

    @BeforeEach
    void boot() throws Exception {
        Launcher.boot(true);
        resources = Minecraft.m_91087_().m_91098_();
    }

    /** A PNG of the given width whose first {@code opaque} pixels of row 0 are opaque. */
    private static byte[] png(int width, int opaque) throws Exception {
        // A new ARGB image starts with every pixel at zero, fully transparent, so only the pixels
        // set below are opaque.
        BufferedImage img = new BufferedImage(width, width, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < opaque; x++) img.setRGB(x, 0, 0xFF8B5A2B);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static List<BakedQuad> quads(BakedModel model) {
        return model.m_6840_(null, null, new Random());
    }

    private static float at(BakedQuad quad, int i) {
        // Vertex data is packed as ints. The test reads eight per vertex, x, y, z at offsets 0 to
        // 2 and u, v at 4 and 5, each reinterpreted from float bits.
        return Float.intBitsToFloat(quad.vertices[i]);
    }

    @Test
    void woodArmourItemsAreDrawnByWoodItemRendererFromBuiltinModels() throws Exception {
        for (RegistryObject<Item> armour : List.of(ModRegistry.WOOD_HELMET, ModRegistry.WOOD_CHESTPLATE, ModRegistry.WOOD_LEGGINGS,
                ModRegistry.WOOD_BOOTS, ModRegistry.REINFORCED_WOOD_HELMET, ModRegistry.REINFORCED_WOOD_CHESTPLATE,
                ModRegistry.REINFORCED_WOOD_LEGGINGS, ModRegistry.REINFORCED_WOOD_BOOTS)) {
            List<IItemRenderProperties> given = new ArrayList<>();
            armour.get().initializeClient(given::add);
            // Exactly one render-properties object must be given, and its stack renderer must be
            // the shared instance.
            assertEquals(1, given.size());
            assertSame(WoodItemRenderer.INSTANCE, given.get(0).getItemStackRenderer());
            String path = ForgeRegistries.ITEMS.getKey(armour.get()).m_135815_();
            // The item's registry path names its model JSON, which only needs to contain
            // minecraft:builtin/entity.
            try (InputStream in = resources.m_142591_(new ResourceLocation("zenletra", "models/item/" + path + ".json")).m_6679_()) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"minecraft:builtin/entity\""), path);
            }
        }
    }

    @Test
    void woodArmourTaggedWithAWoodBlockWearsTheTextureMadeFromThatWood() throws Exception {
        resources.add(new ResourceLocation("zenletra", "textures/block/birch_planks.png"), png(4, 4));
        ArmorItem chestplate = (ArmorItem) ModRegistry.WOOD_CHESTPLATE.get();
        ItemStack stack = new ItemStack(chestplate);
        // Without a WoodBlock tag, the fixed layer-1 armour texture is returned.
        assertEquals("zenletra:textures/models/armor/wood_layer_1.png", chestplate.getArmorTexture(stack, null, EquipmentSlot.CHEST, null));

        stack.m_41784_().m_128359_("WoodBlock", "zenletra:birch");
        String path = chestplate.getArmorTexture(stack, null, EquipmentSlot.CHEST, null);
        // The wood id's colon becomes an underscore: zenletra:birch gives
        // dynamic_wood_layer_1_zenletra_birch. The texture is built from the supplied birch_planks
        // image and registered with the texture manager under that location.
        assertEquals("zenletra:dynamic_wood_layer_1_zenletra_birch", path);
        assertTrue(Minecraft.m_91087_().m_91097_().textures.containsKey(new ResourceLocation(path)));
    }

    @Test
    void renderBuildsTheModelFromTheStacksWoodAndItsSlotMask() throws Exception {
        ResourceLocation mask = new ResourceLocation("zenletra", "textures/item/mask_leather_leggings.png");
        resources.add(new ResourceLocation("zenletra", "textures/block/ash_planks.png"), png(4, 4));
        // The mask is 16 wide with one opaque pixel, so the model holds a front, a back and four
        // one-pixel walls.
        resources.add(mask, png(16, 1));
        ItemStack stack = new ItemStack(ModRegistry.WOOD_LEGGINGS.get());
        stack.m_41784_().m_128359_("WoodBlock", "zenletra:ash");

        // This GUI render of the stack is what builds and stores the model for ash and the
        // leggings slot.
        WoodItemRenderer.INSTANCE.m_108829_(stack, ItemTransforms.TransformType.GUI, new PoseStack(), null, 15728880, 0);

        // The mask changes after the render: a model the render did not build would come out blank.
        resources.add(mask, png(16, 0));
        // Six is the one-pixel count, so getOrCreateBakedModel returned the model stored by the
        // render, not one rebuilt from the now empty mask.
        assertEquals(2 + 4, quads(ProceduralWoodTextureEngine.getOrCreateBakedModel("zenletra:ash", "leather_leggings")).size());
    }

    @Test
    void maskedPixelsGetSideWallsAndMissingTexturesFallBackToBlank() throws Exception {
        // Only an elm log image is supplied, with no planks, and the mask has two opaque pixels
        // side by side in row 0.
        resources.add(new ResourceLocation("zenletra", "textures/block/elm_log.png"), png(4, 4));
        resources.add(new ResourceLocation("zenletra", "textures/item/mask_leather_boots.png"), png(16, 2));

        BakedModel elm = ProceduralWoodTextureEngine.getOrCreateBakedModel("zenletra:elm", "leather_boots");
        // front, back, then around the two-pixel strip: west, east, two tops, two bottoms
        assertEquals(8, quads(elm).size());
        // The sprite the model reports is the atlas's MISSING one, and the UV bounds check below
        // uses it.
        assertEquals(TextureAtlas.MISSING, elm.m_6160_().name);
        // Every quad has four distinct corners and samples only its sprite's cell of the atlas.
        TextureAtlasSprite sprite = elm.m_6160_();
        for (BakedQuad quad : quads(elm)) {
            Set<List<Float>> corners = new HashSet<>();
            // Four vertices of eight ints each: i steps through 0, 8, 16 and 24.
            for (int i = 0; i < 32; i += 8) {
                corners.add(List.of(at(quad, i), at(quad, i + 1), at(quad, i + 2)));
                float u = at(quad, i + 4), v = at(quad, i + 5);
                assertTrue(u >= sprite.u0 && u <= sprite.u1 && v >= sprite.v0 && v <= sprite.v1);
            }
            // Four distinct corners rule out collapsed quads, and the quad's direction labels any
            // failure.
            assertEquals(4, corners.size(), quad.direction.toString());
        }

        BakedModel missing = ProceduralWoodTextureEngine.getOrCreateBakedModel("zenletra:no_such_wood", "leather_boots");
        // With no texture for the wood, the same two-pixel mask yields only a front and a back,
        // with no side walls.
        assertEquals(2, quads(missing).size());
    }
}

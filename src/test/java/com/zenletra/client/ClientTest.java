/*
 * Checks the client side after Launcher.boot(true). The two mobs get their own renderers, models
 * and shipped textures. The Skyrainer model is built from its registered layer and turns its head
 * and flaps its wings. Fog is checked by posting Forge view-render events on the event bus and
 * reading the changed event back. It is recoloured and shortened only for a camera entity in the
 * redstone dimension.
 */
package com.zenletra.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import com.zenletra.client.model.SkyrainerModel;
import com.zenletra.entity.SkyrainerEntity;
import com.zenletra.registry.ModRegistry;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.BlazeModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.loading.Launcher;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientTest {
    private Launcher.Boot boot;

    @BeforeEach
    void boot() throws Exception {
        // Each test boots afresh, and the renderer map read below comes from this boot.
        boot = Launcher.boot(true);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static boolean textureShips(EntityRenderer renderer, Entity entity) {
        return Minecraft.m_91087_().m_91098_().m_7165_(renderer.m_5478_(entity));
    }

    @Test
    void bothMobsGetTheirRenderersAndTextures() throws Exception {
        ClientLevel level = new ClientLevel(Level.f_46428_);
        // Each renderer is looked up by entity type, and an entity made from that type in a fresh
        // client level is passed to the texture check.
        EntityRenderer<?> sky = boot.renderers().get(ModRegistry.SKYRAINER_ENTITY.get());
        assertInstanceOf(com.zenletra.client.renderer.SkyrainerRenderer.class, sky);
        assertInstanceOf(SkyrainerModel.class, ((MobRenderer<?, ?>) sky).model);
        assertTrue(textureShips(sky, ModRegistry.SKYRAINER_ENTITY.get().m_20615_(level)));

        EntityRenderer<?> blaze = boot.renderers().get(ModRegistry.PLASMA_BLAZE_ENTITY.get());
        assertInstanceOf(PlasmaBlazeRenderer.class, blaze);
        assertInstanceOf(BlazeModel.class, ((MobRenderer<?, ?>) blaze).model);
        assertTrue(textureShips(blaze, ModRegistry.PLASMA_BLAZE_ENTITY.get().m_20615_(level)));
    }

    @Test
    void skyrainerModelIsBakedFromItsLayerAndFlapsItsWings() {
        SkyrainerModel model = (SkyrainerModel) ((MobRenderer<?, ?>) boot.renderers().get(ModRegistry.SKYRAINER_ENTITY.get())).model;
        ModelPart root = model.m_142109_();
        // List.copyOf keeps iteration order, so this also requires the children to come out as
        // body, head, left_wing, right_wing.
        assertEquals(List.of("body", "head", "left_wing", "right_wing"), List.copyOf(root.children.keySet()));
        ModelPart head = root.m_171324_("head"), left = root.m_171324_("left_wing"), right = root.m_171324_("right_wing");
        assertEquals(-8.0F, head.z);
        // The wings mirror each other at x 6 and -6, both at height 14, and a wing cube is 16
        // units wide.
        assertEquals(6.0F, left.x);
        assertEquals(-6.0F, right.x);
        assertEquals(14.0F, left.y);
        assertEquals(16.0F, left.cubes.get(0).sizeX());
        // Each cube's box layout, 2 * (x + z) wide and z + y high from its origin, fits the texture.
        LayerDefinition layer = Minecraft.m_91087_().m_167973_().layers.get(ClientModEvents.SKYRAINER_LAYER).get();
        for (ModelPart part : root.children.values()) {
            ModelPart.Cube c = part.cubes.get(0);
            assertTrue(c.u() + 2 * (c.sizeX() + c.sizeZ()) <= layer.textureWidth && c.v() + c.sizeZ() + c.sizeY() <= layer.textureHeight);
        }

        SkyrainerEntity entity = ModRegistry.SKYRAINER_ENTITY.get().m_20615_(new ClientLevel(Level.f_46428_));
        // The head angles come back as the last two arguments in radians: 30 degrees is about
        // 0.5236, and -10 about -0.1745.
        model.m_6973_(entity, 0, 0, 5.0F, 30.0F, -10.0F);
        assertEquals(Math.toRadians(30), head.f_104204_, 1e-5);
        assertEquals(Math.toRadians(-10), head.f_104203_, 1e-5);
        // With 5.0 as the third number, the left wing must roll sin(1.5) * 0.4, about 0.399, and
        // the right wing the exact negative, so the two flap as a mirror pair.
        float flap = (float) Math.sin(1.5) * 0.4F;
        assertEquals(flap, left.f_104205_, 1e-5);
        assertEquals(-flap, right.f_104205_, 1e-5);
    }

    private static Camera cameraIn(ResourceKey<Level> dimension) {
        return new Camera(new LocalPlayer(new ClientLevel(dimension), new GameProfile(UUID.randomUUID(), "Viewer")));
    }

    @Test
    void redstoneDimensionFogIsDeepRedAndShort() {
        // A location with no namespace falls in the minecraft namespace, so this camera is in
        // minecraft:redstone_dimension.
        Camera camera = cameraIn(ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("redstone_dimension")));
        EntityViewRenderEvent.FogColors colors = new EntityViewRenderEvent.FogColors(camera, 0.5F, 0.6F, 0.7F);
        MinecraftForge.EVENT_BUS.post(colors);
        // The incoming 0.5, 0.6, 0.7 are replaced outright, not blended.
        assertArrayEquals(new float[] {0.65F, 0.02F, 0.02F}, new float[] {colors.red, colors.green, colors.blue});

        EntityViewRenderEvent.RenderFogEvent fog = new EntityViewRenderEvent.RenderFogEvent(camera, 0.0F, 192.0F);
        // post returns true when the event was cancelled. The handler must cancel it and narrow
        // the 0 to 192 range to 4 to 48.
        assertTrue(MinecraftForge.EVENT_BUS.post(fog));
        assertEquals(4.0F, fog.nearPlaneDistance);
        assertEquals(48.0F, fog.farPlaneDistance);
    }

    @Test
    void fogElsewhereOrWithoutACameraEntityIsLeftAlone() {
        // One camera in another dimension and one with no entity at all. Neither may change the
        // colours or cancel the fog.
        for (Camera camera : new Camera[] {cameraIn(Level.f_46429_), new Camera(null)}) {
            EntityViewRenderEvent.FogColors colors = new EntityViewRenderEvent.FogColors(camera, 0.5F, 0.6F, 0.7F);
            MinecraftForge.EVENT_BUS.post(colors);
            assertArrayEquals(new float[] {0.5F, 0.6F, 0.7F}, new float[] {colors.red, colors.green, colors.blue});
            EntityViewRenderEvent.RenderFogEvent fog = new EntityViewRenderEvent.RenderFogEvent(camera, 0.0F, 192.0F);
            assertFalse(MinecraftForge.EVENT_BUS.post(fog));
            assertEquals(192.0F, fog.farPlaneDistance);
        }
    }
}

/*
 * Registers client-only entity rendering on the mod event bus: one handler binds the skyrainer
 * model layer id to SkyrainerModel's body definition, and the other maps the two entity types held
 * in ModRegistry to renderer constructors.
 */
package com.zenletra.client;

import com.zenletra.client.model.SkyrainerModel;
import com.zenletra.registry.ModRegistry;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "zenletra", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {
    /**
     * A renderer that bakes this layer must use this same location, because it is the key the
     * definition is stored under.
     */
    public static final ModelLayerLocation SKYRAINER_LAYER = new ModelLayerLocation(new ResourceLocation("zenletra", "skyrainer"), "main");

    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Binds the layer id zenletra:skyrainer, part "main", to SkyrainerModel's body layer.
        event.registerLayerDefinition(SKYRAINER_LAYER, SkyrainerModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // get() reads the registered entity type, so this handler depends on registration having
        // filled ModRegistry first.
        event.registerEntityRenderer(ModRegistry.SKYRAINER_ENTITY.get(), com.zenletra.client.renderer.SkyrainerRenderer::new);
        event.registerEntityRenderer(ModRegistry.PLASMA_BLAZE_ENTITY.get(), PlasmaBlazeRenderer::new);
    }
}

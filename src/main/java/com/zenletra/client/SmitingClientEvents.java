/*
 * Registers the skyrainer entity's renderer on the client when Forge fires the mod-bus renderer
 * registration event.
 */
package com.zenletra.client;

import com.zenletra.registry.ModRegistry;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Limiting subscription to the client dist keeps this class, and the renderer it references, from
 * loading on dedicated servers.
 */
@Mod.EventBusSubscriber(modid = "zenletra", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class SmitingClientEvents {

    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The constructor reference lets Forge build the renderer later with its own context.
        event.registerEntityRenderer(ModRegistry.SKYRAINER_ENTITY.get(), com.zenletra.client.renderer.SkyrainerRenderer::new);
    }
}

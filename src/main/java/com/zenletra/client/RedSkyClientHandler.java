/*
 * Tints fog red and pulls it close on the client while the camera's entity is in a dimension whose
 * path is redstone_dimension. Both handlers repeat the same null checks and match on the path
 * alone, so the namespace is ignored.
 */
package com.zenletra.client;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "zenletra", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class RedSkyClientHandler {

    @SubscribeEvent
    public static void onFogColors(EntityViewRenderEvent.FogColors event) {
        // Without a camera, entity, level or dimension key, the fog is left as it was.
        if (event.getCamera() == null || event.getCamera().m_90592_() == null) return;
        Entity entity = event.getCamera().m_90592_();
        if (entity.f_19853_ == null || entity.f_19853_.m_46472_() == null) return;

        ResourceLocation dim = entity.f_19853_.m_46472_().m_135782_();
        if (dim.m_135815_().equals("redstone_dimension")) {
            // Fog colour channels run from 0 to 1, so these values give a deep red.
            event.setRed(0.65f);
            event.setGreen(0.02f);
            event.setBlue(0.02f);
        }
    }

    @SubscribeEvent
    public static void onRenderFog(EntityViewRenderEvent.RenderFogEvent event) {
        if (event.getCamera() == null || event.getCamera().m_90592_() == null) return;
        Entity entity = event.getCamera().m_90592_();
        if (entity.f_19853_ == null || entity.f_19853_.m_46472_() == null) return;

        ResourceLocation dim = entity.f_19853_.m_46472_().m_135782_();
        if (dim.m_135815_().equals("redstone_dimension")) {
            event.setNearPlaneDistance(4.0f);
            event.setFarPlaneDistance(48.0f);
            // Forge applies the changed near and far distances only when this event is canceled;
            // here fog runs from 4 to 48 blocks.
            event.setCanceled(true);
        }
    }
}

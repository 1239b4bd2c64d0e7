/*
 * Draws PlasmaBlazeEntity with the vanilla blaze model and one fixed texture from the zenletra
 * namespace.
 */
package com.zenletra.client;

import com.zenletra.entity.PlasmaBlazeEntity;

import net.minecraft.client.model.BlazeModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class PlasmaBlazeRenderer extends MobRenderer<PlasmaBlazeEntity, BlazeModel<PlasmaBlazeEntity>> {
    public static final ResourceLocation TEXTURE = new ResourceLocation("zenletra", "textures/entity/plasma_blaze.png");

    public PlasmaBlazeRenderer(EntityRendererProvider.Context context) {
        // The model is baked from the vanilla layer ModelLayers.f_171270_, which the context
        // supplies, and 0.5F is the shadow radius.
        super(context, new BlazeModel<>(context.m_174023_(ModelLayers.f_171270_)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(PlasmaBlazeEntity entity) {
        return TEXTURE;
    }
}

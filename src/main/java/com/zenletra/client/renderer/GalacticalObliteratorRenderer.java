/*
 * Draws the Galactical Obliterator mob. The constructor builds its model from a baked layer, and
 * the texture lookup returns one fixed texture for every instance.
 */
package com.zenletra.client.renderer;

import com.zenletra.client.ClientModEvents;
import com.zenletra.client.model.GalacticalObliteratorModel;
import com.zenletra.entity.GalacticalObliteratorEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class GalacticalObliteratorRenderer extends MobRenderer<GalacticalObliteratorEntity, GalacticalObliteratorModel> {
    /**
     * Every instance uses this one texture, resolved under the zenletra namespace at
     * textures/entity/galactical_obliterator.png.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("zenletra", "textures/entity/galactical_obliterator.png");

    /**
     * Bakes the layer registered under ClientModEvents.GALACTICAL_OBLITERATOR_LAYER into the
     * model; 1.2f is the shadow radius passed to MobRenderer.
     */
    public GalacticalObliteratorRenderer(EntityRendererProvider.Context context) {
        super(context, new GalacticalObliteratorModel(context.m_174023_(ClientModEvents.GALACTICAL_OBLITERATOR_LAYER)), 1.2f);
    }

    @Override
    public ResourceLocation m_5478_(GalacticalObliteratorEntity entity) {
        return TEXTURE;
    }
}

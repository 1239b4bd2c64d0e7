/*
 * Draws SkyrainerEntity with the vanilla slime model and one fixed zenletra texture, casting a
 * shadow of radius 0.8.
 */
package com.zenletra.client;

import com.zenletra.entity.SkyrainerEntity;

import net.minecraft.client.model.SlimeModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class SkyrainerRenderer extends MobRenderer<SkyrainerEntity, SlimeModel<SkyrainerEntity>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("zenletra", "textures/entity/skyrainer.png");

    public SkyrainerRenderer(EntityRendererProvider.Context context) {
        // The model is baked from the vanilla layer ModelLayers.f_171241_, not from
        // SKYRAINER_LAYER.
        super(context, new SlimeModel<>(context.m_174023_(ModelLayers.f_171241_)), 0.8F);
    }

    @Override
    public ResourceLocation m_5478_(SkyrainerEntity entity) {
        // Every skyrainer gets this texture whatever its state.
        return TEXTURE;
    }
}

/*
 * Draws the Skyrainer mob by pairing a SkyrainerModel, baked from the layer registered as
 * ClientModEvents.SKYRAINER_LAYER, with one texture file.
 */
package com.zenletra.client.renderer;

import com.zenletra.client.ClientModEvents;
import com.zenletra.client.model.SkyrainerModel;
import com.zenletra.entity.SkyrainerEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Renderer for the SkyrainerEntity.
 * Uses SkyrainerModel for a manta-ray-like mob.
 */
public class SkyrainerRenderer extends MobRenderer<SkyrainerEntity, SkyrainerModel> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("zenletra", "textures/entity/skyrainer.png");

    public SkyrainerRenderer(EntityRendererProvider.Context context) {
        // The third argument is the shadow radius in blocks, so the shadow spans about one block
        // around the mob.
        super(context, new SkyrainerModel(
                context.m_174023_(ClientModEvents.SKYRAINER_LAYER)), 1.0f);
    }

    /**
     * Every Skyrainer gets the same texture whatever its state.
     */
    @Override
    public ResourceLocation m_5478_(SkyrainerEntity entity) {
        return TEXTURE;
    }
}

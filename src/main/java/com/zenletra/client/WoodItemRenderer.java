package com.zenletra.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.zenletra.item.WoodArmorItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Custom BEWLR renderer for WoodArmorItem.
 * Uses ProceduralWoodTextureEngine to create a composite of the target 
 * wood block texture mapped onto the specific item shapes (e.g. leather mask).
 */
@OnlyIn(Dist.CLIENT)
public class WoodItemRenderer extends BlockEntityWithoutLevelRenderer {

    /**
     * Created when the class first loads. The constructor takes its two arguments from the
     * Minecraft instance at that moment.
     */
    public static final WoodItemRenderer INSTANCE = new WoodItemRenderer();

    public WoodItemRenderer() {
        super(
            Minecraft.m_91087_().m_167982_(),
            Minecraft.m_91087_().m_167973_()
        );
    }

    @Override
    public void m_108829_(ItemStack stack, ItemTransforms.TransformType transformType,
                          PoseStack poseStack, MultiBufferSource buffer,
                          int packedLight, int packedOverlay) {
        
        if (stack.m_41720_() instanceof WoodArmorItem woodArmor) {
            
            // Used when the stack has no tag, or when the tag lacks the "WoodBlock" key.
            String woodBlockId = "minecraft:oak_planks";
            // The key is checked first, so a tag without it keeps the oak default.
            if (stack.m_41782_() && stack.m_41783_().m_128441_("WoodBlock")) {
                woodBlockId = stack.m_41783_().m_128461_("WoodBlock");
            }

            // Leather item shape used as the mask for this armor slot
            String maskName;
            // Any other slot uses the chestplate shape.
            switch (woodArmor.m_40402_()) {
                case HEAD: maskName = "leather_helmet"; break;
                case CHEST: maskName = "leather_chestplate"; break;
                case LEGS: maskName = "leather_leggings"; break;
                case FEET: maskName = "leather_boots"; break;
                default: maskName = "leather_chestplate"; break;
            }

            // Generate/get the composite BakedModel using the composite engine
            BakedModel bakedModel = ProceduralWoodTextureEngine.getOrCreateBakedModel(woodBlockId, maskName);

            // A null model falls through to the plain render below.
            if (bakedModel != null) {
                // Render the composite via ItemRenderer
                Minecraft.m_91087_().m_91291_().m_115143_( 
                    stack, transformType, false, poseStack, buffer, packedLight, packedOverlay, bakedModel
                );
                // Without this return the stack would also be drawn by the fallback.
                return;
            }
        }
        
        // Fallback for non-wood items or errors
        super.m_108829_(stack, transformType, poseStack, buffer, packedLight, packedOverlay);
    }
}

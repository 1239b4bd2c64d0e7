package com.zenletra.client.model;

import com.zenletra.entity.SkyrainerEntity;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Skyrainer — manta-ray-like flying vertebrate.
 *
 * The model is built facing -Z (north): the head sits in front of the
 * body at -Z.
 *
 * Animation: setupAnim() oscillates the two wing parts up/down symmetrically
 * based on the age (tick) value to produce a gliding flap cycle.
 */
public class SkyrainerModel extends HierarchicalModel<SkyrainerEntity> {

    /**
     * These parts are fetched by name, and the names must match those in createBodyLayer exactly.
     */
    private final ModelPart root;
    private final ModelPart body;
    private final ModelPart head;
    private final ModelPart leftWing;
    private final ModelPart rightWing;

    public SkyrainerModel(ModelPart root) {
        this.root = root;
        this.body = root.m_171324_("body");
        this.head = root.m_171324_("head");
        this.leftWing = root.m_171324_("left_wing");
        this.rightWing = root.m_171324_("right_wing");
    }

    /**
     * Every part pivots at Y 14. The body spans x -6..6 and z -8..8. The wings pivot on its side
     * edges at x ±6 and each reaches 16 further out, so the total span is 44. The head pivots on
     * the front edge at z -8.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition root = meshDefinition.m_171576_();

        // Body — long flat torso
        root.m_171599_("body", 
            CubeListBuilder.m_171558_().m_171514_(0, 16)
                .m_171488_(-6.0F, -3.0F, -8.0F, 12.0F, 6.0F, 16.0F, new CubeDeformation(0.0F)),
            PartPose.m_171419_(0.0F, 14.0F, 0.0F));

        // Head — forward of body (-Z)
        root.m_171599_("head", 
            CubeListBuilder.m_171558_().m_171514_(0, 0)
                .m_171488_(-3.5F, -3.0F, -6.0F, 7.0F, 5.0F, 7.0F, new CubeDeformation(0.0F)),
            PartPose.m_171419_(0.0F, 14.0F, -8.0F));

        // Left wing — extends to the left (+X), pivots on body
        root.m_171599_("left_wing", 
            CubeListBuilder.m_171558_().m_171514_(0, 38)
                .m_171488_(0.0F, -1.0F, -6.0F, 16.0F, 2.0F, 12.0F, new CubeDeformation(0.0F)),
            PartPose.m_171419_(6.0F, 14.0F, 0.0F));

        // Right wing — extends to the right (-X), pivots on body
        root.m_171599_("right_wing", 
            CubeListBuilder.m_171558_().m_171514_(0, 38)
                .m_171488_(-16.0F, -1.0F, -6.0F, 16.0F, 2.0F, 12.0F, new CubeDeformation(0.0F)),
            PartPose.m_171419_(-6.0F, 14.0F, 0.0F));

        // The 64x64 texture must hold every UV layout above. Both wings start at (0, 38), below the
        // body's, so they share one texture region.
        return LayerDefinition.m_171565_(meshDefinition, 64, 64);
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public void m_6973_(SkyrainerEntity entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        // Head tracks yaw and pitch
        head.f_104204_ = netHeadYaw * ((float)Math.PI / 180F);
        head.f_104203_ = headPitch * ((float)Math.PI / 180F);

        // Wings flap symmetrically
        float wingFlap = (float) Math.sin(ageInTicks * 0.3f) * 0.4f;
        // Amplitude is 0.4 rad, about 23°. The period is 2π / 0.3, about 21 ticks, or roughly one
        // flap per second.
        leftWing.f_104205_ = wingFlap;
        // The negated angle mirrors the left wing, which extends the opposite way along X from its
        // pivot.
        rightWing.f_104205_ = -wingFlap;
    }
}

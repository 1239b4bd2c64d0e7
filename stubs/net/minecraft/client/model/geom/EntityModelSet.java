// Stand-in for Minecraft's EntityModelSet (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;

public class EntityModelSet {
    public final Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new HashMap<>();

    public EntityModelSet() {
        // Each vanilla layer here bakes to an empty part, not the game's mesh.
        for (ModelLayerLocation loc : ModelLayers.VANILLA) layers.put(loc, () -> LayerDefinition.m_171565_(new MeshDefinition(), 64, 32));
    }

    public ModelPart bake(ModelLayerLocation loc) {
        Supplier<LayerDefinition> def = layers.get(loc);
        if (def == null) throw new IllegalArgumentException("No model for layer " + loc);
        return def.get().bakeRoot();
    }
}

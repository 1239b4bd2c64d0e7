// Stand-in for Minecraft's ModelLayers (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.client.model.geom;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final List<ModelLayerLocation> VANILLA = new ArrayList<>();
    public static final ModelLayerLocation f_171270_ = register("blaze");
    public static final ModelLayerLocation f_171241_ = register("slime");

    private static ModelLayerLocation register(String name) {
        ModelLayerLocation loc = new ModelLayerLocation(new ResourceLocation("minecraft", name), "main");
        VANILLA.add(loc);
        return loc;
    }
}

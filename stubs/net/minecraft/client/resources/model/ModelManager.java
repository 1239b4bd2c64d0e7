// Stand-in for Minecraft's ModelManager (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public class ModelManager {
    public final Map<ResourceLocation, BakedModel> models = new HashMap<>();
    public final BakedModel missingModel = new BakedModel() {
        private final ItemTransforms transforms = new ItemTransforms();
        private final TextureAtlasSprite sprite = new TextureAtlasSprite(TextureAtlas.f_118259_, TextureAtlas.MISSING, 0);
        // Returns no quads, whereas the game's missing model is a textured cube.
        public List<BakedQuad> m_6840_(BlockState state, Direction side, Random rand) { return List.of(); }
        public boolean m_7541_() { return false; }
        public boolean m_7539_() { return false; }
        public boolean m_7547_() { return false; }
        public boolean m_7521_() { return false; }
        public TextureAtlasSprite m_6160_() { return sprite; }
        public ItemTransforms m_7442_() { return transforms; }
        public ItemOverrides m_7343_() { return ItemOverrides.f_111734_; }
    };

    public BakedModel getModel(ResourceLocation id) { return models.getOrDefault(id, missingModel); }
}

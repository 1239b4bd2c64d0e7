// Stand-in for Minecraft's TextureAtlas (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class TextureAtlas extends AbstractTexture {
    public static final ResourceLocation f_118259_ = new ResourceLocation("minecraft", "f_118259_");
    public static final ResourceLocation MISSING = new ResourceLocation("minecraft", "missingno");
    public final ResourceLocation location;
    public final Map<ResourceLocation, TextureAtlasSprite> sprites = new HashMap<>();
    private final TextureAtlasSprite missing;

    public TextureAtlas(ResourceLocation location) {
        this.location = location;
        this.missing = new TextureAtlasSprite(location, MISSING, 0);
    }

    /**
     * Here an unknown sprite is added when its texture file exists, whereas the game's atlas is
     * fixed once stitched.
     */
    public TextureAtlasSprite getSprite(ResourceLocation name) {
        TextureAtlasSprite sprite = sprites.get(name);
        if (sprite != null) return sprite;
        ResourceLocation file = new ResourceLocation(name.m_135827_(), "textures/" + name.m_135815_() + ".png");
        if (!Minecraft.m_91087_().m_91098_().m_7165_(file)) return missing;
        sprite = new TextureAtlasSprite(location, name, sprites.size() + 1);
        sprites.put(name, sprite);
        return sprite;
    }
}

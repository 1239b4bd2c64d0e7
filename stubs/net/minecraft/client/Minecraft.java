// Stand-in for Minecraft's Minecraft (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.client;

import java.util.function.Function;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemModelShaper;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;

public class Minecraft {
    private static Minecraft instance;
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Entity cameraEntity;
    public Screen screen;
    private final ResourceManager resourceManager = new ResourceManager();
    private final TextureManager textureManager = new TextureManager();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
    private final ItemRenderer itemRenderer = new ItemRenderer(new ItemModelShaper(new ModelManager()));

    public static Minecraft m_91087_() {
        // Built on first call here, whereas the game's getter returns the instance set at startup.
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public void m_91118_(Entity entity) { cameraEntity = entity; }
    public ResourceManager m_91098_() { return resourceManager; }
    public TextureManager m_91097_() { return textureManager; }
    public EntityModelSet m_167973_() { return entityModels; }
    public BlockEntityRenderDispatcher m_167982_() { return blockEntityRenderDispatcher; }
    public ItemRenderer m_91291_() { return itemRenderer; }

    public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlas) {
        // Any atlas id gets an atlas here, created in the texture manager on first use, whereas
        // the game has only the atlases it stitched.
        return ((TextureAtlas) textureManager.textures.computeIfAbsent(atlas, TextureAtlas::new))::getSprite;
    }
}

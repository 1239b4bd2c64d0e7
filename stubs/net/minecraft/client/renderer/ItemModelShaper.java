// Stand-in for Minecraft's ItemModelShaper (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.client.renderer;

import net.minecraft.client.resources.model.ModelManager;

public class ItemModelShaper {
    private final ModelManager modelManager;

    public ItemModelShaper(ModelManager modelManager) { this.modelManager = modelManager; }

    public ModelManager m_109393_() { return modelManager; }
}

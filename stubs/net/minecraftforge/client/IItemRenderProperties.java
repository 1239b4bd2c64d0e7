// Stand-in for Forge's IItemRenderProperties (host, not rebuilt): plain, only what this mod calls.
package net.minecraftforge.client;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;

public interface IItemRenderProperties {
    BlockEntityWithoutLevelRenderer getItemStackRenderer();
}

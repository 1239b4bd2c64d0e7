// Stand-in for Minecraft's BlockEntityRenderDispatcher (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRenderDispatcher {
}

// Stand-in for Minecraft's MultiBufferSource (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}

// Stand-in for Minecraft's ItemTransforms (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.client.renderer.block.model;

public class ItemTransforms {
    public enum TransformType { GUI }
}

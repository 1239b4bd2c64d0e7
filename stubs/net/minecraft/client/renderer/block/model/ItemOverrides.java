// Stand-in for Minecraft's ItemOverrides (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.client.renderer.block.model;

public class ItemOverrides {
    public static final ItemOverrides f_111734_ = new ItemOverrides();

    protected ItemOverrides() {}
}

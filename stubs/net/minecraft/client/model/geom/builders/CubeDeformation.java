// Stand-in for Minecraft's CubeDeformation (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
    public final float grow;

    public CubeDeformation(float grow) { this.grow = grow; }
}

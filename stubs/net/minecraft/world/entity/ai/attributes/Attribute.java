// Stand-in for Minecraft's Attribute (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    public final String id;
    public final double defaultValue;

    public Attribute(String id, double defaultValue) { this.id = id; this.defaultValue = defaultValue; }

    @Override public String toString() { return id; }
}

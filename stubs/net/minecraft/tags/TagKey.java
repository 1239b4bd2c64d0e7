// Stand-in for Minecraft's TagKey (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.tags;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public class TagKey<T> {
    public final ResourceLocation location;
    public final Set<T> values = new HashSet<>();

    public TagKey(ResourceLocation location) { this.location = location; }

    public boolean contains(T value) { return values.contains(value); }

    @Override public String toString() { return "#" + location; }
}

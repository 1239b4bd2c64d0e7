// Stand-in for Minecraft's Advancement (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.advancements;

import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class Advancement {
    public final ResourceLocation id;
    public final List<String> criteria;

    public Advancement(ResourceLocation id, List<String> criteria) { this.id = id; this.criteria = List.copyOf(criteria); }

    @Override public String toString() { return id.toString(); }
}

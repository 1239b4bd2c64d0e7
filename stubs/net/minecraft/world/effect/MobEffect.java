// Stand-in for Minecraft's MobEffect (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;

public class MobEffect {
    public final ResourceLocation id;

    public MobEffect(String id) { this.id = new ResourceLocation(id); }

    @Override public String toString() { return id.toString(); }
}

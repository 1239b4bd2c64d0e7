// Stand-in for Minecraft's SoundEvent (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    public final ResourceLocation id;

    public SoundEvent(ResourceLocation id) { this.id = id; }

    @Override public String toString() { return id.toString(); }
}

// Stand-in for Minecraft's ParticleOptions (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.core.particles;

public interface ParticleOptions {
}

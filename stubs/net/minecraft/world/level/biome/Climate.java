// Stand-in for Minecraft's Climate (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.level.biome;

public class Climate {
    public static class Sampler {
    }

    public static Sampler m_207841_() { return new Sampler(); }
}

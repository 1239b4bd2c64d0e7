// Stand-in for Minecraft's GenerationStep (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.level.levelgen;

public class GenerationStep {
    public enum Carving {}
}

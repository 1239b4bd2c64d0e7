// Stand-in for Minecraft's DifficultyInstance (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world;

public class DifficultyInstance {
}

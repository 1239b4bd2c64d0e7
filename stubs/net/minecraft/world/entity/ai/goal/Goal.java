// Stand-in for Minecraft's Goal (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal { }

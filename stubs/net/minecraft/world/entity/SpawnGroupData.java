// Stand-in for Minecraft's SpawnGroupData (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.entity;

public interface SpawnGroupData { }

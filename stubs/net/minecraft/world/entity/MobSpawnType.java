// Stand-in for Minecraft's MobSpawnType (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.entity;

public enum MobSpawnType { EVENT }

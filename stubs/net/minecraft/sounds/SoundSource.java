// Stand-in for Minecraft's SoundSource (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.sounds;

public enum SoundSource { MASTER, BLOCKS, PLAYERS, AMBIENT }

// Stand-in for Minecraft's InteractionHand (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND }

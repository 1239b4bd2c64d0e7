// Stand-in for Minecraft's ChatType (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.network.chat;

public enum ChatType { SYSTEM }

// Stand-in for Minecraft's Screen (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.client.gui.screens;

public class Screen {
}

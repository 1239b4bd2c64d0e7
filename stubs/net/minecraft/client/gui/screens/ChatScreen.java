// Stand-in for Minecraft's ChatScreen (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.client.gui.screens;

public class ChatScreen extends Screen {
}

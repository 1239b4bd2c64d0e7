// Stand-in for Minecraft's Component (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.network.chat;

import java.util.Set;
import net.minecraft.ChatFormatting;

public interface Component {
    String getString();
    ChatFormatting getColor();
    Set<ChatFormatting> getStyle();
}

// Stand-in for Minecraft's ChatFormatting (host, not rebuilt): plain, only what this mod calls.
package net.minecraft;

public enum ChatFormatting {
    DARK_PURPLE(true), GOLD(true), GRAY(true), BLUE(true), GREEN(true), AQUA(true), RED(true),
    LIGHT_PURPLE(true), YELLOW(true), WHITE(true), BOLD(false), ITALIC(false);

    public final boolean isColor;

    ChatFormatting(boolean isColor) { this.isColor = isColor; }
}

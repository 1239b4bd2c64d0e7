// Stand-in for Minecraft's TextComponent (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.network.chat;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;
import net.minecraft.ChatFormatting;

public class TextComponent implements Component {
    private final String text;
    private final EnumSet<ChatFormatting> style = EnumSet.noneOf(ChatFormatting.class);

    public TextComponent(String text) { this.text = text; }

    /**
     * A colour replaces the earlier colour; RESET gets no special case here, while Minecraft
     * clears all styling on it.
     */
    public TextComponent m_130940_(ChatFormatting f) {
        if (f.isColor) style.removeIf(s -> s.isColor);
        style.add(f);
        return this;
    }

    public TextComponent m_130944_(ChatFormatting... fs) {
        for (ChatFormatting f : fs) m_130940_(f);
        return this;
    }

    @Override public String getString() { return text; }
    @Override public ChatFormatting getColor() { for (ChatFormatting f : style) if (f.isColor) return f; return null; }
    @Override public Set<ChatFormatting> getStyle() { return Collections.unmodifiableSet(style); }
    @Override public String toString() { return text; }
}

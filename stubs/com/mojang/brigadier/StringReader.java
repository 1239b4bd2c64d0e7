// Stand-in for Brigadier's StringReader (host, not rebuilt): plain, only what this mod calls.
package com.mojang.brigadier;

public class StringReader {
    public final String string;
    public int cursor;

    public StringReader(String string, int cursor) {
        this.string = string;
        this.cursor = cursor;
    }

    public boolean canRead() { return cursor < string.length(); }
    public char peek() { return string.charAt(cursor); }
}

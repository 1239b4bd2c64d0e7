// Stand-in for Brigadier's StringArgumentType (host, not rebuilt): plain, only what this mod calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType implements ArgumentType<String> {
    public static StringArgumentType greedyString() { return new StringArgumentType(); }

    public static String getString(CommandContext<?> context, String name) { return context.getArgument(name, String.class); }

    @Override
    public String parse(StringReader reader) {
        int start = reader.cursor;
        reader.cursor = reader.string.length();
        return reader.string.substring(start);
    }
}

// Stand-in for Brigadier's StringArgumentType (host, not rebuilt): plain, only what this mod calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {
    private final boolean greedy;

    private StringArgumentType(boolean greedy) { this.greedy = greedy; }

    public static StringArgumentType word() { return new StringArgumentType(false); }
    public static StringArgumentType greedyString() { return new StringArgumentType(true); }

    public static String getString(CommandContext<?> context, String name) { return context.getArgument(name, String.class); }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.cursor;
        if (greedy) {
            reader.cursor = reader.string.length();
        } else {
            while (reader.canRead() && (Character.isLetterOrDigit(reader.peek()) && reader.peek() < 128 || "_-.+".indexOf(reader.peek()) >= 0)) reader.cursor++;
            if (reader.cursor == start) throw new CommandSyntaxException("Expected string", reader.string, start);
        }
        return reader.string.substring(start, reader.cursor);
    }
}

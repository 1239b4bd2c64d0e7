// Stand-in for Brigadier's CommandDispatcher (host, not rebuilt): plain, only what this mod calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> roots = new LinkedHashMap<>();

    /**
     * Registering a literal that already exists replaces its whole tree in this stub; Brigadier
     * instead merges the new branches into the existing node.
     */
    public void register(LiteralArgumentBuilder<S> command) { roots.put(command.literal, command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> children = new ArrayList<>(roots.values());
        ArgumentBuilder<S, ?> node = null;
        int pos = 0;
        while (node == null || pos < input.length()) {
            if (node != null) {
                if (input.charAt(pos) != ' ')
                    throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", input, pos);
                pos++;
            }
            int wordEnd = input.indexOf(' ', pos) < 0 ? input.length() : input.indexOf(' ', pos);
            String word = input.substring(pos, wordEnd);
            ArgumentBuilder<S, ?> next = null;
            CommandSyntaxException error = null;
            for (ArgumentBuilder<S, ?> child : children) {
                if (child instanceof LiteralArgumentBuilder<?> literal && literal.literal.equals(word)) {
                    next = child;
                    pos = wordEnd;
                    break;
                }
            }
            // The first argument child that parses wins in this stub; Brigadier parses every
            // candidate and keeps the best result.
            for (int i = 0; next == null && i < children.size(); i++) {
                if (!(children.get(i) instanceof RequiredArgumentBuilder<?, ?> argument)) continue;
                StringReader reader = new StringReader(input, pos);
                try {
                    Object value = argument.type.parse(reader);
                    if (reader.canRead() && reader.peek() != ' ') continue;
                    arguments.put(argument.name, value);
                    pos = reader.cursor;
                    next = children.get(i);
                } catch (CommandSyntaxException e) {
                    error = e;
                }
            }
            if (next == null) {
                if (error != null) throw error;
                throw new CommandSyntaxException(node == null ? "Unknown command" : "Incorrect argument for command", input, pos);
            }
            node = next;
            children = node.children;
        }
        if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command", input, pos);
        return node.command.run(new CommandContext<>(source, arguments));
    }
}

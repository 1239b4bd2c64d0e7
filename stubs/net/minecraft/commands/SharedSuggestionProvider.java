// Stand-in for Minecraft's SharedSuggestionProvider (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public interface SharedSuggestionProvider {
    static CompletableFuture<Suggestions> m_82970_(Iterable<String> options, SuggestionsBuilder builder) {
        String typed = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (String s : options) if (s.toLowerCase(Locale.ROOT).startsWith(typed)) builder.suggest(s);
        return builder.buildFuture();
    }
}

// Stand-in for Minecraft 1.20.4's SharedSuggestionProvider: permission check and the shared suggestion filter.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public interface SharedSuggestionProvider {
    boolean m_6761_(int level);

    // Suggests each candidate whose lower-cased text has the typed remainder at its start or just after a '_'.
    static CompletableFuture<Suggestions> m_82970_(Iterable<String> candidates, SuggestionsBuilder builder) {
        String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (String candidate : candidates) {
            if (matchesSubStr(remaining, candidate.toLowerCase(Locale.ROOT))) {
                builder.suggest(candidate);
            }
        }
        return builder.buildFuture();
    }

    static boolean matchesSubStr(String typed, String candidate) {
        int from = 0;
        while (!candidate.startsWith(typed, from)) {
            from = candidate.indexOf('_', from);
            if (from < 0) {
                return false;
            }
            from++;
        }
        return true;
    }
}

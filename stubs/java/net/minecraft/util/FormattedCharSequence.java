// Stand-in for Minecraft 1.20.4's FormattedCharSequence: styled code points fed to a sink in order.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSequence {
    FormattedCharSequence EMPTY = sink -> true;

    /** Feeds each code point to sink; returns false as soon as the sink does. */
    boolean m_13731_(FormattedCharSink sink);

    static FormattedCharSequence m_13714_(String text, Style style) {
        if (text.isEmpty()) return EMPTY;
        return sink -> {
            for (int i = 0; i < text.length(); ) {
                int cp = text.codePointAt(i);
                if (!sink.m_6411_(i, style, cp)) return false;
                i += Character.charCount(cp);
            }
            return true;
        };
    }

    static FormattedCharSequence m_13696_(FormattedCharSequence a, FormattedCharSequence b) {
        return sink -> a.m_13731_(sink) && b.m_13731_(sink);
    }
}

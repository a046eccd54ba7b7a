// Stand-in for Minecraft 1.20.4's Font: every character is 6 px wide, a line 9 px high; wraps at spaces.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    static final int CHAR_WIDTH = 6;

    // lineHeight
    public final int f_92710_ = 9;

    // width
    public int m_92895_(String text) {
        return CHAR_WIDTH * text.codePointCount(0, text.length());
    }

    // width
    public int m_92724_(FormattedCharSequence text) {
        return m_92895_(plain(text));
    }

    // split: word-wraps each paragraph to maxWidth; a word wider than that is broken; at least one line.
    public List<FormattedCharSequence> m_92923_(FormattedText text, int maxWidth) {
        int maxChars = Math.max(1, maxWidth / CHAR_WIDTH);
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            String line = "";
            for (String word : paragraph.split(" ", -1)) {
                String joined = line.isEmpty() ? word : line + " " + word;
                if (m_92895_(joined) <= maxWidth) {
                    line = joined;
                    continue;
                }
                if (!line.isEmpty()) {
                    lines.add(line(line));
                }
                while (m_92895_(word) > maxWidth) {
                    int cut = word.offsetByCodePoints(0, maxChars);
                    lines.add(line(word.substring(0, cut)));
                    word = word.substring(cut);
                }
                line = word;
            }
            lines.add(line(line));
        }
        return lines;
    }

    private static FormattedCharSequence line(String text) {
        return FormattedCharSequence.m_13714_(text, Style.f_131099_);
    }

    // The plain text of a sequence (host helper).
    static String plain(FormattedCharSequence text) {
        StringBuilder out = new StringBuilder();
        text.m_13731_((index, style, codePoint) -> {
            out.appendCodePoint(codePoint);
            return true;
        });
        return out.toString();
    }
}

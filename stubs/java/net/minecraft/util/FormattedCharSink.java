// Stand-in for Minecraft 1.20.4's FormattedCharSink: receives styled code points; false stops the feed.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSink {
    boolean m_6411_(int index, Style style, int codePoint);
}

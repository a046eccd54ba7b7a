// Stand-in for Minecraft 1.20.4's Style: an immutable text style, here just the ChatFormatting applied.
package net.minecraft.network.chat;

import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;

public class Style {
    /** EMPTY */
    public static final Style f_131099_ = new Style(null);

    @Nullable private final ChatFormatting color;

    private Style(@Nullable ChatFormatting color) { this.color = color; }

    /** A colour replaces the colour. */
    public Style applyFormat(ChatFormatting format) { return new Style(format); }

    /** The colour applied, null when none (Minecraft's is a TextColor). */
    @Nullable
    public ChatFormatting getColor() { return color; }
}

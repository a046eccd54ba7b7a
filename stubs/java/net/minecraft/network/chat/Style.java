// Stand-in for Minecraft 1.20.4's Style: an immutable text style, here just the ChatFormatting applied.
package net.minecraft.network.chat;

import javax.annotation.Nullable;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Objects;
import java.util.Set;
import net.minecraft.ChatFormatting;

public class Style {
    /** EMPTY */
    public static final Style f_131099_ = new Style(null, EnumSet.noneOf(ChatFormatting.class));

    @Nullable private final ChatFormatting color;
    private final Set<ChatFormatting> formats;

    private Style(@Nullable ChatFormatting color, Set<ChatFormatting> formats) {
        this.color = color;
        this.formats = formats;
    }

    /** A colour replaces the colour, a format is added, RESET gives the empty style. */
    public Style applyFormat(ChatFormatting format) {
        if (format == ChatFormatting.RESET) return f_131099_;
        if (format.isColor()) return new Style(format, formats);
        EnumSet<ChatFormatting> more = EnumSet.of(format);
        more.addAll(formats);
        return new Style(color, more);
    }

    /** The colour applied, null when none (Minecraft's is a TextColor). */
    @Nullable
    public ChatFormatting getColor() { return color; }

    /** The non-colour formats applied, in enum order. */
    public Set<ChatFormatting> getFormats() { return Collections.unmodifiableSet(formats); }

    public boolean isBold() { return formats.contains(ChatFormatting.BOLD); }

    public boolean isItalic() { return formats.contains(ChatFormatting.ITALIC); }

    public boolean isUnderlined() { return formats.contains(ChatFormatting.UNDERLINE); }

    public boolean isStrikethrough() { return formats.contains(ChatFormatting.STRIKETHROUGH); }

    public boolean isObfuscated() { return formats.contains(ChatFormatting.OBFUSCATED); }

    public boolean isEmpty() { return color == null && formats.isEmpty(); }

    @Override
    public boolean equals(Object o) {
        return o instanceof Style s && s.color == color && s.formats.equals(formats);
    }

    @Override
    public int hashCode() { return Objects.hash(color, formats); }

    @Override
    public String toString() { return "Style{color=" + (color == null ? "none" : color.getName()) + ", formats=" + formats.stream().map(ChatFormatting::getName).toList() + "}"; }
}

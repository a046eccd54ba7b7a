// Stand-in for Minecraft 1.20.4's ChatFormatting: the colours the mod uses, with their codes and RGB values.
package net.minecraft;

import javax.annotation.Nullable;
import java.util.Locale;

public enum ChatFormatting {
    DARK_GREEN('2', 0x00AA00), DARK_AQUA('3', 0x00AAAA), GOLD('6', 0xFFAA00), GRAY('7', 0xAAAAAA),
    BLUE('9', 0x5555FF), GREEN('a', 0x55FF55), RED('c', 0xFF5555), YELLOW('e', 0xFFFF55), WHITE('f', 0xFFFFFF);

    private final char code;
    private final int color;

    ChatFormatting(char code, int color) {
        this.code = code;
        this.color = color;
    }

    public char getChar() { return code; }

    /** RGB of the colour. */
    public Integer getColor() { return color; }

    public String getName() { return name().toLowerCase(Locale.ROOT); }

    @Nullable
    public static ChatFormatting getByName(@Nullable String name) {
        for (ChatFormatting f : values()) if (f.getName().equals(name)) return f;
        return null;
    }
}

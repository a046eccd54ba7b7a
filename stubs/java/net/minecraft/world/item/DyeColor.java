// Stand-in for Minecraft 1.20.4's DyeColor: the 16 dye colours with ids, names and text colours.
package net.minecraft.world.item;

import net.minecraft.util.StringRepresentable;

public enum DyeColor implements StringRepresentable {
    WHITE(0, "white", 0xFFFFFF),
    ORANGE(1, "orange", 0xFF681F),
    MAGENTA(2, "magenta", 0xFF00FF),
    LIGHT_BLUE(3, "light_blue", 0x9AC0CD),
    YELLOW(4, "yellow", 0xFFFF00),
    LIME(5, "lime", 0xBFFF00),
    PINK(6, "pink", 0xFF69B4),
    GRAY(7, "gray", 0x808080),
    LIGHT_GRAY(8, "light_gray", 0xD3D3D3),
    CYAN(9, "cyan", 0x00FFFF),
    PURPLE(10, "purple", 0xA020F0),
    BLUE(11, "blue", 0x0000FF),
    BROWN(12, "brown", 0x8B4513),
    GREEN(13, "green", 0x00FF00),
    RED(14, "red", 0xFF0000),
    BLACK(15, "black", 0x000000);

    private final int id;
    private final String name;
    private final int textColor;

    DyeColor(int id, String name, int textColor) {
        this.id = id;
        this.name = name;
        this.textColor = textColor;
    }

    public int getId() {
        return id;
    }

    public String m_41065_() {
        return name;
    }

    public int m_41071_() {
        return textColor;
    }

    @Override
    public String getSerializedName() {
        return name;
    }
}

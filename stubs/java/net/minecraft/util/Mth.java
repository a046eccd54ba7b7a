// Stand-in for Minecraft 1.20.4's Mth: the few maths helpers the mod calls.
package net.minecraft.util;

public class Mth {
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }

    public static int m_14045_(int v, int min, int max) { return Math.min(Math.max(v, min), max); }

    public static int m_14107_(double v) { return (int) Math.floor(v); }
}

// Stand-in for Minecraft 1.20.4's RenderType: a named chunk render layer.
package net.minecraft.client.renderer;

/**
 * Only the solid and cutout layers exist here, unlike Minecraft.
 */
public class RenderType {
    private static final RenderType SOLID = new RenderType("solid");
    private static final RenderType CUTOUT = new RenderType("cutout");

    private final String name;

    private RenderType(String name) {
        this.name = name;
    }

    public static RenderType solid() {
        return SOLID;
    }

    // cutout
    public static RenderType m_110463_() {
        return CUTOUT;
    }

    @Override
    public String toString() {
        return name;
    }
}

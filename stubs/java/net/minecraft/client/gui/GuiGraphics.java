// Stand-in for Minecraft 1.20.4's GuiGraphics: draws nothing, records each call as a readable line.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    // What was drawn, in order, e.g. "text "Friendship" at 150,61 colour #4B4B4B".
    public final List<String> lines = new ArrayList<>();

    // blit: a region of a 256x256 texture
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        lines.add("blit " + texture(texture) + " at " + x + "," + y + " size " + width + "x" + height + " uv " + u + "," + v);
    }

    // blit: a uWidth x vHeight region of a textureWidth x textureHeight texture, scaled to width x height
    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
                          int uWidth, int vHeight, int textureWidth, int textureHeight) {
        lines.add("blit " + texture(texture) + " at " + x + "," + y + " size " + width + "x" + height + " uv " + u + "," + v
                + " region " + uWidth + "x" + vHeight + " of " + textureWidth + "x" + textureHeight);
    }

    // renderItem
    public void m_280480_(ItemStack stack, int x, int y) {
        lines.add("item " + stack + " at " + x + "," + y);
    }

    // drawString
    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
        return m_280056_(font, Font.plain(text), x, y, color, dropShadow);
    }

    // drawString
    public int m_280056_(Font font, @Nullable String text, int x, int y, int color, boolean dropShadow) {
        if (text == null) {
            return 0;
        }
        lines.add(String.format("text \"%s\" at %d,%d colour #%06X%s", text, x, y, color & 0xFFFFFF, dropShadow ? " shadow" : ""));
        return x + font.m_92895_(text);
    }

    // fill
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        lines.add(String.format("fill %d,%d to %d,%d colour #%08X", x1, y1, x2, y2, argb));
    }

    public void renderTooltip(Font font, List<FormattedCharSequence> tooltip, int mouseX, int mouseY) {
        StringBuilder line = new StringBuilder("tooltip at " + mouseX + "," + mouseY);
        for (FormattedCharSequence text : tooltip) {
            line.append(" \"").append(Font.plain(text)).append('"');
        }
        lines.add(line.toString());
    }

    // A texture missing from the classpath is marked, as Minecraft logs it.
    private static String texture(ResourceLocation texture) {
        String path = "assets/" + texture.m_135827_() + "/" + texture.m_135815_();
        return GuiGraphics.class.getClassLoader().getResource(path) == null ? texture + " (missing)" : texture.toString();
    }
}

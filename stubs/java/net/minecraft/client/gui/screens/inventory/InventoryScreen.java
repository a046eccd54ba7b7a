// Stand-in for Minecraft 1.20.4's InventoryScreen: only the entity preview, recorded into the GuiGraphics.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;

public class InventoryScreen {
    // renderEntityInInventoryFollowsMouse
    public static void m_274545_(GuiGraphics guiGraphics, int x1, int y1, int x2, int y2, int scale, float yOffset,
                                 float mouseX, float mouseY, LivingEntity entity) {
        guiGraphics.lines.add(String.format("entity %s #%d in %d,%d to %d,%d scale %d facing %.0f,%.0f",
                entity.m_7755_().getString(), entity.m_19879_(), x1, y1, x2, y2, scale, mouseX, mouseY));
    }
}

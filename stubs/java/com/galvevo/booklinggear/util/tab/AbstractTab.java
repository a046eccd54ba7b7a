// Stand-in for the maker's library's AbstractTab: one page of a TabbedScreen.
package com.galvevo.booklinggear.util.tab;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public abstract class AbstractTab {
    protected final TabbedScreen parentScreen;

    protected AbstractTab(TabbedScreen parentScreen) {
        this.parentScreen = parentScreen;
    }

    public abstract void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks);

    public abstract ResourceLocation getTabIcon();

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalDelta, double verticalDelta) {
        return false;
    }

    public boolean mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return false;
    }
}

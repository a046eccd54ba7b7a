// Stand-in for the maker's library's TabbedScreen: a centred panel with a row of tab buttons along its top edge.
package com.galvevo.booklinggear.util.tab;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public abstract class TabbedScreen extends Screen {
    // The tabs draw up to x + 183 and y + 126.
    private static final int GUI_WIDTH = 184;
    private static final int GUI_HEIGHT = 127;
    // Tab buttons sit just above the panel, side by side; the sheet holds the button at v 0 and the selected one at v 20.
    private static final int TAB_SIZE = 20;
    private static final int ICON_SIZE = 16;

    protected final List<AbstractTab> tabs = new ArrayList<>();
    private int currentTab;

    protected TabbedScreen(Component title) {
        super(title);
    }

    protected abstract void initializeTabs();

    protected abstract ResourceLocation getTabIcons();

    public int getGuiX() {
        return (f_96543_ - GUI_WIDTH) / 2;
    }

    public int getGuiY() {
        return (f_96544_ - GUI_HEIGHT) / 2;
    }

    public int getGuiWidth() {
        return GUI_WIDTH;
    }

    public int getGuiHeight() {
        return GUI_HEIGHT;
    }

    @Nullable
    public AbstractTab getCurrentTab() {
        return currentTab < tabs.size() ? tabs.get(currentTab) : null;
    }

    // init: runs again on resize, so the tabs are made once
    @Override
    protected void m_7856_() {
        if (tabs.isEmpty()) {
            initializeTabs();
        }
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        for (int i = 0; i < tabs.size(); i++) {
            int x = tabX(i);
            int y = tabY();
            guiGraphics.m_280411_(getTabIcons(), x, y, TAB_SIZE, TAB_SIZE, 0, i == currentTab ? TAB_SIZE : 0, TAB_SIZE, TAB_SIZE, 256, 256);
            int inset = (TAB_SIZE - ICON_SIZE) / 2;
            guiGraphics.m_280411_(tabs.get(i).getTabIcon(), x + inset, y + inset, ICON_SIZE, ICON_SIZE, 0, 0, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);
        }
        AbstractTab tab = getCurrentTab();
        if (tab != null) {
            tab.render(guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    // A click on a tab button selects that tab; any other goes to the current tab.
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (int i = 0; i < tabs.size(); i++) {
            if (mouseX >= tabX(i) && mouseX < tabX(i) + TAB_SIZE && mouseY >= tabY() && mouseY < tabY() + TAB_SIZE) {
                currentTab = i;
                return true;
            }
        }
        AbstractTab tab = getCurrentTab();
        return tab != null && tab.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        AbstractTab tab = getCurrentTab();
        return tab != null && tab.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        AbstractTab tab = getCurrentTab();
        return tab != null && tab.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        AbstractTab tab = getCurrentTab();
        return tab != null && tab.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    private int tabX(int index) {
        return getGuiX() + index * TAB_SIZE;
    }

    private int tabY() {
        return getGuiY() - TAB_SIZE;
    }
}

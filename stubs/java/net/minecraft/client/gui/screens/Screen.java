// Stand-in for Minecraft 1.20.4's Screen (with Forge's getMinecraft): size, input hooks and a deferred tooltip.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public abstract class Screen {
    protected final Component title;
    // minecraft, width, height: set by init
    @Nullable
    protected Minecraft f_96541_;
    public int f_96543_;
    public int f_96544_;
    @Nullable
    private List<FormattedCharSequence> tooltip;

    protected Screen(Component title) {
        this.title = title;
    }

    public Minecraft getMinecraft() {
        return f_96541_;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_7856_();
    }

    // init
    protected void m_7856_() {
    }

    // tick
    public void m_86600_() {
    }

    // keyPressed: Escape closes the screen
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape always closes the screen here, while Minecraft's Screen first asks
        // shouldCloseOnEsc and also moves focus on Tab and the arrow keys.
        if (keyCode == InputConstants.KEY_ESCAPE) {
            m_7379_();
            return true;
        }
        return false;
    }

    // onClose
    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    // setTooltipForNextRenderPass
    public void m_257959_(List<FormattedCharSequence> lines) {
        tooltip = lines;
    }

    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    }

    // The screen, then the tooltip kept during it.
    public final void renderWithTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        render(guiGraphics, mouseX, mouseY, partialTick);
        if (tooltip != null) {
            guiGraphics.renderTooltip(f_96541_.f_91062_, tooltip, mouseX, mouseY);
            tooltip = null;
        }
    }

    /**
     * Minecraft's Screen passes mouse events on to its child widgets, but each mouse hook here
     * just returns false.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return false;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        return false;
    }
}

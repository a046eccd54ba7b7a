// Stand-in for Minecraft 1.20.4's Gui (the HUD): only gives the client's font.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class Gui {
    private final Minecraft minecraft;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    // getFont
    public Font m_93082_() {
        return minecraft.f_91062_;
    }
}

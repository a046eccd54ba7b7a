// Stand-in for Minecraft 1.20.4's AbstractContainerMenu: a menu's slots; no clicks, carried stack or syncing.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();

    protected void addSlot(Slot slot) {
        slots.add(slot);
    }

    // removed: nothing is carried (the host has no clicks), so there is nothing to hand back
    public void m_6877_(Player player) {
    }
}

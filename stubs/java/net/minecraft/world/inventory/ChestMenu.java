// Stand-in for Minecraft 1.20.4's ChestMenu: rows of 9 container slots above the player's 36.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;

    /**
     * The menu type and container id are ignored here, while Minecraft's menu keeps both.
     */
    public ChestMenu(MenuType<?> type, int containerId, Inventory playerInventory, Container container, int rows) {
        if (container.m_6643_() < rows * 9) {
            throw new IllegalArgumentException("Container size " + container.m_6643_() + " is smaller than expected " + rows * 9);
        }
        this.container = container;
        container.m_5856_(playerInventory.f_35978_);
        for (int i = 0; i < rows * 9; i++) {
            addSlot(new Slot(container, i));
        }
        for (int i = 0; i < 36; i++) { // main inventory (9-35), then the hotbar (0-8)
            addSlot(new Slot(playerInventory, (i + 9) % 36));
        }
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        container.m_5785_(player);
    }

    public Container m_39261_() {
        return container;
    }
}

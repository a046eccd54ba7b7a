// Stand-in for Minecraft 1.20.4's InventoryMenu: the player's own menu (no slots, crafting or armour).
package net.minecraft.world.inventory;

public class InventoryMenu extends AbstractContainerMenu {
}

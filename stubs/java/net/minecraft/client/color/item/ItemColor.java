// Stand-in for Minecraft 1.20.4's ItemColor: an item stack's tint for one tint layer.
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;

@FunctionalInterface
public interface ItemColor {
    // getColor
    int m_92671_(ItemStack stack, int tintIndex);
}

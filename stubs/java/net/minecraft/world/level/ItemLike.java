// Stand-in for Minecraft 1.20.4's ItemLike: items and blocks that stand for an item.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item m_5456_();
}

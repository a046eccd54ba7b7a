// Stand-in for Minecraft 1.20.4's MenuProvider: a named menu factory (block entities, for openMenu).
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuConstructor;

public interface MenuProvider extends MenuConstructor {
    Component m_5446_();
}

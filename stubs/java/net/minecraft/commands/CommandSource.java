// Stand-in for Minecraft 1.20.4's CommandSource: something that can be told a command's output.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public interface CommandSource {
    void m_213846_(Component message);
}

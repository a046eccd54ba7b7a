// Stand-in for Minecraft 1.20.4's ClientGamePacketListener.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.PacketListener;

public interface ClientGamePacketListener extends PacketListener {
}

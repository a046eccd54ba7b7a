// Stand-in for Minecraft 1.20.4's Packet.
package net.minecraft.network.protocol;

public interface Packet<T extends PacketListener> {
}

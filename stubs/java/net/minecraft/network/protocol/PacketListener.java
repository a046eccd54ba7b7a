// Stand-in for Minecraft 1.20.4's PacketListener.
package net.minecraft.network.protocol;

public interface PacketListener {
}

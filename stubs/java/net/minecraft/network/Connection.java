// Stand-in for Minecraft 1.20.4's Connection (no sockets in the stand-in: packets go straight to the client's objects).
package net.minecraft.network;

public class Connection {
}

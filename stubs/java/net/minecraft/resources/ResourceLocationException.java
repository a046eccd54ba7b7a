// Stand-in for Minecraft 1.20.4's ResourceLocationException: an invalid resource location.
package net.minecraft.resources;

public class ResourceLocationException extends RuntimeException {
    public ResourceLocationException(String message) { super(message); }
}

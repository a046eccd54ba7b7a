// Stand-in for Minecraft 1.20.4's MultiBufferSource: an opaque holder of vertex buffers (nothing is drawn).
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}

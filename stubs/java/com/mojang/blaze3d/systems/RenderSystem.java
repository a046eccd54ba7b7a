// Stand-in for Minecraft 1.20.4's RenderSystem: keeps the scissor box and the shader textures; draws nothing.
package com.mojang.blaze3d.systems;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    private record ScissorBox(int x, int y, int width, int height) {
    }

    private static final ResourceLocation[] shaderTextures = new ResourceLocation[12];
    @Nullable
    private static ScissorBox scissor;

    public static void setShaderTexture(int slot, ResourceLocation texture) {
        shaderTextures[slot] = texture;
    }

    // Window pixels, origin bottom-left.
    public static void enableScissor(int x, int y, int width, int height) {
        scissor = new ScissorBox(x, y, width, height);
    }

    public static void disableScissor() {
        scissor = null;
    }
}

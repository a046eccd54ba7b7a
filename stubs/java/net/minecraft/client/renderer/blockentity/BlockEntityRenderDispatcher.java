// Stand-in for Minecraft 1.20.4's BlockEntityRenderDispatcher: renders a block entity through its registered renderer.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderDispatcher {
    private static final int NO_OVERLAY = 10 << 16; // OverlayTexture.NO_OVERLAY

    private final EntityRenderDispatcher entityRenderer;
    // Each type's renderer, built once from its provider.
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();

    public BlockEntityRenderDispatcher(EntityRenderDispatcher entityRenderer) {
        this.entityRenderer = entityRenderer;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> BlockEntityRenderer<E> getRenderer(E blockEntity) {
        BlockEntityRendererProvider<?> provider = BlockEntityRenderers.get(blockEntity.getType());
        if (provider == null) {
            return null;
        }
        return (BlockEntityRenderer<E>) renderers.computeIfAbsent(blockEntity.getType(),
                type -> provider.m_173570_(new BlockEntityRendererProvider.Context(entityRenderer)));
    }

    // Nothing happens for a block entity without a level or without a renderer.
    public <E extends BlockEntity> void render(E blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffer) {
        // Minecraft also checks the camera distance and the block state's validity, and offsets
        // the pose to the block's position, before it calls the renderer; this stub does none of
        // these.
        BlockEntityRenderer<E> renderer = getRenderer(blockEntity);
        if (renderer != null && blockEntity.m_58904_() != null) {
            int light = LevelRenderer.m_109541_(blockEntity.m_58904_(), blockEntity.m_58899_());
            renderer.m_6922_(blockEntity, partialTick, poseStack, buffer, light, NO_OVERLAY);
        }
    }
}

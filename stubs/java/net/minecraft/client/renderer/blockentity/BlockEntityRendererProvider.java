// Stand-in for Minecraft 1.20.4's BlockEntityRendererProvider: builds a block entity renderer from a Context.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    // create
    BlockEntityRenderer<T> m_173570_(Context context);

    class Context {
        private final EntityRenderDispatcher entityRenderer;

        public Context(EntityRenderDispatcher entityRenderer) {
            this.entityRenderer = entityRenderer;
        }

        // getEntityRenderer
        public EntityRenderDispatcher m_234446_() {
            return entityRenderer;
        }
    }
}

// Stand-in for Minecraft 1.20.4's BlockPlaceContext: where a used block item would put its block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    private boolean replaceClicked = true; // true while the clicked block itself is asked

    public BlockPlaceContext(UseOnContext context) {
        super(context.m_43725_(), context.getPlayer(), context.m_43722_(), context.getHitResult());
        // the clicked block is replaced when it allows it (grass, air), else the block goes beside it
        replaceClicked = m_43725_().m_8055_(super.m_8083_()).m_60629_(this);
    }

    @Override
    public BlockPos m_8083_() {
        return replaceClicked ? super.m_8083_() : super.m_8083_().relative(m_43719_());
    }

    public boolean canPlace() {
        return replaceClicked || m_43725_().m_8055_(m_8083_()).m_60629_(this);
    }
}

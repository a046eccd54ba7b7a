/*
 * Extends the cage with an OPEN property that defaults to false. When the block is replaced by a
 * different one, any Container block entity at the position is emptied into the world before the
 * cage's own removal handling runs.
 */
package com.galvevo.parrotcage.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractStorageCageBlock extends AbstractCageBlock {
    public static final BooleanProperty OPEN = BlockStateProperties.f_61446_;
    protected AbstractStorageCageBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // super has already set the FACING, HALF and HAS_PARROT defaults, and this adds OPEN to
        // that default state.
        this.m_49959_(this.m_49966_()
                .m_61124_(OPEN, false)
        );
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(OPEN);
    }

    public abstract boolean shouldOpenOnSneakRightClick(BlockState state);

    @Override
    public void m_6810_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos blockPos, @NotNull BlockState blockState, boolean isMoving) {
        // The parent's removal handling, which clears parrot data and removes the other half, runs
        // only inside this check, so a change that keeps the same block skips both it and the
        // container drop. Contents are dropped before that parent call, and only for a Container
        // entity at blockPos itself.
        if (!state.m_60713_(blockState.m_60734_())) {
            BlockEntity blockentity = level.m_7702_(blockPos);
            if (blockentity instanceof Container container) {
                Containers.m_19002_(level, blockPos, container);
                level.m_46717_(blockPos, this);
            }
            super.m_6810_(state, level, blockPos, blockState, isMoving);
        }
    }
}

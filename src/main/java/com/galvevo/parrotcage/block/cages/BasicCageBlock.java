/*
 * Two-block-tall cage without storage that can stand on the ground or hang below a sturdy block.
 * Placement first picks the two cells and the hanging flag. The placed-by hook then writes the
 * lower and upper halves and hands any parrot data on the item to the block entity in the lower
 * cell. Later neighbour updates re-run the same hanging test and copy its result onto both halves,
 * and the block entity ticks on the server only.
 */
package com.galvevo.parrotcage.block.cages;

import com.galvevo.parrotcage.block.AbstractCageBlock;
import com.galvevo.parrotcage.block.blockentity.AbstractCageBlockEntity;
import com.galvevo.parrotcage.block.blockentity.ModBlockEntities;
import com.galvevo.parrotcage.block.blockentity.types.BasicCageBlockEntity;
import com.galvevo.parrotcage.sound.ModSounds;
import com.mojang.serialization.MapCodec;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

public class BasicCageBlock extends AbstractCageBlock {
    /**
     * Box coordinates are in sixteenths of a block, so the lower half is a full cube and the upper
     * half is 9/16 tall.
     */
    private static final VoxelShape LOWER_AABB = Block.m_49796_(0, 0, 0, 16, 16, 16);
    private static final VoxelShape UPPER_AABB = Block.m_49796_(0, 0, 0, 16, 9, 16);
    /**
     * True when the cage hangs below a sturdy block; the value is kept on both halves and defaults
     * to false.
     */
    public static final BooleanProperty HANGING = BooleanProperty.m_61465_("hanging");

    public BasicCageBlock(Properties properties) {
        super(properties);
        // This default can only be set because the state definition below adds HANGING during the
        // parent's construction.
        this.m_49959_(this.m_49966_().m_61124_(HANGING, false));
    }

    @Override
    public Vec3 getParrotOffset(BlockState state) {
        // The x and z values of 0.5 centre the parrot across the block; among the cages here only
        // the height differs.
        return new Vec3(0.5, 0.47, 0.5);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // The parent's properties go in first, then HANGING; without it every read or write of
        // HANGING on a state would throw.
        super.m_7926_(builder);
        builder.m_61104_(HANGING);
    }

    @Override
    protected VoxelShape getVoxelShape(BlockState state) {
        return state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? LOWER_AABB : UPPER_AABB;
    }

    @Override
    protected @Nullable BlockEntity createBlockEntity(BlockPos pos, BlockState state) {
        return new BasicCageBlockEntity(pos, state);
    }

    @Override
    protected SoundEvent getCaptureSound() {
        return ModSounds.CAPTURE.get();
    }

    /**
     * Tests the two-cell span that starts at lowerPos. It hangs only when the block above the
     * upper cell has a sturdy down face and the block below the lower cell has no sturdy up face.
     * For a lower cell at y 63, that checks y 65 and y 62.
     */
    private boolean shouldHang(Level level, BlockPos lowerPos) {
        BlockPos upperPos = lowerPos.m_7494_();
        BlockPos aboveUpperPos = upperPos.m_7494_();
        BlockPos belowLowerPos = lowerPos.m_7495_();

        BlockState blockAboveUpper = level.m_8055_(aboveUpperPos);
        BlockState blockBelowLower = level.m_8055_(belowLowerPos);

        boolean hasSolidAbove = blockAboveUpper.m_60783_(level, aboveUpperPos, Direction.DOWN);
        boolean hasSolidBelow = blockBelowLower.m_60783_(level, belowLowerPos, Direction.UP);

        return hasSolidAbove && !hasSolidBelow;
    }

    /**
     * Chooses the two cells and the starting state; returning null cancels the placement.
     */
    public @Nullable BlockState m_5573_(BlockPlaceContext context) {
        Level level = context.m_43725_();
        BlockPos clickedPos = context.m_8083_();
        Direction clickedFace = context.m_43719_();

        BlockPos lowerPos, upperPos;
        boolean isHanging;
        // Clicking a block's underside, or a spot where the test passes for the cell below, makes
        // the clicked cell the upper half. For example, a click at y 64 that hangs uses y 63 and
        // 64, and otherwise uses y 64 and 65.
        if (clickedFace == Direction.DOWN || shouldHang(level, clickedPos.m_7495_())) {
            isHanging = true;
            lowerPos = clickedPos.m_7495_();
            upperPos = clickedPos;
        } else {
            isHanging = false;
            lowerPos = clickedPos;
            upperPos = clickedPos.m_7494_();
        }

        // Both cells must lie inside the build height, whose top limit is exclusive, and both must
        // be replaceable by this placement.
        if (lowerPos.m_123342_() < level.m_141937_() || upperPos.m_123342_() >= level.m_151558_()) {
            return null;
        } else if (!level.m_8055_(lowerPos).m_60629_(context) || !level.m_8055_(upperPos).m_60629_(context)) {
            return null;
        } else {
            Direction facing = context.m_8125_();
            // HALF starts as LOWER even when the clicked cell will be the upper half; the
            // placed-by hook below rewrites both cells with their proper halves.
            BlockState state = this.m_49966_().m_61124_(FACING, facing).m_61124_(HALF, DoubleBlockHalf.LOWER).m_61124_(HANGING, isHanging);

            ItemStack itemStack = context.m_43722_();
            // HAS_PARROT only records that the item's tag holds a ParrotData entry; the data
            // itself is copied in the placed-by hook.
            if (itemStack.m_41782_() && Objects.requireNonNull(itemStack.m_41783_()).m_128441_("ParrotData")) {
                state = state.m_61124_(HAS_PARROT, true);
            }

            return state;
        }
    }

    @Override
    public void m_6402_(Level level, @NotNull BlockPos pos, @NotNull BlockState state, LivingEntity placer, @NotNull ItemStack stack) {
        if (!level.f_46443_) {
            boolean isHanging = state.m_61143_(HANGING);
            // Recomputes the same two cells that placement chose, from the stored HANGING value,
            // since a hanging cage's clicked cell is its upper half.
            BlockPos lowerPos = isHanging ? pos.m_7495_() : pos;
            BlockPos upperPos = isHanging ? pos : pos.m_7494_();

            BlockState lowerState = state.m_61124_(HALF, DoubleBlockHalf.LOWER);
            // Flag 3 notifies neighbours and sends the change to clients.
            level.m_7731_(lowerPos, lowerState, 3);
            BlockState upperState = state.m_61124_(HALF, DoubleBlockHalf.UPPER);
            level.m_7731_(upperPos, upperState, 3);

            // The parrot data goes to the block entity of the lower cell, and nothing is copied if
            // that cell holds no cage entity.
            BlockEntity blockEntity = level.m_7702_(lowerPos);
            if (blockEntity instanceof AbstractCageBlockEntity cage) {
                if (stack.m_41782_() && Objects.requireNonNull(stack.m_41783_()).m_128441_("ParrotData")) {
                    cage.setParrotData(stack.m_41783_().m_128469_("ParrotData"));
                }
            }
        }
    }

    @Override
    public void m_6861_(BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Block block, @NotNull BlockPos fromPos, boolean isMoving) {
        super.m_6861_(state, level, pos, block, fromPos, isMoving);
        if (!level.f_46443_) {
            DoubleBlockHalf half = state.m_61143_(HALF);
            // Either half can receive the update, so the lower cell is found from HALF before
            // testing.
            BlockPos lowerPos = half == DoubleBlockHalf.LOWER ? pos : pos.m_7495_();
            boolean shouldHangNow = shouldHang(level, lowerPos);

            // Only a change in the hanging result rewrites the halves, so updates that leave it
            // the same do nothing.
            if (state.m_61143_(HANGING) != shouldHangNow) {
                BlockPos upperPos = lowerPos.m_7494_();

                BlockState lowerState = level.m_8055_(lowerPos);
                BlockState upperState = level.m_8055_(upperPos);

                // Each half is rewritten only if it is still this block, so a missing or replaced
                // half is left alone. Flag 2 sends the change to clients without notifying
                // neighbours.
                if (lowerState.m_60734_() == this) {
                    level.m_7731_(lowerPos, lowerState.m_61124_(HANGING, shouldHangNow), 2);
                }
                if (upperState.m_60734_() == this) {
                    level.m_7731_(upperPos, upperState.m_61124_(HANGING, shouldHangNow), 2);
                }
            }
        }
    }

    @Override
    protected @NotNull MapCodec<? extends BaseEntityBlock> m_304657_() {
        // The codec has no fields and always yields this block instance.
        return MapCodec.unit(this);
    }

    /**
     * The tick lambda ignores level, position and state, and passes only the block entity to the
     * shared cage tick.
     */
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, @NotNull BlockState state, @NotNull BlockEntityType<T> type) {
        // No ticker off the server side, and otherwise only when the requested type is the basic
        // cage type.
        return level.f_46443_ ? null : m_152132_(type, ModBlockEntities.BASIC_CAGE_BLOCK_ENTITY.get(), (tickLevel, tickPos, tickState, blockEntity) ->
                AbstractCageBlockEntity.tick(blockEntity));
    }
}

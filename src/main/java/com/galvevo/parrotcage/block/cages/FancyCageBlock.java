/*
 * Two-block storage cage with full-cube halves that creates the fancy cage block entity. It opens
 * on a sneaking right-click from its lower half and plays the standard capture sound. Block event
 * 1 maps onto its OPEN property, and its ticker runs only on the server through the storage cage
 * tick.
 */
package com.galvevo.parrotcage.block.cages;

import com.galvevo.parrotcage.block.AbstractStorageCageBlock;
import com.galvevo.parrotcage.block.blockentity.AbstractStorageCageBlockEntity;
import com.galvevo.parrotcage.block.blockentity.ModBlockEntities;
import com.galvevo.parrotcage.block.blockentity.types.FancyCageBlockEntity;
import com.galvevo.parrotcage.sound.ModSounds;
import com.mojang.serialization.MapCodec;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

public class FancyCageBlock extends AbstractStorageCageBlock {

    /**
     * Both halves are full cubes, so the half check in the shape method gives the same box either
     * way.
     */
    private static final VoxelShape LOWER_AABB = Block.m_49796_(0, 0, 0, 16, 16, 16);
    private static final VoxelShape UPPER_AABB = Block.m_49796_(0, 0, 0, 16, 16, 16);

    public FancyCageBlock(Properties properties) {
        super(properties);
    }

    @Override
    public Vec3 getParrotOffset(BlockState state) {
        // The height of 0.6 is the highest parrot offset among these cages, with x and z centred.
        return new Vec3(0.5, 0.6, 0.5);
    }

    @Override
    protected VoxelShape getVoxelShape(BlockState state) {
        return state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? LOWER_AABB : UPPER_AABB;
    }

    @Override
    protected @Nullable BlockEntity createBlockEntity(BlockPos pos, BlockState state) {
        return new FancyCageBlockEntity(pos, state);
    }

    @Override
    public boolean shouldOpenOnSneakRightClick(BlockState state) {
        // Only the lower half qualifies, the opposite of the Christmas cage.
        return state.m_61143_(HALF) == DoubleBlockHalf.LOWER;
    }

    @Override
    protected SoundEvent getCaptureSound() {
        return ModSounds.CAPTURE.get();
    }

    @Override
    public boolean m_8133_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, int type, int data) {
        // Event type 1 carries the open state in data: positive opens, and zero or less closes, so
        // data 0 sets OPEN to false. Other types go to the parent.
        if (type == 1) {
            boolean isOpen = data > 0;
            // Flag 3 notifies neighbours and sends the new state to clients.
            level.m_7731_(pos, state.m_61124_(OPEN, isOpen), 3);
            return true;
        }
        return super.m_8133_(state, level, pos, type, data);
    }

    @Override
    protected @NotNull MapCodec<? extends BaseEntityBlock> m_304657_() {
        // The codec has no fields and always yields this block instance.
        return MapCodec.unit(this);
    }

    /**
     * Unlike the basic and Christmas cages, the tick is called through the storage cage entity
     * class; the lambda passes only the block entity.
     */
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, @NotNull BlockState state, @NotNull BlockEntityType<T> type) {
        // No ticker off the server side, and otherwise only for the fancy cage type.
        return level.f_46443_ ? null : m_152132_(type, ModBlockEntities.FANCY_CAGE_BLOCK_ENTITY.get(), (tickLevel, tickPos, tickState, blockEntity) ->
                AbstractStorageCageBlockEntity.tick(blockEntity));
    }
}

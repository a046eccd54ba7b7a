/*
 * Two-block storage cage whose halves both use a full-cube shape. It creates the Christmas cage
 * block entity, opens on a sneaking right-click only from its upper half and plays the glass
 * capture sound. Block event 1 becomes a change of its OPEN property, and the block entity ticks
 * on the server only.
 */
package com.galvevo.parrotcage.block.cages;

import com.galvevo.parrotcage.block.AbstractStorageCageBlock;
import com.galvevo.parrotcage.block.blockentity.AbstractCageBlockEntity;
import com.galvevo.parrotcage.block.blockentity.ModBlockEntities;
import com.galvevo.parrotcage.block.blockentity.types.ChristmasCageBlockEntity;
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

public class ChristmasCageBlock extends AbstractStorageCageBlock {

    /**
     * Both halves are full cubes, so the half check in the shape method gives the same box either
     * way.
     */
    private static final VoxelShape LOWER_AABB = Block.m_49796_(0, 0, 0, 16, 16, 16);
    private static final VoxelShape UPPER_AABB = Block.m_49796_(0, 0, 0, 16, 16, 16);

    public ChristmasCageBlock(Properties properties) {
        super(properties);
    }

    @Override
    public Vec3 getParrotOffset(BlockState state) {
        // The height of 0.2 is the lowest parrot offset among these cages; x and z stay centred.
        return new Vec3(0.5, 0.2, 0.5);
    }

    @Override
    protected VoxelShape getVoxelShape(BlockState state) {
        return state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? LOWER_AABB : UPPER_AABB;
    }

    @Override
    protected @Nullable BlockEntity createBlockEntity(BlockPos pos, BlockState state) {
        return new ChristmasCageBlockEntity(pos, state);
    }

    @Override
    public boolean shouldOpenOnSneakRightClick(BlockState state) {
        // Only the upper half qualifies, where the fancy cage uses the lower half.
        return state.m_61143_(HALF) == DoubleBlockHalf.UPPER;
    }

    @Override
    protected SoundEvent getCaptureSound() {
        return ModSounds.CAPTURE_GLASS.get();
    }

    /**
     * Event type 1 sets OPEN from data, as in the fancy cage. Other event types go to the parent.
     */
    @Override
    public boolean m_8133_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, int type, int data) {
        if (type == 1) {
            // Flag 3 notifies neighbours and clients. Any positive data opens and zero or less
            // closes, so data 1 sets OPEN to true.
            level.m_7731_(pos, state.m_61124_(OPEN, data > 0), 3);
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
     * The tick lambda discards level, position and state, and passes only the block entity.
     */
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, @NotNull BlockState state, @NotNull BlockEntityType<T> type) {
        // No ticker off the server side, and otherwise only for the Christmas cage type.
        return level.f_46443_ ? null : m_152132_(type, ModBlockEntities.CHRISTMAS_CAGE_BLOCK_ENTITY.get(), (tickLevel, tickPos, tickState, blockEntity) ->
                AbstractCageBlockEntity.tick(blockEntity));
    }
}

/*
 * Two-block cage without storage for the golden variant, with a full-cube lower half, a shorter
 * upper half and the standard capture sound. A server-only ticker runs the golden cage block
 * entity. Unlike the basic cage it adds no hanging state, so it overrides neither placement nor
 * neighbour handling.
 */
package com.galvevo.parrotcage.block.cages;

import com.galvevo.parrotcage.block.AbstractCageBlock;
import com.galvevo.parrotcage.block.blockentity.AbstractCageBlockEntity;
import com.galvevo.parrotcage.block.blockentity.ModBlockEntities;
import com.galvevo.parrotcage.block.blockentity.types.GoldenCageBlockEntity;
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

public class GoldenCageBlock extends AbstractCageBlock {

    private static final VoxelShape LOWER_AABB = Block.m_49796_(0, 0, 0, 16, 16, 16);
    /**
     * Sizes are in sixteenths of a block, so the upper half is 11/16 tall, against 9/16 for the
     * basic cage.
     */
    private static final VoxelShape UPPER_AABB = Block.m_49796_(0, 0, 0, 16, 11, 16);

    public GoldenCageBlock(Properties properties) {
        super(properties);
    }

    @Override
    public Vec3 getParrotOffset(BlockState state) {
        // The parrot is centred on x and z at a height offset of 0.3.
        return new Vec3(0.5, 0.3, 0.5);
    }

    @Override
    protected VoxelShape getVoxelShape(BlockState state) {
        // Any state whose HALF is not LOWER gets the shorter upper shape.
        return state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? LOWER_AABB : UPPER_AABB;
    }

    @Override
    protected @Nullable BlockEntity createBlockEntity(BlockPos pos, BlockState state) {
        return new GoldenCageBlockEntity(pos, state);
    }

    @Override
    protected SoundEvent getCaptureSound() {
        return ModSounds.CAPTURE.get();
    }

    @Override
    protected @NotNull MapCodec<? extends BaseEntityBlock> m_304657_() {
        // The codec has no fields and always yields this block instance.
        return MapCodec.unit(this);
    }

    /**
     * The tick lambda keeps only the block entity and hands it to the shared cage tick.
     */
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, @NotNull BlockState state, @NotNull BlockEntityType<T> type) {
        // No ticker off the server side, and otherwise only when the requested type is the golden
        // cage type.
        return level.f_46443_ ? null : m_152132_(type, ModBlockEntities.GOLDEN_CAGE_BLOCK_ENTITY.get(), (tickLevel, tickPos, tickState, blockEntity) ->
                AbstractCageBlockEntity.tick(blockEntity));
    }
}

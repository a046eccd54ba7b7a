/*
 * Supplies the hooks of the storage-cage base class for a two-high cage built for one dye colour.
 * Both halves get a full-block outline, the parrot sits at a fixed offset, and each placement
 * creates a modern cage block entity. Only the upper half opens on a sneaking right-click. Block
 * event id 1 sets the OPEN state, and the entity ticks only on the server through the shared
 * storage-cage tick.
 */
package com.galvevo.parrotcage.block.cages;

import com.galvevo.parrotcage.block.AbstractStorageCageBlock;
import com.galvevo.parrotcage.block.blockentity.AbstractStorageCageBlockEntity;
import com.galvevo.parrotcage.block.blockentity.ModBlockEntities;
import com.galvevo.parrotcage.block.blockentity.types.ModernCageBlockEntity;
import com.galvevo.parrotcage.sound.ModSounds;
import com.mojang.serialization.MapCodec;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

/**
 * A dyeable, two-block-tall storage cage that can hold a parrot.
 */
public class ModernCageBlock extends AbstractStorageCageBlock {
    /**
     * Both halves use the same full 16-pixel cube, so getVoxelShape returns equal shapes for
     * either half.
     */
    private static final VoxelShape LOWER_AABB = Block.m_49796_(0.0, 0.0, 0.0, 16.0, 16.0, 16.0);
    private static final VoxelShape UPPER_AABB = Block.m_49796_(0.0, 0.0, 0.0, 16.0, 16.0, 16.0);

    private final DyeColor color;

    public ModernCageBlock(DyeColor dyeColor, BlockBehaviour.Properties pProperties) {
        super(pProperties);
        this.color = dyeColor;
    }

    public DyeColor getColor() {
        return color;
    }

    @Override
    public Vec3 getParrotOffset(BlockState parrotCageState) {
        // Returned for every state, whichever half is passed: centred on x and z and 0.3 of a
        // block up.
        return new Vec3(0.5, 0.3, 0.5);
    }

    @Override
    protected VoxelShape getVoxelShape(BlockState pState) {
        return pState.m_61143_(HALF) == DoubleBlockHalf.LOWER ? LOWER_AABB : UPPER_AABB;
    }

    @Override
    @Nullable
    protected BlockEntity createBlockEntity(BlockPos pos, BlockState state) {
        return new ModernCageBlockEntity(pos, state);
    }

    @Override
    public boolean shouldOpenOnSneakRightClick(BlockState blockState) {
        return blockState.m_61143_(HALF) == DoubleBlockHalf.UPPER;
    }

    @Override
    protected SoundEvent getCaptureSound() {
        return ModSounds.CAPTURE_GLASS.get();
    }

    @Override
    public boolean m_8133_(@NotNull BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos, int pId, int pData) {
        if (pId == 1) {
            // Update the OPEN property based on the received data
            boolean isOpen = pData > 0;
            // Any positive data value opens the cage (1 gives open, 0 gives closed); flag 3
            // notifies neighbours and sends the new state to clients.
            pLevel.m_7731_(pPos, pState.m_61124_(OPEN, isOpen), 3);
            return true;
        } else {
            return super.m_8133_(pState, pLevel, pPos, pId, pData);
        }
    }

    @Override
    @NotNull
    protected MapCodec<? extends BaseEntityBlock> m_304657_() {
        // The unit codec always yields this same instance and encodes no fields, so the colour is
        // not part of it.
        return MapCodec.unit(this);
    }

    // ---- Ticking ----

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, @NotNull BlockState pState, @NotNull BlockEntityType<T> pBlockEntityType) {
        // There is no ticker on the client; on the server the helper returns one only when the
        // requested type is the modern cage entity type.
        return pLevel.f_46443_ ? null : m_152132_(pBlockEntityType, ModBlockEntities.MODERN_CAGE_BLOCK_ENTITY.get(),
                (tickLevel, tickPos, tickState, blockEntity) -> AbstractStorageCageBlockEntity.tick(blockEntity));
    }
}

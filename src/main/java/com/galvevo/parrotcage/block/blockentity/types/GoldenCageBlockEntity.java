/*
 * Block entity for the golden cage, bound to the golden cage type from the mod's registry, with no
 * behaviour of its own beyond the shared cage parent.
 */
package com.galvevo.parrotcage.block.blockentity.types;

import com.galvevo.parrotcage.block.blockentity.AbstractCageBlockEntity;
import com.galvevo.parrotcage.block.blockentity.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class GoldenCageBlockEntity extends AbstractCageBlockEntity {
    public GoldenCageBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.GOLDEN_CAGE_BLOCK_ENTITY.get(), pos, state);
    }
}

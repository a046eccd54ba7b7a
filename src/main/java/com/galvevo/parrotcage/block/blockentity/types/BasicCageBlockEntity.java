/*
 * Block entity for the basic cage, bound to the basic cage type from the mod's registry, with no
 * behaviour of its own beyond the shared cage parent.
 */
package com.galvevo.parrotcage.block.blockentity.types;

import com.galvevo.parrotcage.block.blockentity.AbstractCageBlockEntity;
import com.galvevo.parrotcage.block.blockentity.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BasicCageBlockEntity extends AbstractCageBlockEntity {
    public BasicCageBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.BASIC_CAGE_BLOCK_ENTITY.get(), pos, state);
    }
}

/*
 * Block entity for the fancy cage: a storage cage bound to the fancy cage type that uses the mod's
 * general opening and closing sounds.
 */
package com.galvevo.parrotcage.block.blockentity.types;

import com.galvevo.parrotcage.block.blockentity.AbstractStorageCageBlockEntity;
import com.galvevo.parrotcage.block.blockentity.ModBlockEntities;
import com.galvevo.parrotcage.sound.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.state.BlockState;

public class FancyCageBlockEntity extends AbstractStorageCageBlockEntity {

    public FancyCageBlockEntity(BlockPos pos, BlockState state) {
        // Passes the same final argument of 1 as the Christmas cage, while the modern cage passes
        // 2.
        super(ModBlockEntities.FANCY_CAGE_BLOCK_ENTITY.get(), pos, state, 1);
    }

    @Override
    protected SoundEvent getOpenSound() {
        return ModSounds.OPENING.get();
    }

    @Override
    protected SoundEvent getCloseSound() {
        return ModSounds.CLOSING.get();
    }

}

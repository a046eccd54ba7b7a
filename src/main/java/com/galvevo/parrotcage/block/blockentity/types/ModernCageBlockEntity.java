/*
 * Block entity for the modern cage: a storage cage bound to the modern cage type that shares the
 * fancy cage's general opening and closing sounds.
 */
package com.galvevo.parrotcage.block.blockentity.types;

import com.galvevo.parrotcage.block.blockentity.AbstractStorageCageBlockEntity;
import com.galvevo.parrotcage.block.blockentity.ModBlockEntities;
import com.galvevo.parrotcage.sound.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.state.BlockState;

public class ModernCageBlockEntity extends AbstractStorageCageBlockEntity {

    public ModernCageBlockEntity(BlockPos pos, BlockState state) {
        // Passes 2 as the parent's last constructor argument, where the fancy and Christmas cages
        // pass 1.
        super(ModBlockEntities.MODERN_CAGE_BLOCK_ENTITY.get(), pos, state, 2);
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

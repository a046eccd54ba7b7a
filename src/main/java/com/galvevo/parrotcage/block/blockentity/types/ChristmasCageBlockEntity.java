/*
 * Block entity for the Christmas cage: a storage cage bound to the Christmas cage type that passes
 * 1 as the parent's last constructor argument and supplies its own opening and closing sounds.
 */
package com.galvevo.parrotcage.block.blockentity.types;

import com.galvevo.parrotcage.block.blockentity.AbstractStorageCageBlockEntity;
import com.galvevo.parrotcage.block.blockentity.ModBlockEntities;
import com.galvevo.parrotcage.sound.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.state.BlockState;

public class ChristmasCageBlockEntity extends AbstractStorageCageBlockEntity {

    public ChristmasCageBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CHRISTMAS_CAGE_BLOCK_ENTITY.get(), pos, state, 1);
    }

    @Override
    protected SoundEvent getOpenSound() {
        return ModSounds.CHRISTMAS_OPENING.get();
    }

    /**
     * Pairs with the opening sound above; both come from the Christmas entries of the mod's sound
     * registry rather than the general ones.
     */
    @Override
    protected SoundEvent getCloseSound() {
        return ModSounds.CHRISTMAS_CLOSING.get();
    }

}

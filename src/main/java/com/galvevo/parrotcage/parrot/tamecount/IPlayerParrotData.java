package com.galvevo.parrotcage.parrot.tamecount;

import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.util.INBTSerializable;

/**
 * Saved and loaded as one CompoundTag, so any state added to an implementation has to be written
 * and read back there too.
 */
public interface IPlayerParrotData extends INBTSerializable<CompoundTag> {
    // Basic methods for tracking parrots
    int getParrotCount();
    /**
     * The count is kept apart from getParrots(), so setting it directly can leave it out of step
     * with the stored parrots.
     */
    void setParrotCount(int count);
    void incrementParrotCount();
    void decrementParrotCount();

    // Methods for storing parrot UUIDs and names
    Map<UUID, String> getParrots();
    void addParrot(UUID parrotUUID, String name, CompoundTag parrotNBT);
    void removeParrot(UUID parrotUUID);

    // Method to get or update a parrot's NBT data
    CompoundTag getParrotNBT(UUID parrotUUID);
    void updateParrotNBT(UUID parrotUUID, CompoundTag parrotNBT);

    // Methods for tracking parrot status (whether it's alive, in a cage, on a shoulder, etc.)
    ParrotStatus getParrotStatus(UUID parrotUUID);
    void setParrotStatus(UUID parrotUUID, ParrotStatus status);

    // Method to update a specific parrot's name
    void updateParrotName(UUID parrotUUID, String name);

    // Methods for tracking parrot cage positions
    @Nullable BlockPos getParrotCagePosition(UUID parrotUUID);
    /**
     * Passing null clears the stored position.
     */
    void setParrotCagePosition(UUID parrotUUID, @Nullable BlockPos pos);
}

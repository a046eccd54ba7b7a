/*
 * Capability contract for one parrot's friendship state, serializable to a CompoundTag: level,
 * banned player UUIDs, visited biomes, a decrease-stopped flag with its start time, and an
 * increase counter. FriendshipManager clamps the level to 100 itself after increaseFriendship.
 */
package com.galvevo.parrotcage.parrot.friendship;

import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.util.INBTSerializable;

public interface IFriendship extends INBTSerializable<CompoundTag> {
    int getFriendshipLevel();

    void setFriendshipLevel(int level);
    void increaseFriendship(int amount);
    void decreaseFriendship(int amount);

    Set<UUID> getBannedPlayerUUIDs();
    void addBannedPlayerUUID(UUID uuid);

    Set<ResourceLocation> getVisitedBiomes();
    void addVisitedBiome(ResourceLocation biome);

    boolean isDecreaseStopped();
    void setDecreaseStopped(boolean decreaseStopped);

    /**
     * FriendshipManager writes -1 here when it resets the decrease state.
     */
    void setFriendshipDecreaseStartTime(long time);
    long getFriendshipDecreaseStartTime();

    void incrementIncreaseCounter();
    int getIncreaseCounter();
    void resetIncreaseCounter();
}

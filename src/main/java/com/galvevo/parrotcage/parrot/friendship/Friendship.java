/*
 * Stores one parrot's friendship state and persists it to NBT: a level clamped to 0–100, banned
 * player UUIDs, visited biomes, and the timing fields the decay logic uses. setFriendshipLevel,
 * addBannedPlayerUUID and addVisitedBiome each broadcast a FriendshipSyncPacket with the full
 * current state. increaseFriendship and decreaseFriendship both route through setFriendshipLevel,
 * so the clamp and the zero-level rule apply to them too.
 */
package com.galvevo.parrotcage.parrot.friendship;

import com.galvevo.parrotcage.packethandler.PacketHandler;
import com.galvevo.parrotcage.packethandler.pack.FriendshipSyncPacket;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Parrot;

public class Friendship implements IFriendship {
    private int friendshipLevel = 100; // Default level
    private final Parrot parrot; // Reference to the parrot entity
    private final Set<UUID> bannedPlayerUUIDs = new HashSet<>(); // Store banned player UUIDs
    private final Set<ResourceLocation> visitedBiomes = new HashSet<>(); // Store visited biomes
    /**
     * -1 means no decrease period has begun; the decay code sets it to the current game time on
     * first use and back to -1 after granting full friendship.
     */
    private long friendshipDecreaseStartTime = -1; // When decreasing friendship starts
    private boolean decreaseStopped = false; // Flag to stop the friendship decrease
    private int increaseCounter = 0; // Counter for increase events

    // Constructor to initialize the Friendship with the parrot entity
    public Friendship(Parrot parrot) {
        this.parrot = parrot;
    }

    @Override
    public int getFriendshipLevel() {
        return friendshipLevel;
    }

    @Override
    public void incrementIncreaseCounter() {
        this.increaseCounter++;
    }

    @Override
    public int getIncreaseCounter() {
        return this.increaseCounter;
    }

    @Override
    public void resetIncreaseCounter() {
        this.increaseCounter = 0;
    }

    @Override
    public void setFriendshipLevel(int level) {
        // Once the level is 0 and m_21824_() holds, any attempt to raise it is ignored. A call
        // with 0 or a negative value still runs and rebroadcasts.
        if (friendshipLevel == 0 && level > 0 && parrot.m_21824_()) {
            return;
        }
        // For example, 95 plus 10 gives 105, which is stored as 100, and 3 minus 5 gives -2, which
        // is stored as 0.
        friendshipLevel = Math.max(0, Math.min(100, level)); // Clamp level between 0 and 100

        // Broadcast changes to all clients
        if (!parrot.m_9236_().f_46443_) {
            PacketHandler.broadcast(new FriendshipSyncPacket(parrot.m_20148_(), friendshipLevel, bannedPlayerUUIDs, visitedBiomes));
        }
    }

    @Override
    public long getFriendshipDecreaseStartTime() {
        return friendshipDecreaseStartTime;
    }

    @Override
    public void setFriendshipDecreaseStartTime(long time) {
        this.friendshipDecreaseStartTime = time;
    }

    @Override
    public boolean isDecreaseStopped() {
        return decreaseStopped;
    }

    @Override
    public void setDecreaseStopped(boolean decreaseStopped) {
        this.decreaseStopped = decreaseStopped;
    }

    @Override
    public void increaseFriendship(int amount) {
        // Applies the same zero-level check as setFriendshipLevel, returning before the sum is
        // computed.
        if (friendshipLevel == 0 && parrot.m_21824_()) {
            return;
        }
        setFriendshipLevel(friendshipLevel + amount);
    }

    @Override
    public void decreaseFriendship(int amount) {
        setFriendshipLevel(friendshipLevel - amount);
    }

    @Override
    public Set<UUID> getBannedPlayerUUIDs() {
        // Callers get a read-only view, so additions have to go through addBannedPlayerUUID, which
        // broadcasts them.
        return Collections.unmodifiableSet(bannedPlayerUUIDs);
    }

    @Override
    public void addBannedPlayerUUID(UUID uuid) {
        // Adding a UUID that is already banned leaves the set unchanged but still broadcasts.
        bannedPlayerUUIDs.add(uuid);

        // Broadcast the ban update to clients
        if (!parrot.m_9236_().f_46443_) {
            PacketHandler.broadcast(new FriendshipSyncPacket(parrot.m_20148_(), friendshipLevel, bannedPlayerUUIDs, visitedBiomes));
        }
    }

    @Override
    public Set<ResourceLocation> getVisitedBiomes() {
        // Unlike getBannedPlayerUUIDs, this returns the live set, so changes made through it skip
        // the broadcast in addVisitedBiome.
        return visitedBiomes;
    }

    @Override
    public void addVisitedBiome(ResourceLocation biome) {
        visitedBiomes.add(biome);

        // Broadcast the biome update to clients
        if (!parrot.m_9236_().f_46443_) {
            PacketHandler.broadcast(new FriendshipSyncPacket(parrot.m_20148_(), friendshipLevel, bannedPlayerUUIDs, visitedBiomes));
        }
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("FriendshipLevel", friendshipLevel);
        tag.m_128356_("FriendshipDecreaseStartTime", friendshipDecreaseStartTime);
        tag.m_128379_("DecreaseStopped", decreaseStopped);
        tag.m_128405_("IncreaseCounter", increaseCounter);

        // Serialize banned player UUIDs
        ListTag bannedList = new ListTag();
        for (UUID uuid : bannedPlayerUUIDs) {
            bannedList.add(StringTag.m_129297_(uuid.toString()));
        }
        tag.m_128365_("BannedPlayerUUIDs", bannedList);

        // Serialize visited biomes
        ListTag biomeList = new ListTag();
        for (ResourceLocation biome : visitedBiomes) {
            biomeList.add(StringTag.m_129297_(biome.toString()));
        }
        tag.m_128365_("VisitedBiomes", biomeList);

        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // Values are assigned directly, so the clamp and zero-level rule of setFriendshipLevel do
        // not apply and no sync packet is sent.
        friendshipLevel = nbt.m_128451_("FriendshipLevel");
        friendshipDecreaseStartTime = nbt.m_128454_("FriendshipDecreaseStartTime");
        decreaseStopped = nbt.m_128471_("DecreaseStopped");
        // The banned set is cleared before reading, as the biome set is below, so loading replaces
        // the previous contents rather than merging with them.
        bannedPlayerUUIDs.clear();

        increaseCounter = nbt.m_128451_("IncreaseCounter");

        if (nbt.m_128425_("BannedPlayerUUIDs", 9)) { // 9 == ListTag
            ListTag bannedList = nbt.m_128437_("BannedPlayerUUIDs", 8); // 8 == StringTag
            for (Tag tag : bannedList) {
                if (tag instanceof StringTag stringTag) {
                    try {
                        UUID uuid = UUID.fromString(stringTag.m_7916_());
                        bannedPlayerUUIDs.add(uuid);
                    } catch (IllegalArgumentException e) {
                        // A bad UUID string is logged and skipped, and the rest of the list still
                        // loads.
                        System.err.println("Invalid UUID string: " + stringTag.m_7916_());
                    }
                }
            }
        }

        visitedBiomes.clear();
        if (nbt.m_128425_("VisitedBiomes", 9)) { // 9 == ListTag
            ListTag biomeList = nbt.m_128437_("VisitedBiomes", 8); // 8 == StringTag
            for (Tag tag : biomeList) {
                if (tag instanceof StringTag stringTag) {
                    ResourceLocation biome = new ResourceLocation(stringTag.m_7916_());
                    visitedBiomes.add(biome);
                }
            }
        }
    }
}

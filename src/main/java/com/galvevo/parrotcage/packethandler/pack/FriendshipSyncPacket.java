/*
 * Carries one parrot's friendship state (its UUID, level, banned player UUIDs and visited biomes)
 * across the network. encode and the buffer constructor mirror each other field by field. The wire
 * order is the UUID, then the level, then a count followed by that many 36-character UUID strings,
 * then a count followed by that many biome id strings. Any change to one side must be matched on
 * the other.
 */
package com.galvevo.parrotcage.packethandler.pack;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public class FriendshipSyncPacket {
    public final UUID parrotUUID;
    public final int friendshipLevel;
    public final Set<UUID> bannedPlayerUUIDs;
    public final Set<ResourceLocation> visitedBiomes;

    public FriendshipSyncPacket(UUID parrotUUID, int friendshipLevel, Set<UUID> bannedPlayerUUIDs, Set<ResourceLocation> visitedBiomes) {
        this.parrotUUID = parrotUUID;
        this.friendshipLevel = friendshipLevel;
        this.bannedPlayerUUIDs = bannedPlayerUUIDs;
        this.visitedBiomes = visitedBiomes;
    }

    // Constructor to read from the buffer
    public FriendshipSyncPacket(FriendlyByteBuf buf) {
        this.parrotUUID = buf.m_130259_();
        this.friendshipLevel = buf.readInt();
        // This is the count prefix written by encode; a count of zero leaves the set empty.
        int bannedSize = buf.readInt();
        this.bannedPlayerUUIDs = new HashSet<>();
        for (int i = 0; i < bannedSize; i++) {
            String uuidStr = buf.m_130136_(36); // UUID string length is 36 characters
            try {
                UUID uuid = UUID.fromString(uuidStr);
                this.bannedPlayerUUIDs.add(uuid);
            } catch (IllegalArgumentException e) {
                System.err.println("Invalid UUID string received: " + uuidStr);
            }
        }
        int biomeSize = buf.readInt();
        this.visitedBiomes = new HashSet<>();
        for (int i = 0; i < biomeSize; i++) {
            String biomeStr = buf.m_130277_();
            this.visitedBiomes.add(new ResourceLocation(biomeStr));
        }
    }

    // Method to write to the buffer
    public void encode(FriendlyByteBuf buf) {
        buf.m_130077_(parrotUUID);
        buf.writeInt(friendshipLevel);
        buf.writeInt(bannedPlayerUUIDs.size());
        for (UUID uuid : bannedPlayerUUIDs) {
            buf.m_130072_(uuid.toString(), 36);
        }
        buf.writeInt(visitedBiomes.size());  // Write the number of visited biomes
        for (ResourceLocation biome : visitedBiomes) {
            buf.m_130070_(biome.toString());  // Write each ResourceLocation as a string
        }
    }

}

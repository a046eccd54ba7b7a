/*
 * Holds what a client needs to open the parrot screen and moves it over the network as plain
 * strings. The typed constructor flattens ResourceLocations to their string form. It replaces a
 * null disc, seed or thoughts with an empty string and a null name with "Unknown";
 * ClientSideHandleMethods later maps those empty strings back to null. The buffer constructor and
 * encode must keep the same order: id, disc, seed, UUID, name, thoughts, then a biome count
 * followed by that many biome strings.
 */
package com.galvevo.parrotcage.packethandler.pack;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public class OpenParrotGuiPacket {

    private final int parrotId;
    private final String favoriteMusicDisc;
    private final String favoriteSeed;
    /**
     * Unlike the string fields, this is stored as given, with no default.
     */
    private final UUID preferredPersonUUID;
    private final String preferredPersonName;
    private final String encryptedThoughts;
    private final Set<String> visitedBiomes; // Visited biome ids as strings

    public OpenParrotGuiPacket(int parrotId, ResourceLocation favoriteMusicDisc, ResourceLocation favoriteSeed, UUID preferredPersonUUID, String preferredPersonName, String encryptedThoughts, Set<ResourceLocation> visitedBiomes) {
        this.parrotId = parrotId;
        // An empty string marks an absent disc; the receiving side treats an empty value as null.
        this.favoriteMusicDisc = favoriteMusicDisc != null ? favoriteMusicDisc.toString() : "";
        this.favoriteSeed = favoriteSeed != null ? favoriteSeed.toString() : "";
        this.preferredPersonUUID = preferredPersonUUID;
        this.preferredPersonName = preferredPersonName != null ? preferredPersonName : "Unknown";
        this.encryptedThoughts = encryptedThoughts != null ? encryptedThoughts : "";
        // A null biome set becomes an empty set, so encode writes a count of zero. Duplicate ids
        // collapse because the set holds strings.
        this.visitedBiomes = new HashSet<>();
        if (visitedBiomes != null) {
            for (ResourceLocation biome : visitedBiomes) {
                this.visitedBiomes.add(biome.toString());
            }
        }
    }

    // Decodes data from the packet buffer
    public OpenParrotGuiPacket(FriendlyByteBuf buf) {
        this.parrotId = buf.readInt();  // Read parrot ID
        this.favoriteMusicDisc = buf.m_130277_();  // Read music disc string
        this.favoriteSeed = buf.m_130277_();  // Read seed string
        this.preferredPersonUUID = buf.m_130259_();  // Read UUID
        this.preferredPersonName = buf.m_130277_();  // Read name
        this.encryptedThoughts = buf.m_130277_();  // Read encrypted thoughts
        // Read visited biomes
        int biomeCount = buf.readInt();
        Set<String> biomes = new HashSet<>();
        for (int i = 0; i < biomeCount; i++) {
            biomes.add(buf.m_130277_());
        }
        this.visitedBiomes = biomes;
    }

    // Encodes data to the packet buffer
    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(this.parrotId);
        buf.m_130070_(this.favoriteMusicDisc);
        buf.m_130070_(this.favoriteSeed);
        buf.m_130077_(this.preferredPersonUUID);
        buf.m_130070_(this.preferredPersonName);
        buf.m_130070_(this.encryptedThoughts);
        // Write visited biomes
        buf.writeInt(this.visitedBiomes.size());
        for (String biome : this.visitedBiomes) {
            buf.m_130070_(biome);
        }
    }

    // Accessor methods for packet data
    public int getParrotId() { return this.parrotId; }
    public String getFavoriteMusicDisc() { return favoriteMusicDisc; }
    public String getFavoriteSeed() { return favoriteSeed; }
    public UUID getPreferredPersonUUID() { return preferredPersonUUID; }
    public String getPreferredPersonName() { return preferredPersonName; }
    public String getEncryptedThoughts() { return encryptedThoughts; }
    public Set<String> getVisitedBiomes() { return visitedBiomes; }  // Accessor for visited biomes
}

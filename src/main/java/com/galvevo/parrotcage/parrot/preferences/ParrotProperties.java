/*
 * Holds one parrot's preferences in four nullable fields and converts them to and from a
 * CompoundTag. The setters store what they are given without checks. serializeNBT writes each
 * non-null field under its own key, and deserializeNBT reads back whichever keys are present, so a
 * round trip keeps the fields that were set and skips the null ones.
 */
package com.galvevo.parrotcage.parrot.preferences;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public class ParrotProperties implements IParrotProperties {

    private ResourceLocation favoriteMusicDisc;
    private Item favoriteSeed;
    private UUID preferredPerson;
    private String encryptedThoughts;

    @Override
    public ResourceLocation getFavoriteMusicDisc() {
        return favoriteMusicDisc;
    }

    @Override
    public void setFavoriteMusicDisc(ResourceLocation musicDisc) {
        this.favoriteMusicDisc = musicDisc;
    }

    @Override
    public Item getFavoriteSeed() {
        return favoriteSeed;
    }

    @Override
    public void setFavoriteSeed(Item seed) {
        this.favoriteSeed = seed;
    }

    @Override
    public UUID getPreferredPerson() {
        return preferredPerson;
    }

    @Override
    public void setPreferredPerson(UUID personId) {
        this.preferredPerson = personId;
    }

    @Override
    public String getEncryptedThoughts() {
        return encryptedThoughts;
    }

    @Override
    public void setEncryptedThoughts(String encryptedThoughts) {
        this.encryptedThoughts = encryptedThoughts;
    }

    @Override
    public CompoundTag serializeNBT() {
        // A field left null adds no key, so an untouched instance yields an empty tag.
        CompoundTag tag = new CompoundTag();
        if (this.favoriteMusicDisc != null) {
            tag.m_128359_("FavoriteMusicDisc", this.favoriteMusicDisc.toString());
        }
        if (this.favoriteSeed != null) {
            // The seed is saved by its item registry id rather than as the Item object;
            // requireNonNull throws NullPointerException if the item has no key in
            // ForgeRegistries.ITEMS.
            ResourceLocation seedId = Objects.requireNonNull(ForgeRegistries.ITEMS.getKey(this.favoriteSeed));
            tag.m_128359_("FavoriteSeed", seedId.toString());
        }
        if (this.preferredPerson != null) {
            tag.m_128362_("PreferredPerson", this.preferredPerson);
        }
        if (this.encryptedThoughts != null) {
            tag.m_128359_("EncryptedThoughts", this.encryptedThoughts);
        }
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // A missing key leaves that field's current value unchanged rather than resetting it to
        // null.
        if (nbt.m_128441_("FavoriteMusicDisc")) {
            this.favoriteMusicDisc = new ResourceLocation(nbt.m_128461_("FavoriteMusicDisc"));
        }
        if (nbt.m_128441_("FavoriteSeed")) {
            // The stored string is parsed back into an id and resolved through the item registry,
            // reversing the save step in serializeNBT.
            ResourceLocation seedId = new ResourceLocation(nbt.m_128461_("FavoriteSeed"));
            this.favoriteSeed = ForgeRegistries.ITEMS.getValue(seedId);
        }
        if (nbt.m_128403_("PreferredPerson")) {
            this.preferredPerson = nbt.m_128342_("PreferredPerson");
        }
        if (nbt.m_128441_("EncryptedThoughts")) {
            this.encryptedThoughts = nbt.m_128461_("EncryptedThoughts");
        }
    }
}

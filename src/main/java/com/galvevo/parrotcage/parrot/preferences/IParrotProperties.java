/*
 * Declares a parrot's stored preferences (a music disc id, a seed Item, a person UUID and a
 * thoughts string), each with a getter and setter, and saved to and loaded from a CompoundTag.
 */
package com.galvevo.parrotcage.parrot.preferences;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.util.INBTSerializable;

public interface IParrotProperties extends INBTSerializable<CompoundTag> {
    ResourceLocation getFavoriteMusicDisc();
    void setFavoriteMusicDisc(ResourceLocation item);

    Item getFavoriteSeed();
    void setFavoriteSeed(Item item);

    UUID getPreferredPerson();
    void setPreferredPerson(UUID personId);

    String getEncryptedThoughts();
    void setEncryptedThoughts(String encryptedThoughts);
}

/*
 * Gathers what the parrot screen shows, built once from the values passed to the constructor. The
 * constructor resolves the entity id to a Parrot. It then turns the disc and seed ids into item
 * stacks and, when a preferred person UUID is given, builds a profile plus a skin texture. The
 * skin starts as the default for that UUID and is swapped later by a background profile and skin
 * fetch, so getPreferredPersonSkin can return different values over time while the other getters
 * stay fixed.
 */
package com.galvevo.parrotcage.parrot.screen;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.yggdrasil.ProfileResult;

import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.client.resources.SkinManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class ParrotData {
    private final ResourceLocation favoriteMusicDisc;
    private final ResourceLocation favoriteSeed;
    private final UUID preferredPersonUUID;
    private final String preferredPersonName;
    private final Set<ResourceLocation> visitedBiomes;
    private final Parrot parrotEntity;

    private ItemStack musicDiscStack;
    private ItemStack seedStack;
    private GameProfile preferredPersonProfile;
    private ResourceLocation preferredPersonSkin;
    private final String encryptedThoughts;

    public ParrotData(ResourceLocation favoriteMusicDisc, ResourceLocation favoriteSeed, UUID preferredPersonUUID, String preferredPersonName, String encryptedThoughts, int parrotEntityId, Set<ResourceLocation> visitedBiomes) {
        this.favoriteMusicDisc = favoriteMusicDisc;
        this.favoriteSeed = favoriteSeed;
        this.preferredPersonUUID = preferredPersonUUID;
        this.preferredPersonName = preferredPersonName;
        this.encryptedThoughts = encryptedThoughts;
        this.visitedBiomes = visitedBiomes;

        // requireNonNull throws NullPointerException if the holder it checks is null. An id that
        // matches no entity, or matches a non-Parrot entity, leaves parrotEntity null, which
        // ParrotGuiScreen treats as a reason to close.
        Entity entity = Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_6815_(parrotEntityId);
        if (entity instanceof Parrot parrot) {
            this.parrotEntity = parrot;
        } else {
            this.parrotEntity = null;
        }

        // Runs last because it reads the fields assigned above.
        initializeData();
    }

    private void initializeData() {
        musicDiscStack = getItemStack(favoriteMusicDisc);
        seedStack = getItemStack(favoriteSeed);
        // Without a UUID the profile and skin stay null, so callers of those two getters must
        // handle null.
        if (preferredPersonUUID != null) {
            Minecraft mc = Minecraft.m_91087_();
            preferredPersonProfile = new GameProfile(preferredPersonUUID, preferredPersonName);
            // Show the default skin until the real one has been fetched in the background
            PlayerSkin defaultSkin = DefaultPlayerSkin.m_294143_(preferredPersonUUID);
            preferredPersonSkin = defaultSkin.f_290339_();
            // The profile fetch runs off the calling thread through runAsync; a null result leaves
            // the default skin in place.
            CompletableFuture.runAsync(() -> {
                ProfileResult result = mc.m_91108_().fetchProfile(preferredPersonUUID, true);
                if (result != null) {
                    GameProfile profileWithProps = result.profile();
                    SkinManager skinManager = mc.m_91109_();
                    CompletableFuture<PlayerSkin> futureSkin = skinManager.m_293351_(profileWithProps);
                    // The skin callback runs with mc as its executor, and the field write is
                    // queued again through mc.execute, so preferredPersonSkin is only assigned on
                    // that executor and never on the background thread.
                    futureSkin.thenAcceptAsync(playerSkin -> {
                        if (playerSkin != null) {
                            mc.execute(() -> preferredPersonSkin = playerSkin.f_290339_());
                        }
                    }, mc);
                }
            });
        }
    }

    private ItemStack getItemStack(ResourceLocation resourceLocation) {
        Item item = ForgeRegistries.ITEMS.getValue(resourceLocation);
        // An id with no registered item falls back to the ItemStack constant instead of building a
        // new stack.
        return item != null ? new ItemStack(item) : ItemStack.f_41583_;
    }

    public ItemStack getMusicDiscStack() {
        return musicDiscStack;
    }

    public ItemStack getSeedStack() {
        return seedStack;
    }

    public GameProfile getPreferredPersonProfile() {
        return preferredPersonProfile;
    }

    public ResourceLocation getPreferredPersonSkin() {
        return preferredPersonSkin;
    }

    public Parrot getParrotEntity() {
        return parrotEntity;
    }

    public Set<ResourceLocation> getVisitedBiomes() {
        return visitedBiomes;
    }

    public String getEncryptedThoughts() {
        return encryptedThoughts;
    }
}

/*
 * Keeps a per-parrot friendship level in the FRIENDSHIP capability, raising it up to a cap of 100
 * and, when a decrease brings it to 0 or below, stripping ownership and banning the previous
 * owner. Every change made here broadcasts a FriendshipSyncPacket with the level, banned players
 * and visited biomes whenever parrot.m_9236_().f_46443_ is false. A static map of per-parrot call
 * counters throttles jukebox-driven increases, and callers must prune it through
 * cleanupParrotTimers. canPlayerInteract reads the same banned list and level to decide whether a
 * player may interact, giving feedback when refused.
 */
package com.galvevo.parrotcage.parrot.friendship;

import com.galvevo.parrotcage.ModConfiguration;
import com.galvevo.parrotcage.packethandler.PacketHandler;
import com.galvevo.parrotcage.packethandler.pack.FriendshipSyncPacket;
import com.galvevo.parrotcage.parrot.ModCapabilities;
import com.galvevo.parrotcage.sound.ModSounds;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.player.Player;

public class FriendshipManager {
    /**
     * Call counts keyed by parrot UUID, shared by all callers; entries are only dropped by
     * cleanupParrotTimers, so without it the map keeps every parrot ever counted.
     */
    private static final Map<UUID, Integer> parrotFriendshipTimers = new HashMap<>();

    /**
     * Keeps only parrots whose UUID is in parrotsInRange; an empty set clears every counter, and a
     * parrot that leaves and returns starts again from 0.
     */
    public static void cleanupParrotTimers(Set<UUID> parrotsInRange) {
        parrotFriendshipTimers.keySet().retainAll(parrotsInRange);
    }

    /**
     * With an interval of 3, calls one and two store 1 and 2, and call three reaches 3, raises
     * friendship and stores 0. An interval of 1 or less raises it on every call. The counter
     * resets even when increaseFriendship changes nothing.
     */
    public static void increaseFriendshipForParrotWithTimer(Parrot parrot) {
        UUID parrotUUID = parrot.m_20148_();
        int timer = parrotFriendshipTimers.getOrDefault(parrotUUID, 0) + 1; // Increase timer for each call

        if (timer >= ModConfiguration.FRIENDSHIP_JUKEBOX_INTERVAL_INCREASE.get()) { // Configured interval reached
            increaseFriendship(parrot, ModConfiguration.FRIENDSHIP_JUKEBOX_LEVEL_INCREASE.get()); // Increase friendship
            timer = 0; // Reset timer after increasing friendship
        }

        parrotFriendshipTimers.put(parrotUUID, timer);
    }
    /**
     * Does nothing when m_21824_() is false, the capability is absent, decreases are stopped, or
     * the level is already 0 or below.
     */
    public static void decreaseFriendship(Parrot parrot, int amount) {
        if (!parrot.m_21824_()) return;

        parrot.getCapability(ModCapabilities.FRIENDSHIP).ifPresent(cap -> {
            if (cap.isDecreaseStopped()) return;

            if (cap.getFriendshipLevel() > 0) {
                cap.decreaseFriendship(amount);

                if (cap.getFriendshipLevel() <= 0) {
                    removeOwnership(parrot); // Remove ownership when friendship reaches 0
                    // removeOwnership resets these two values only when the parrot has an owner
                    // UUID; repeating them here makes them hold in every case.
                    cap.setFriendshipDecreaseStartTime(-1);
                    cap.setDecreaseStopped(false);
                }

                // The broadcast follows any ownership removal, so the level it sends is the reset
                // 0.
                if (!parrot.m_9236_().f_46443_) {
                    PacketHandler.broadcast(new FriendshipSyncPacket(
                            parrot.m_20148_(),
                            cap.getFriendshipLevel(),
                            cap.getBannedPlayerUUIDs(),
                            cap.getVisitedBiomes()
                    ));
                }
            }
        });
    }



    public static void increaseFriendship(Parrot parrot, int amount) {
        if (!parrot.m_21824_()) return;

        parrot.getCapability(ModCapabilities.FRIENDSHIP).ifPresent(cap -> {
            // At 100 nothing happens, not even the counter step. Example: 95 plus 10 gives 105,
            // which the next line clamps to 100.
            if (cap.getFriendshipLevel() < 100) {
                cap.increaseFriendship(amount);
                cap.setFriendshipLevel(Math.min(cap.getFriendshipLevel(), 100));
                cap.incrementIncreaseCounter();

                if (!parrot.m_9236_().f_46443_) {
                    PacketHandler.broadcast(new FriendshipSyncPacket(
                            parrot.m_20148_(),
                            cap.getFriendshipLevel(),
                            cap.getBannedPlayerUUIDs(),
                            cap.getVisitedBiomes()
                    ));
                }

                // The counter lives in the capability, so every fourth successful increase, across
                // any calls, spawns 10 particles and starts counting again.
                if (cap.getIncreaseCounter() >= 4) {
                    cap.resetIncreaseCounter();

                    if (parrot.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(
                                ParticleTypes.f_123748_,
                                parrot.m_20185_(), parrot.m_20186_() + 1.0, parrot.m_20189_(),
                                10,
                                0.5, 0.5, 0.5,
                                0.1
                        );
                    }
                }
            }
        });
    }

    /**
     * Returns true when the capability is absent. A lambda cannot assign a local, hence the
     * AtomicBoolean. The ban check wins over the zero-level check, and the zero-level check
     * applies only when m_21824_() is true.
     */
    public static boolean canPlayerInteract(Player player, Parrot parrot) {
        AtomicBoolean canInteract = new AtomicBoolean(true);

        parrot.getCapability(ModCapabilities.FRIENDSHIP).ifPresent(cap -> {
            UUID playerUUID = player.m_20148_();
            if (cap.getBannedPlayerUUIDs().contains(playerUUID)) {
                displayCannotInteractMessage(player, parrot);
                canInteract.set(false);
            } else if (parrot.m_21824_() && cap.getFriendshipLevel() == 0) {
                displayNoTrustMessage(player);
                canInteract.set(false);
            }
        });

        return canInteract.get();
    }

    /**
     * Rewards only the first visit to each biome and, unlike increaseFriendship, neither checks
     * m_21824_() nor advances the increase counter; the sound below plays regardless of f_46443_.
     */
    public static void handleBiomeDiscovery(Parrot parrot, ResourceLocation biomeLocation) {
        parrot.getCapability(ModCapabilities.FRIENDSHIP).ifPresent(cap -> {
            if (!cap.getVisitedBiomes().contains(biomeLocation)) {
                cap.addVisitedBiome(biomeLocation); // Add biome to IFriendship storage
                cap.increaseFriendship(ModConfiguration.FRIENDSHIP_INCREASE_BIOME.get()); // Increase friendship by the configured amount
                cap.setFriendshipLevel(Math.min(cap.getFriendshipLevel(), 100)); // Cap friendship level at 100

                // Sync to clients and show particles
                if (!parrot.m_9236_().f_46443_) {
                    PacketHandler.broadcast(new FriendshipSyncPacket(
                            parrot.m_20148_(),
                            cap.getFriendshipLevel(),
                            cap.getBannedPlayerUUIDs(),
                            cap.getVisitedBiomes()
                    ));

                    // Spawn particles
                    if (parrot.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(
                                ParticleTypes.f_123748_,
                                parrot.m_20185_(), parrot.m_20186_() + 1.0, parrot.m_20189_(),
                                10,
                                0.5, 0.5, 0.5,
                                0.1
                        );
                    }
                }

                // Play a sound effect when the parrot discovers a new biome
                parrot.m_5496_(ModSounds.DISCOVERY.get(), 0.8F, 0.9F);
            }
        });
    }

    /**
     * Owner lookup goes through m_7654_(); requireNonNull throws if that returns null. An offline
     * owner gets no count update or message but is still banned.
     */
    private static void removeOwnership(Parrot parrot) {
        UUID ownerUUID = parrot.m_21805_();

        if (ownerUUID != null) {
            ServerPlayer owner = Objects.requireNonNull(parrot.m_9236_().m_7654_()).m_6846_().m_11259_(ownerUUID);
            if (owner != null) {
                owner.getCapability(ModCapabilities.PARROT_COUNT_CAPABILITY).ifPresent(data -> {
                    data.removeParrot(parrot.m_20148_());
                });
                owner.m_5661_(Component.m_237113_("Your parrot's friendship has dropped to 0 and is no longer yours."), true);
            }
            parrot.getCapability(ModCapabilities.FRIENDSHIP).ifPresent(cap -> {
                cap.addBannedPlayerUUID(ownerUUID); // Add the previous owner to the banned list
                cap.setFriendshipDecreaseStartTime(-1); // Reset decrease timer
                cap.setDecreaseStopped(false); // Allow future friendship decreases
            });
        }

        parrot.m_7105_(false);
        parrot.m_21816_(null);
        parrot.m_21839_(false);

        // Setting 0 last also turns a level pushed below zero by decreaseFriendship back to
        // exactly 0.
        parrot.getCapability(ModCapabilities.FRIENDSHIP).ifPresent(cap -> {
            cap.setFriendshipLevel(0); // Reset friendship level to 0
        });
    }

    /**
     * Despite its name it shows no text: it plays a sound to the player and, on a ServerLevel,
     * spawns one particle above the parrot.
     */
    private static void displayCannotInteractMessage(Player player, Parrot parrot) {
        player.m_6330_(SoundEvents.f_12315_, SoundSource.NEUTRAL, 1.0F, 1.0F);
        if (parrot.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(
                    ParticleTypes.f_123792_,
                    parrot.m_20185_(), parrot.m_20186_() + 1.0, parrot.m_20189_(),
                    1,
                    0.3, 0.3, 0.3,
                    0.1
            );
        }
    }

    /**
     * Only a ServerPlayer receives the text, so a call with any other Player shows nothing.
     */
    private static void displayNoTrustMessage(Player player) {
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.m_5661_(Component.m_237113_("This parrot no longer trusts anyone."), true);
        }
    }
}

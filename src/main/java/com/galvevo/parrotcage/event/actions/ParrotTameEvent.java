/*
 * Handles animal taming and, for parrots tamed by a server player, enforces bans and a per-player
 * taming limit before setting up the parrot's preferences and friendship. The event is cancelled
 * if the tamer is listed in the parrot's banned UUIDs, or if the player's PARROT_COUNT_CAPABILITY
 * already holds MAX_TAME parrots. Otherwise the parrot is recorded in the player's count data with
 * its name and a saved tag. Only unset preference fields are filled, with a random allowed music
 * disc, a random configured seed, the tamer and a random phrase string. Friendship is then set to
 * 100, the current biome is marked as visited, and the state is broadcast in a
 * FriendshipSyncPacket.
 */
package com.galvevo.parrotcage.event.actions;

import com.galvevo.parrotcage.ModConfiguration;
import com.galvevo.parrotcage.packethandler.PacketHandler;
import com.galvevo.parrotcage.packethandler.pack.FriendshipSyncPacket;
import com.galvevo.parrotcage.parrot.ModCapabilities;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.RecordItem;
import net.minecraftforge.event.entity.living.AnimalTameEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class ParrotTameEvent {
    /**
     * Shared by all three random pickers in this class.
     */
    private static final RandomSource randomSource = RandomSource.m_216327_();

    @SubscribeEvent
    public static void onParrotTamed(AnimalTameEvent event) {
        if (!(event.getAnimal() instanceof Parrot parrot)) return;

        if (!(event.getTamer() instanceof ServerPlayer player)) return;

        // An AtomicBoolean lets the lambda pass the ban result out, because a local variable
        // captured by a lambda cannot be reassigned.
        AtomicBoolean isBanned = new AtomicBoolean(false);
        parrot.getCapability(ModCapabilities.FRIENDSHIP).ifPresent(cap -> {
            if (cap.getBannedPlayerUUIDs().contains(player.m_20148_())) {
                event.setCanceled(true);
                isBanned.set(true);
            }
        });

        if (isBanned.get()) return;

        player.getCapability(ModCapabilities.PARROT_COUNT_CAPABILITY).ifPresent(parrotData -> {
            // A count equal to the limit refuses the tame: with MAX_TAME at 5, a player already
            // holding 5 parrots is refused. The return below exits only this lambda.
            if (parrotData.getParrotCount() >= ModConfiguration.MAX_TAME.get()) {
                player.m_5661_(Component.m_237113_("You have reached the maximum number of tamed parrots."), true);
                event.setCanceled(true);
                return;
            }

            String parrotName = parrot.m_7755_().getString();
            CompoundTag parrotNBT = new CompoundTag();
            // The tag is a snapshot taken now, before the preference and friendship changes
            // further down.
            parrot.m_20223_(parrotNBT);
            parrotData.addParrot(parrot.m_20148_(), parrotName, parrotNBT);
        });
        // A tame refused at the maximum leaves the parrot untouched.
        if (event.isCanceled()) return;

        parrot.getCapability(ModCapabilities.PARROT_PREFERENCES).ifPresent(preferences -> {
            // Each field is set only when it is null, so a parrot that already has preferences
            // keeps them. A null disc result leaves the favourite disc unset.
            if (preferences.getFavoriteMusicDisc() == null) {
                preferences.setFavoriteMusicDisc(getRandomMusicDisc());
            }

            if (preferences.getFavoriteSeed() == null) {
                preferences.setFavoriteSeed(getRandomSeed());
            }

            if (preferences.getPreferredPerson() == null) {
                preferences.setPreferredPerson(player.m_20148_());
            }

            if (preferences.getEncryptedThoughts() == null) {
                preferences.setEncryptedThoughts(generateEncryptedThoughts());
            }
        });

        parrot.getCapability(ModCapabilities.FRIENDSHIP).ifPresent(cap -> {
            // Friendship is set to 100 on every successful tame, replacing any earlier value. The
            // current biome is added so the biome discovery handler finds it already visited.
            cap.setFriendshipLevel(100);
            parrot.m_9236_().m_204166_(parrot.m_20183_()).m_203543_()
                    .map(ResourceKey::m_135782_)
                    .ifPresent(cap::addVisitedBiome);

            if (!parrot.m_9236_().f_46443_) {
                PacketHandler.broadcast(
                        new FriendshipSyncPacket(
                                parrot.m_20148_(),
                                cap.getFriendshipLevel(),
                                cap.getBannedPlayerUUIDs(),
                                cap.getVisitedBiomes()
                        )
                );
            }
        });
    }

    /**
     * Collects every registered RecordItem and drops those whose registry key string appears in
     * BANNED_MUSIC_DISCS. It then picks one by index from randomSource, returning null when none
     * remain.
     */
    private static ResourceLocation getRandomMusicDisc() {
        List<Item> musicDiscs = ForgeRegistries.ITEMS.getValues().stream()
                .filter(item -> item instanceof RecordItem)
                .toList();

        // Config entries are compared as strings, so each one must equal the registry key's
        // toString form exactly, namespace and path included.
        List<String> bannedDiscs = ModConfiguration.BANNED_MUSIC_DISCS.get().stream()
                .map(Object::toString)
                .toList();

        List<Item> allowedDiscs = musicDiscs.stream()
                .filter(item -> {
                    ResourceLocation key = ForgeRegistries.ITEMS.getKey(item);
                    return key != null && !bannedDiscs.contains(key.toString());
                })
                .toList();

        if (allowedDiscs.isEmpty()) {
            return null;
        }

        Item disc = allowedDiscs.get(randomSource.m_188503_(allowedDiscs.size()));
        return ForgeRegistries.ITEMS.getKey(disc);
    }

    /**
     * Uses the same resolution and four-item fallback as FeedEvent.getConfiguredSeeds, so the
     * chosen seed comes from the list the feed check accepts while the configuration stays
     * unchanged.
     */
    private static Item getRandomSeed() {
        List<? extends String> seedIds = ModConfiguration.SEED_ITEMS.get();
        List<Item> seeds = seedIds.stream()
                .map(id -> ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)))
                // An unknown ID gives the registry's default, air, which is no seed.
                .filter(item -> item != null && item != Items.f_41852_)
                .toList();

        if (seeds.isEmpty()) {
            seeds = Arrays.asList(Items.f_42404_, Items.f_42733_, Items.f_42578_, Items.f_42577_);
        }

        return seeds.get(randomSource.m_188503_(seeds.size()));
    }

    private static String generateEncryptedThoughts() {
        String[] phrases = {
                "Cra", "Craa", "Craaa",
                "Squawk", "Chirp",
                "Craaa!", "Cra cra cra...",
                "Squawk cra craa chirp."
        };

        // The phrase count is one more than randomSource.m_188503_(3).
        int numberOfPhrases = randomSource.m_188503_(3) + 1;
        StringBuilder sb = new StringBuilder();

        // Spaces are added only before the second and later phrases, so the result has no leading
        // or trailing space; the same phrase may be drawn more than once.
        for (int i = 0; i < numberOfPhrases; i++) {
            if (i > 0) {
                sb.append(" ");
            }
            sb.append(phrases[randomSource.m_188503_(phrases.length)]);
        }

        return sb.toString();
    }
}

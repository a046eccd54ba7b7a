/*
 * When a player sneaks and right-clicks a tamed parrot they own, the server gathers the parrot's
 * preferences and friendship data and sends them to that player in an OpenParrotGuiPacket. The
 * preferences capability supplies a favourite music disc, a favourite seed item (turned into its
 * registry key), an optional preferred person's UUID and a thoughts string; the friendship
 * capability supplies the set of visited biomes. The packet is sent only when the disc and the
 * seed key are both present and both capabilities exist. Missing preferences produce a chat
 * message instead.
 */
package com.galvevo.parrotcage.event;

import com.galvevo.parrotcage.packethandler.PacketHandler;
import com.galvevo.parrotcage.packethandler.pack.OpenParrotGuiPacket;
import com.galvevo.parrotcage.parrot.ModCapabilities;
import com.mojang.authlib.GameProfile;

import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class ParrotScreenEvent {
    @SubscribeEvent
    public static void onParrotRightClick(PlayerInteractEvent.EntityInteractSpecific event) {
        if (event.getTarget() instanceof Parrot parrot) {
            Player player = event.getEntity();
            // All three checks must pass: the parrot is tamed, this player owns it, and the player
            // is sneaking; otherwise the event is left alone.
            if (parrot.m_21824_() && parrot.m_21830_(player) && player.m_6144_()) {
                // The client skips the data work but still reaches the cancel below, so the
                // interaction is consumed on both sides.
                if (!parrot.m_9236_().f_46443_) {
                    parrot.getCapability(ModCapabilities.PARROT_PREFERENCES).ifPresent(properties -> {
                        ResourceLocation favoriteMusicDisc = properties.getFavoriteMusicDisc();
                        // getKey yields null for an unregistered seed item, which leads to the
                        // not-set message below.
                        ResourceLocation favoriteSeed = ForgeRegistries.ITEMS.getKey(properties.getFavoriteSeed());

                        // Get the UUID of the preferred person(if any)
                        UUID preferredPersonUUID = properties.getPreferredPerson();
                        String preferredPersonName;

                        // Check if the player is online, otherwise use the GameProfileCache to get the offline name
                        if (preferredPersonUUID != null) {
                            ServerPlayer preferredPlayerOnline = Objects.requireNonNull(parrot.m_9236_().m_7654_()).m_6846_().m_11259_(preferredPersonUUID);
                            if (preferredPlayerOnline != null) {
                                preferredPersonName = preferredPlayerOnline.m_7755_().getString();
                            } else {
                                // An offline preferred player is named from the server's profile
                                // cache, and a UUID absent from the cache shows as "Unknown".
                                preferredPersonName = parrot.m_9236_().m_7654_().m_129927_().m_11002_(preferredPersonUUID).map(GameProfile::getName).orElse("Unknown");
                            }
                        } else {
                            preferredPersonName = "Unknown";
                        }

                        // Retrieve the encrypted thoughts
                        String encryptedThoughts = properties.getEncryptedThoughts();

                        if (favoriteMusicDisc != null && favoriteSeed != null) {
                            parrot.getCapability(ModCapabilities.FRIENDSHIP).ifPresent(friendship -> {
                                Set<ResourceLocation> visitedBiomes = friendship.getVisitedBiomes();

                                // Send the biome data to the client
                                OpenParrotGuiPacket packet = new OpenParrotGuiPacket(
                                        parrot.m_19879_(), favoriteMusicDisc, favoriteSeed, preferredPersonUUID, preferredPersonName, encryptedThoughts, visitedBiomes);
                                PacketHandler.sendToPlayer(packet, (ServerPlayer) player);
                            });
                        } else {
                            player.m_213846_(Component.m_237113_("Parrot preferences are not set."));
                        }
                    });
                }
                // Cancelling with SUCCESS stops the parrot's default interaction for this click.
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.SUCCESS);
            }
        }
    }
}

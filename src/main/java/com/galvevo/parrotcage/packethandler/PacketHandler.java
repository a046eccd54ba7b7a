package com.galvevo.parrotcage.packethandler;

import com.galvevo.parrotcage.packethandler.pack.ClientSideHandleMethods;
import com.galvevo.parrotcage.packethandler.pack.FriendshipSyncPacket;
import com.galvevo.parrotcage.packethandler.pack.OpenParrotGuiPacket;
import com.galvevo.parrotcage.parrot.ModCapabilities;
import com.galvevo.parrotcage.parrot.friendship.ParrotRegistry;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraftforge.network.Channel;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;

public class PacketHandler {
    /**
     * Both sides accept only this exact number. A client and server with different numbers cannot
     * use the channel.
     */
    private static final int PROTOCOL_VERSION_NUMBER = 1;
    private static final Channel.VersionTest ACCEPT_EXACT = Channel.VersionTest.exact(PROTOCOL_VERSION_NUMBER);
    /**
     * IDs are handed out in registration order: FriendshipSyncPacket gets 0 and
     * OpenParrotGuiPacket gets 1. Reordering the registrations changes the IDs on the wire.
     */
    private static int packetId = 0;
    public static SimpleChannel CHANNEL;

    /**
     * CHANNEL stays null until this runs, so it must be called before sendToPlayer or broadcast.
     */
    public static void register() {
        CHANNEL = ChannelBuilder.named(
                        new ResourceLocation("parrotcage", "main")
                )
                .networkProtocolVersion(PROTOCOL_VERSION_NUMBER)
                .clientAcceptedVersions(ACCEPT_EXACT)
                .serverAcceptedVersions(ACCEPT_EXACT)
                .simpleChannel();

        CHANNEL.messageBuilder(FriendshipSyncPacket.class, packetId++)
                .encoder(FriendshipSyncPacket::encode)
                .decoder(FriendshipSyncPacket::new)
                .consumerMainThread((msg, ctx) -> {
                    // Sync packets change client-side state only. A copy that arrives on the
                    // server is ignored.
                    if (!ctx.getDirection().getReceptionSide().isClient()) {
                        return;
                    }
                    // Update the parrot's friendship data from the packet
                    Parrot targetParrot = ParrotRegistry.getParrotByUUID(msg.parrotUUID);
                    // If the parrot is not known to the registry on this side, the update is
                    // dropped.
                    if (targetParrot != null) {
                        targetParrot.getCapability(ModCapabilities.FRIENDSHIP).ifPresent(friendship -> {
                            friendship.setFriendshipLevel(msg.friendshipLevel);
                            // Both sets are cleared and refilled rather than merged, so the client
                            // ends up with exactly the server's entries.
                            // getBannedPlayerUUIDs() is an unmodifiable view, so the bans are cleared by
                            // reloading the saved state without them, then added one by one.
                            CompoundTag state = friendship.serializeNBT();
                            state.m_128473_("BannedPlayerUUIDs");
                            friendship.deserializeNBT(state);
                            msg.bannedPlayerUUIDs.forEach(friendship::addBannedPlayerUUID);
                            friendship.getVisitedBiomes().clear();
                            friendship.getVisitedBiomes().addAll(msg.visitedBiomes);
                        });
                    }
                })
                .add();

        CHANNEL.messageBuilder(OpenParrotGuiPacket.class, packetId++)
                .encoder(OpenParrotGuiPacket::encode)
                .decoder(OpenParrotGuiPacket::new)
                .consumerMainThread((msg, ctx) -> {
                    // The GUI packet is handled only on the client.
                    if (ctx.getDirection().getReceptionSide().isClient()) {
                        ClientSideHandleMethods.handleOpenParrotGuiPacket(msg);
                    }})
                .add();
    }

    /**
     * Sends a packet to a specific player.
     * @param msg The packet message
     * @param player The target player
     */
    public static void sendToPlayer(Object msg, ServerPlayer player) {
        CHANNEL.send(msg, PacketDistributor.PLAYER.with(player));
    }

    /**
     * Sends a packet to all players.
     */
    public static void broadcast(Object msg) {
        CHANNEL.send(msg, PacketDistributor.ALL.noArg());
    }
}

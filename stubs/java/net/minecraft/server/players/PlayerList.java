// Stand-in for Minecraft 1.20.4's PlayerList: the players online on the integrated server.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    /** Host action: a player joins the overworld; the first one is the client's own player. */
    public ServerPlayer placeNewPlayer(GameProfile profile) {
        ServerPlayer player = new ServerPlayer(server, server.overworld(), profile);
        server.m_129927_().add(profile);
        players.add(player);
        server.overworld().m_7967_(player);
        if (players.size() == 1) {
            Minecraft.m_91087_().setLocalPlayer(profile.getId());
        }
        return player;
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    @Nullable
    public ServerPlayer m_11259_(UUID uuid) {
        for (ServerPlayer player : players) {
            if (player.m_20148_().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    public void remove(ServerPlayer player) {
        players.remove(player);
        player.m_142687_(Entity.RemovalReason.UNLOADED_WITH_PLAYER);
    }

    /**
     * The old player leaves the level first (so, as in Forge, its capabilities are invalidated), then a new player
     * object replaces it; PlayerEvent.Clone tells whether it follows a death.
     */
    public ServerPlayer respawn(ServerPlayer player, boolean keepEverything) {
        player.m_142687_(Entity.RemovalReason.DISCARDED);
        ServerPlayer respawned = new ServerPlayer(server, server.overworld(), player.getGameProfile());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, player, !keepEverything));
        players.set(players.indexOf(player), respawned);
        server.overworld().m_7967_(respawned);
        return respawned;
    }
}

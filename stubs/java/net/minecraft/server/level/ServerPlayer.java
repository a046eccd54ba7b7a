// Stand-in for Minecraft 1.20.4's ServerPlayer: a joined player; the messages it gets are kept in order. It carries the mod's
// shoulder mixin here rather than on Player: on Java 17 the mod's `player instanceof PlayerShoulderMixin` would not compile
// against a Player that declares it, and every player of the stand-in is a ServerPlayer.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import javax.annotation.Nullable;

import com.galvevo.parrotcage.mixin.PlayerShoulderMixin;
import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player implements PlayerShoulderMixin {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    /** Chat and action-bar lines this player got, in order. */
    public final List<Component> received = new ArrayList<>();
    private final MinecraftServer server;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, new BlockPos(0, 64, 0), 0.0F, profile);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public void setGameMode(GameType gameType) {
        gameMode.changeGameModeForPlayer(gameType);
    }

    @Override
    public boolean m_7500_() {
        return gameMode.getGameModeForPlayer() == GameType.CREATIVE;
    }

    @Override
    public boolean m_5833_() {
        return gameMode.getGameModeForPlayer() == GameType.SPECTATOR;
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        received.add(message);
    }

    @Override
    public void m_213846_(Component message) {
        received.add(message);
    }

    @Override
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, source, volume, pitch);
    }

    /** Closes an open menu, then opens the provider's menu under the next container id; empty when it gives none. */
    @Override
    public OptionalInt m_5893_(@Nullable MenuProvider provider) {
        if (provider == null) {
            return OptionalInt.empty();
        }
        if (f_36096_ != inventoryMenu) {
            closeContainer();
        }
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(containerCounter, m_150109_(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        f_36096_ = menu;
        return OptionalInt.of(containerCounter);
    }

    @Override
    public void setLeftShoulder(CompoundTag entityData) {
        m_36362_(entityData);
    }

    @Override
    public void setRightShoulder(CompoundTag entityData) {
        m_36364_(entityData);
    }

    /** A dead player stays in the player list until PlayerList.respawn replaces it. */
    @Override
    protected void die() {
    }
}

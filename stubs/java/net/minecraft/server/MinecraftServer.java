// Stand-in for Minecraft 1.20.4's MinecraftServer: the integrated server of the one JVM, with the overworld and the client's copy of it, and a nether the client does not see.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.GameProfileCache;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;

public class MinecraftServer implements CommandSource {
    private final RegistryAccess registryAccess;
    private final ServerLevel overworld;
    private final ServerLevel nether;
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();
    private final GameProfileCache profileCache = new GameProfileCache();
    /** What the server console was told, in order. */
    public final List<Component> consoleLog = new ArrayList<>();

    /** Starts the integrated server: the mod is loaded first (once per JVM), and the client joins its copy of the world. */
    public MinecraftServer() {
        ModLoader.load();
        MappedRegistry<Biome> biomes = new MappedRegistry<>(Registries.f_256952_);
        for (ResourceKey<Biome> key : Biomes.ALL) {
            biomes.register(key, new Biome());
        }
        registryAccess = new RegistryAccess.ImmutableRegistryAccess(List.of(biomes));
        ClientLevel clientLevel = new ClientLevel(registryAccess);
        Minecraft.m_91087_().f_91073_ = clientLevel;
        overworld = new ServerLevel(this, clientLevel);
        nether = new ServerLevel(this, null);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    /** A second dimension, which the client's player is not in. */
    public ServerLevel nether() {
        return nether;
    }

    public Iterable<ServerLevel> m_129785_() {
        return List.of(overworld, nether);
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    @Nullable
    public GameProfileCache m_129927_() {
        return profileCache;
    }

    public Commands getCommands() {
        return commands;
    }

    /** The server console as a command source, with every permission. */
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, 4, null);
    }

    @Override
    public void m_213846_(Component message) {
        consoleLog.add(message);
        System.out.println("[Server] " + message.getString());
    }

    /** One server tick: ServerTickEvent START, the levels, each player's tick between PlayerTickEvent START and END, ServerTickEvent END. */
    public void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerLevel level : m_129785_()) {
            level.tick();
        }
        for (ServerPlayer player : new ArrayList<>(playerList.getPlayers())) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            player.m_8119_();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
        for (ServerLevel level : m_129785_()) {
            level.updateClientCopies();
        }
    }

    /** The client leaves the world (ClientPlayerNetworkEvent.LoggingOut) and the server stops. */
    public void stopServer() {
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.m_91152_(null);
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        minecraft.f_91073_ = null;
        minecraft.setLocalPlayer(null);
    }
}

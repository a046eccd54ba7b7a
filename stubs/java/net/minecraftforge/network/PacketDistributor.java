// Stand-in for Forge 49's PacketDistributor: message targets; with one JVM a target only says whether it reaches this client.
package net.minecraftforge.network;

import java.util.function.BooleanSupplier;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

public record PacketDistributor<T>(Function<T, BooleanSupplier> functor, NetworkDirection direction) {
    /** One player: reaches the client when that player is the client's own. */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(
            player -> () -> Minecraft.m_91087_().isLocalPlayer(player.m_20148_()), NetworkDirection.PLAY_TO_CLIENT);
    /** Every connected player: reaches the client. */
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(
            v -> () -> true, NetworkDirection.PLAY_TO_CLIENT);

    public PacketTarget with(T input) {
        return new PacketTarget(functor.apply(input), direction);
    }

    public PacketTarget noArg() {
        return with(null);
    }

    /** reachesClient is asked at send time. */
    public record PacketTarget(BooleanSupplier reachesClient, NetworkDirection direction) {
    }
}

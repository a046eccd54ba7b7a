// Stand-in for Minecraft 1.20.4's client main class: loads the mod, starts the integrated server with one player and runs standard input's commands.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class Main {
    /** Each line of standard input that begins with "/" runs as the player's command; every line the player gets is printed. */
    public static void main(String[] args) throws IOException {
        String name = args.length > 1 && args[0].equals("--username") ? args[1] : "Player";
        MinecraftServer server = new MinecraftServer();
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = server.m_6846_().placeNewPlayer(new GameProfile(uuid, name));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        int printed = 0;
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (line.startsWith("/")) {
                server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
            }
            for (; printed < player.received.size(); printed++) {
                System.out.println(player.received.get(printed).getString());
            }
        }
        server.stopServer();
    }
}

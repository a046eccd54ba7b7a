// Stand-in for Minecraft 1.20.4's SkinManager: no skin server, so every profile gets its default skin.
package net.minecraft.client.resources;

import com.mojang.authlib.GameProfile;

import java.util.concurrent.CompletableFuture;

public class SkinManager {
    // getOrLoad
    public CompletableFuture<PlayerSkin> m_293351_(GameProfile profile) {
        return CompletableFuture.completedFuture(DefaultPlayerSkin.m_294143_(profile.getId()));
    }
}

// Stand-in for Minecraft 1.20.4's DefaultPlayerSkin: a wide (steve-like) or slim (alex-like) default skin chosen by the UUID.
package net.minecraft.client.resources;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

public class DefaultPlayerSkin {
    private static final PlayerSkin[] SKINS = {
            new PlayerSkin(new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png")),
            new PlayerSkin(new ResourceLocation("minecraft", "textures/entity/player/slim/alex.png"))
    };

    // get
    public static PlayerSkin m_294143_(UUID id) {
        return SKINS[Math.floorMod(id.hashCode(), SKINS.length)];
    }
}

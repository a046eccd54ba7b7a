// Stand-in for Minecraft 1.20.4's ClientLevel: the client's copies of the server's blocks, block entities and entities.
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(RegistryAccess registryAccess) {
        super(true, registryAccess);
    }

    public void setGameTime(long time) {
        gameTime = time;
    }
}

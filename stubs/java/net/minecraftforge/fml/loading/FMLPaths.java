// Stand-in for Forge 49's FMLPaths: the game directory (the working directory) and its config directory.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.nio.file.Paths;

public enum FMLPaths {
    CONFIGDIR;

    public Path get() {
        return Paths.get(System.getProperty("user.dir")).toAbsolutePath().resolve("config");
    }
}

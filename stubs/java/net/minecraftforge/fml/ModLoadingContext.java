// Stand-in for Forge 49's ModLoadingContext: the mod the ModLoader is loading, and its config registration.
package net.minecraftforge.fml;

import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private final String modId;

    protected ModLoadingContext(String modId) {
        this.modId = modId;
    }

    public static ModLoadingContext get() {
        return ModLoader.currentContext();
    }

    /** Tracks the spec under `<modid>-<type>.toml`; it is read when the loader loads that type. Empty specs are ignored. */
    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) {
        if (spec.isEmpty()) return;
        ConfigTracker.INSTANCE.trackConfig(new ModConfig(type, spec, modId));
    }
}

// Stand-in for Forge 49's FMLJavaModLoadingContext: the loading context of a Java mod, with its own mod bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;

public class FMLJavaModLoadingContext extends ModLoadingContext {
    private final IEventBus modEventBus;

    public FMLJavaModLoadingContext(String modId, IEventBus modEventBus) {
        super(modId);
        this.modEventBus = modEventBus;
    }

    /** The context of the mod being constructed or set up. */
    public static FMLJavaModLoadingContext get() {
        return ModLoader.currentContext();
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }
}

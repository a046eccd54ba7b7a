// Stand-in for Forge 49's DeferredRegister: entries queued by a mod, registered in order when their registry's RegisterEvent fires.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private record Entry<T>(RegistryObject<? extends T> object, Supplier<? extends T> supplier) {}

    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String modid;
    private final List<Entry<T>> entries = new ArrayList<>();
    private boolean registeredOnBus;
    private boolean registryEventSeen;

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String modid) {
        this.registryKey = registryKey;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
        return new DeferredRegister<>(key, modid);
    }

    /** Queues modid:name; the supplier runs during registration. */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        if (registryEventSeen) throw new IllegalStateException("Cannot register " + name + " after the RegisterEvent has fired");
        ResourceLocation id = new ResourceLocation(modid, name);
        if (entries.stream().anyMatch(e -> e.object().getId().equals(id))) throw new IllegalArgumentException("Duplicate registration " + id);
        RegistryObject<I> object = RegistryObject.create(id, registryKey);
        entries.add(new Entry<>(object, sup));
        return object;
    }

    /** Listens on the mod bus for this registry's RegisterEvent and registers the queued entries then. */
    public void register(IEventBus bus) {
        if (registeredOnBus) throw new IllegalStateException("DeferredRegister for " + modid + " is already on a bus");
        registeredOnBus = true;
        bus.addListener(this::addEntries);
    }

    private void addEntries(RegisterEvent event) {
        if (!event.getRegistryKey().equals(registryKey)) return;
        registryEventSeen = true;
        for (Entry<T> entry : entries) {
            Supplier<? extends T> supplier = entry.supplier();
            // Unlike Forge, whose DeferredRegister calls updateReference on each RegistryObject
            // right after registering its value, this stub only registers the value and does not
            // touch the RegistryObject here.
            event.register(registryKey, entry.object().getId(), () -> supplier.get());
        }
    }
}

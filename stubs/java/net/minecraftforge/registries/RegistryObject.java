// Stand-in for Forge 49's RegistryObject: a reference to an entry by id, resolved once the entry is registered.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Looks the entry up in ForgeRegistries on each get() instead of caching it as Forge does.
 */
public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ResourceKey<? extends Registry<?>> registryKey;

    private RegistryObject(ResourceLocation name, ResourceKey<? extends Registry<?>> registryKey) {
        this.name = name;
        this.registryKey = registryKey;
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, ResourceKey<? extends Registry<T>> registryKey) {
        return new RegistryObject<>(name, registryKey);
    }

    /** The registered object; throws before it is registered. */
    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        ForgeRegistry<?> registry = ForgeRegistries.get(castKey());
        // Throws IllegalStateException here; Forge throws NullPointerException.
        if (registry == null || !registry.containsKey(name)) {
            throw new IllegalStateException("Registry object not present yet: " + name + " in " + registryKey.m_135782_());
        }
        return (T) registry.getValue(name);
    }

    public ResourceLocation getId() {
        return name;
    }

    @SuppressWarnings("unchecked")
    private ResourceKey<Registry<Object>> castKey() {
        return (ResourceKey<Registry<Object>>) registryKey;
    }
}

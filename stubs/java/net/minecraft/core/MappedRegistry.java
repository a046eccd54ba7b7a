// Stand-in for Minecraft 1.20.4's MappedRegistry: a Registry kept in insertion-ordered maps.
package net.minecraft.core;

import javax.annotation.Nullable;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceKey<T>, Holder.Reference<T>> byKey = new LinkedHashMap<>();
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    /**
     * No frozen state is checked here, so late registration still succeeds in this stub, unlike
     * Minecraft's MappedRegistry, which throws IllegalStateException once the registry is frozen.
     */
    public Holder.Reference<T> register(ResourceKey<T> key, T value) {
        if (byKey.containsKey(key) || byValue.containsKey(value)) {
            throw new IllegalStateException("Duplicate registration of " + key.m_135782_() + " in " + this.key.m_135782_());
        }
        Holder.Reference<T> ref = new Holder.Reference<>(key, value);
        byKey.put(key, ref);
        byId.put(key.m_135782_(), ref);
        byValue.put(value, ref);
        return ref;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() { return key; }

    @Nullable
    @Override
    public T get(@Nullable ResourceLocation id) {
        Holder.Reference<T> ref = byId.get(id);
        return ref == null ? null : ref.value();
    }

    @Nullable
    @Override
    public ResourceLocation getKey(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref == null ? null : ref.key().m_135782_();
    }

    @Override
    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) { return Optional.ofNullable(byKey.get(key)); }

    @Override
    public Set<ResourceKey<T>> m_214010_() { return Collections.unmodifiableSet(byKey.keySet()); }
}

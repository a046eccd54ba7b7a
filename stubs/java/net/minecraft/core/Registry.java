// Stand-in for Minecraft 1.20.4's Registry: values by id and key, in registration order.
package net.minecraft.core;

import javax.annotation.Nullable;
import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> {
    ResourceKey<? extends Registry<T>> key();

    @Nullable
    T get(@Nullable ResourceLocation id);

    @Nullable
    ResourceLocation getKey(T value);

    Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key);

    /** getOptional */
    default Optional<T> m_6612_(@Nullable ResourceLocation id) { return Optional.ofNullable(get(id)); }

    /** getResourceKey */
    default Optional<ResourceKey<T>> m_7854_(T value) {
        ResourceLocation id = getKey(value);
        return id == null ? Optional.empty() : Optional.of(ResourceKey.create(key(), id));
    }

    /** registryKeySet: unmodifiable set of all keys. */
    Set<ResourceKey<T>> m_214010_();
}

// Stand-in for Forge 49's IForgeRegistry: ids to values and back, in registration order.
package net.minecraftforge.registries;

import java.util.Collection;

import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> extends Iterable<V> {
    /** Duplicate key or value throws. */
    void register(ResourceLocation key, V value);

    /** Id of the value; the default key (minecraft:air for items and blocks) when unregistered, else null. */
    @Nullable
    ResourceLocation getKey(V value);

    /** Value for the id; the default key's value when unknown, else null. */
    @Nullable
    V getValue(ResourceLocation key);

    @NotNull
    Collection<V> getValues();
}

// Stand-in for Forge 49's ForgeRegistries: the registries the game and the mod register into.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ForgeRegistries {
    /**
     * Only these six registries exist here, while Forge's ForgeRegistries holds many more; get()
     * gives null for any other key.
     */
    private static final Map<ResourceKey<?>, ForgeRegistry<?>> BY_KEY = new HashMap<>();

    public static final IForgeRegistry<Block> BLOCKS = make(Registries.BLOCK, new ResourceLocation("minecraft", "air"));
    public static final IForgeRegistry<Item> ITEMS = make(Registries.ITEM, new ResourceLocation("minecraft", "air"));
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = make(Registries.BLOCK_ENTITY_TYPE, null);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make(Registries.SOUND_EVENT, null);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = make(Registries.ENTITY_TYPE, null);

    static {
        make(Registries.f_279569_, null); // creative mode tabs: reached through get()
    }

    private static <V> ForgeRegistry<V> make(ResourceKey<Registry<V>> key, @Nullable ResourceLocation defaultKey) {
        ForgeRegistry<V> registry = new ForgeRegistry<>(key, defaultKey);
        BY_KEY.put(key, registry);
        return registry;
    }

    /** The registry for that key, or null if there is none. */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <V> ForgeRegistry<V> get(ResourceKey<? extends Registry<V>> key) {
        return (ForgeRegistry<V>) BY_KEY.get(key);
    }
}

// Stand-in for Minecraft 1.20.4's EntityType: the factory, size and id of a kind of entity.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<Parrot> f_20508_ = new EntityType<>(Parrot::new, "parrot", 0.5F, 0.9F, true);
    public static final EntityType<ItemEntity> ITEM = new EntityType<>(ItemEntity::new, "item", 0.25F, 0.25F, true);
    public static final EntityType<Player> PLAYER = new EntityType<>(null, "player", 0.6F, 1.8F, false);

    @Nullable
    private final EntityFactory<T> factory;
    private final String name;
    private final float width;
    private final float height;
    private final boolean serialize;

    public EntityType(@Nullable EntityFactory<T> factory, String name, float width, float height, boolean serialize) {
        this.factory = factory;
        this.name = name;
        this.width = width;
        this.height = height;
        this.serialize = serialize;
    }

    /** Registers the vanilla entity types the stand-in has. */
    public static void bootStrap() {
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("parrot"), f_20508_);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("item"), ITEM);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("player"), PLAYER);
    }

    /** A new entity of this type in the level, not added to it; null when the type cannot be summoned. */
    @Nullable
    public T m_20615_(Level level) {
        return factory == null ? null : factory.create(this, level);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public boolean canSerialize() {
        return serialize;
    }

    public String getDescriptionId() {
        return "entity.minecraft." + name;
    }

    public Component getDescription() {
        return Component.m_237115_(getDescriptionId());
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}

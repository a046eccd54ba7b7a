// Stand-in for the maker's library DeferredRegisters: one mod's deferred registers for blocks, items, block entity types and sounds.
package com.galvevo.booklinggear.register;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;

public class DeferredRegisters {
    private final String modId;
    private final DeferredRegister<Block> blocks;
    private final DeferredRegister<Item> items;
    private final DeferredRegister<BlockEntityType<?>> blockEntityTypes;
    private final DeferredRegister<SoundEvent> soundEvents;

    public DeferredRegisters(String modId) {
        this.modId = modId;
        this.blocks = DeferredRegister.create(Registries.BLOCK, modId);
        this.items = DeferredRegister.create(Registries.ITEM, modId);
        this.blockEntityTypes = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, modId);
        this.soundEvents = DeferredRegister.create(Registries.SOUND_EVENT, modId);
    }

    /** Puts every register on the mod bus; entries queued until the registry events fire are included. */
    public void register(IEventBus modEventBus) {
        blocks.register(modEventBus);
        items.register(modEventBus);
        blockEntityTypes.register(modEventBus);
        soundEvents.register(modEventBus);
    }

    public String getModId() {
        return modId;
    }

    public DeferredRegister<Block> getBlocks() {
        return blocks;
    }

    public DeferredRegister<Item> getItems() {
        return items;
    }

    public DeferredRegister<BlockEntityType<?>> getBlockEntityTypes() {
        return blockEntityTypes;
    }

    public DeferredRegister<SoundEvent> getSoundEvents() {
        return soundEvents;
    }
}

// Stand-in for the maker's library RegistrationHelper: short ways to queue a mod's blocks (with their items), items, block entity types and sounds.
package com.galvevo.booklinggear.register;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.RegistryObject;

public class RegistrationHelper {
    private final DeferredRegisters registers;

    public RegistrationHelper(DeferredRegisters registers) {
        this.registers = registers;
    }

    /** The block as modid:name; with item properties also a BlockItem of it under the same name. */
    public RegistryObject<Block> registerBlock(String name, Supplier<? extends Block> block, @Nullable Item.Properties itemProperties) {
        RegistryObject<Block> object = registers.getBlocks().register(name, block);
        if (itemProperties != null) {
            registers.getItems().register(name, () -> new BlockItem(object.get(), itemProperties));
        }
        return object;
    }

    public <I extends Item> RegistryObject<I> registerItem(String name, Supplier<? extends I> item) {
        return registers.getItems().register(name, item);
    }

    public <T extends BlockEntity> RegistryObject<BlockEntityType<T>> registerBlockEntityType(String name, Supplier<? extends BlockEntityType<T>> type) {
        return registers.getBlockEntityTypes().register(name, type);
    }

    public RegistryObject<SoundEvent> registerSound(String name) {
        ResourceLocation id = new ResourceLocation(registers.getModId(), name);
        return registers.getSoundEvents().register(name, () -> SoundEvent.m_262824_(id));
    }
}

/*
 * Registers the cage blocks and their items through ParrotCage.REGISTRATION_HELPER. The
 * RegistryObject fields are not initialized, so they stay null until register() has run. Each
 * block copies its properties from a Blocks entry through m_306071_. MODERN_CAGE is built with a
 * null color, and one colored modern cage is added for each DyeColor except BLACK.
 */
package com.galvevo.parrotcage.block;

import com.galvevo.parrotcage.ParrotCage;
import com.galvevo.parrotcage.block.cages.BasicCageBlock;
import com.galvevo.parrotcage.block.cages.ChristmasCageBlock;
import com.galvevo.parrotcage.block.cages.FancyCageBlock;
import com.galvevo.parrotcage.block.cages.GoldenCageBlock;
import com.galvevo.parrotcage.block.cages.ModernCageBlock;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static RegistryObject<Block> BASIC_CAGE;
    public static RegistryObject<Block> GOLDEN_CAGE;
    public static RegistryObject<Block> FANCY_CAGE;
    public static RegistryObject<Block> CHRISTMAS_CAGE;
    public static RegistryObject<Block> MODERN_CAGE;

    public static final List<RegistryObject<Block>> MODERN_COLORED_CAGES = new ArrayList<>();

    public static void register() {
        BASIC_CAGE = ParrotCage.REGISTRATION_HELPER.registerBlock("basic_cage",
                () -> new BasicCageBlock(BlockBehaviour.Properties.m_306071_(Blocks.f_50075_)),
                new Item.Properties()
        );

        GOLDEN_CAGE = ParrotCage.REGISTRATION_HELPER.registerBlock("golden_cage",
                () -> new GoldenCageBlock(BlockBehaviour.Properties.m_306071_(Blocks.f_50074_)),
                new Item.Properties()
        );

        FANCY_CAGE = ParrotCage.REGISTRATION_HELPER.registerBlock("fancy_cage",
                () -> new FancyCageBlock(BlockBehaviour.Properties.m_306071_(Blocks.f_50618_).m_60999_()),
                new Item.Properties()
        );

        // Register Christmas Cage Block
        CHRISTMAS_CAGE = ParrotCage.REGISTRATION_HELPER.registerBlock("christmas_cage",
                () -> new ChristmasCageBlock(BlockBehaviour.Properties.m_306071_(Blocks.f_50618_).m_60999_()),
                new Item.Properties()
        );

        MODERN_CAGE = ParrotCage.REGISTRATION_HELPER.registerBlock("modern_cage", () -> new ModernCageBlock(null, BlockBehaviour.Properties.m_306071_(Blocks.f_50618_).m_60999_()), new Item.Properties());

        // Register colored variants
        registerColoredModernCages();
    }

    private static void registerColoredModernCages() {
        for (DyeColor color : DyeColor.values()) {
            // BLACK gets no colored variant; the plain MODERN_CAGE, built with a null color, is
            // the only modern cage created outside this loop.
            if (color == DyeColor.BLACK) continue; // Skip black
            String blockName = "modern_cage_" + color.m_41065_();
            // The block is registered with null in place of Item.Properties, and its item is
            // registered under the same name through registerItem, so that the item can be a
            // ColoredBlockItem holding the color. Each lambda captures that iteration's color, and
            // block.get() sits inside the item supplier, so it is not called during this loop.
            RegistryObject<Block> block = ParrotCage.REGISTRATION_HELPER.registerBlock(blockName,
                    () -> new ModernCageBlock(color, BlockBehaviour.Properties.m_306071_(Blocks.f_50618_).m_60999_()),
                    null
            );
            ParrotCage.REGISTRATION_HELPER.registerItem(blockName, () -> new ColoredBlockItem(block.get(), color, new Item.Properties()));
            // MODERN_COLORED_CAGES keeps the order of DyeColor.values(), with BLACK left out.
            MODERN_COLORED_CAGES.add(block);
        }
    }

}

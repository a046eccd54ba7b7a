/*
 * Registers one block entity type per cage style through the shared registration helper and keeps
 * each handle in a public static field. Each type is built lazily inside a supplier from its block
 * entity constructor and the blocks it may be attached to. The modern type accepts the plain
 * modern cage together with every coloured variant. register must run before these fields are
 * read, since each is null until then. The ModBlocks entries must also be resolvable when the
 * suppliers run, because the suppliers call get() on them.
 */
package com.galvevo.parrotcage.block.blockentity;

import com.galvevo.parrotcage.ParrotCage;
import com.galvevo.parrotcage.block.ModBlocks;
import com.galvevo.parrotcage.block.blockentity.types.BasicCageBlockEntity;
import com.galvevo.parrotcage.block.blockentity.types.ChristmasCageBlockEntity;
import com.galvevo.parrotcage.block.blockentity.types.FancyCageBlockEntity;
import com.galvevo.parrotcage.block.blockentity.types.GoldenCageBlockEntity;
import com.galvevo.parrotcage.block.blockentity.types.ModernCageBlockEntity;

import java.util.stream.Stream;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    /**
     * Assigned only inside register; reading any of these fields earlier yields null.
     */
    public static RegistryObject<BlockEntityType<BasicCageBlockEntity>> BASIC_CAGE_BLOCK_ENTITY;
    public static RegistryObject<BlockEntityType<GoldenCageBlockEntity>> GOLDEN_CAGE_BLOCK_ENTITY;
    public static RegistryObject<BlockEntityType<FancyCageBlockEntity>> FANCY_CAGE_BLOCK_ENTITY;
    public static RegistryObject<BlockEntityType<ChristmasCageBlockEntity>> CHRISTMAS_CAGE_BLOCK_ENTITY;
    public static RegistryObject<BlockEntityType<ModernCageBlockEntity>> MODERN_CAGE_BLOCK_ENTITY;

    public static void register() {
        // The string passed first is the registry name for this type; the block list comes from
        // ModBlocks only when the supplier runs.
        BASIC_CAGE_BLOCK_ENTITY = ParrotCage.REGISTRATION_HELPER.registerBlockEntityType(
                "basic_cage_block_entity",
                () -> BlockEntityType.Builder.m_155273_(
                        BasicCageBlockEntity::new,
                        ModBlocks.BASIC_CAGE.get()
                ).m_58966_(null)
        );
        FANCY_CAGE_BLOCK_ENTITY = ParrotCage.REGISTRATION_HELPER.registerBlockEntityType(
                "fancy_cage_block_entity",
                () -> BlockEntityType.Builder.m_155273_(
                        FancyCageBlockEntity::new,
                        ModBlocks.FANCY_CAGE.get()
                ).m_58966_(null)
        );
        CHRISTMAS_CAGE_BLOCK_ENTITY = ParrotCage.REGISTRATION_HELPER.registerBlockEntityType(
                "christmas_cage_block_entity",
                () -> BlockEntityType.Builder.m_155273_(
                        ChristmasCageBlockEntity::new,
                        ModBlocks.CHRISTMAS_CAGE.get()
                ).m_58966_(null)
        );
        GOLDEN_CAGE_BLOCK_ENTITY = ParrotCage.REGISTRATION_HELPER.registerBlockEntityType(
                "golden_cage_block_entity",
                () -> BlockEntityType.Builder.m_155273_(
                        GoldenCageBlockEntity::new,
                        ModBlocks.GOLDEN_CAGE.get()
                ).m_58966_(null)
        );
        MODERN_CAGE_BLOCK_ENTITY = ParrotCage.REGISTRATION_HELPER.registerBlockEntityType(
                "modern_cage_block_entity",
                () -> {
                    // Resolved inside the supplier so that the coloured cages exist by the time it
                    // runs.
                    Block[] modernCageBlocks = ModBlocks.MODERN_COLORED_CAGES.stream()
                            .map(RegistryObject::get)
                            .toArray(Block[]::new);
                    // The plain modern cage comes first, followed by the coloured ones, so with n
                    // coloured cages the type accepts n plus one blocks.
                    return BlockEntityType.Builder.m_155273_(
                            ModernCageBlockEntity::new,
                            Stream.concat(Stream.of(ModBlocks.MODERN_CAGE.get()), Stream.of(modernCageBlocks))
                                    .toArray(Block[]::new)
                    ).m_58966_(null);
                }
        );
    }
}

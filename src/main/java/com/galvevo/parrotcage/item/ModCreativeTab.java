package com.galvevo.parrotcage.item;

import com.galvevo.booklinggear.creative.AnimatedCreativeModeTab;
import com.galvevo.parrotcage.block.ModBlocks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers the mod's one creative tab. The tab's entries and the icon frames list the same cages
 * in the same order, so a new cage must be added in both places.
 */
public class ModCreativeTab {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "parrotcage");

    public static final RegistryObject<CreativeModeTab> PARROT_TAB = TABS.register("parrot_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("parrotcage.itemGroup.animatedTab"))
                    .m_257737_(() -> ItemStack.f_41583_)
                    .m_257501_((params, output) -> {
                        // Add all cage variants to the creative tab
                        output.m_246326_(ModBlocks.BASIC_CAGE.get());
                        output.m_246326_(ModBlocks.GOLDEN_CAGE.get());
                        output.m_246326_(ModBlocks.FANCY_CAGE.get());
                        output.m_246326_(ModBlocks.MODERN_CAGE.get());
                        output.m_246326_(ModBlocks.CHRISTMAS_CAGE.get());
                        // Colored modern cages always follow the five fixed cages, so new entries
                        // in MODERN_COLORED_CAGES show up here without further edits.
                        for (RegistryObject<Block> coloredCage : ModBlocks.MODERN_COLORED_CAGES) {
                            output.m_246326_(coloredCage.get());
                        }
                    })
                    .withTabFactory(builder -> new AnimatedCreativeModeTab(
                            builder,
                            ModCreativeTab::createFrames,
                            1000L,
                            ModCreativeTab::assignData,
                            true
                    ))
                    .m_257652_()
    );

    /**
     * Creates frames for the animated tab icon.
     *
     * @return An array of ItemStacks representing the parrot cages.
     */
    private static ItemStack[] createFrames() {
        // The icon animation steps through these stacks in list order. The five fixed cages mean
        // the array is never empty.
        List<ItemStack> frames = new ArrayList<>();

        // Add all cage blocks for the animation
        frames.add(new ItemStack(ModBlocks.BASIC_CAGE.get()));
        frames.add(new ItemStack(ModBlocks.GOLDEN_CAGE.get()));
        frames.add(new ItemStack(ModBlocks.FANCY_CAGE.get()));
        frames.add(new ItemStack(ModBlocks.MODERN_CAGE.get()));
        frames.add(new ItemStack(ModBlocks.CHRISTMAS_CAGE.get()));
        for (RegistryObject<Block> coloredCage : ModBlocks.MODERN_COLORED_CAGES) {
            frames.add(new ItemStack(coloredCage.get()));
        }

        return frames.toArray(new ItemStack[0]);
    }

    /**
     * Assigns NBT data to the ItemStack for each frame.
     *
     * @param stack The ItemStack to modify
     * @param frameChangeCount The number of frame changes so far
     */
    private static void assignData(ItemStack stack, long frameChangeCount) {
        CompoundTag tag = stack.m_41784_();
        // Cycle through the parrot variants
        int maxVariant = 5;
        // The modulo is taken on the long before the cast, so the result fits in an int. For
        // example, a count of 7 gives variant 7 % 5 = 2. Non-negative counts always give 0 to 4.
        int variant = (int) (frameChangeCount % maxVariant);
        // Create parrot entity data
        CompoundTag parrotData = new CompoundTag();
        parrotData.m_128405_("Variant", variant);
        tag.m_128365_("ParrotData", parrotData);
        // Apply the tag back to the stack
        stack.m_41751_(tag);
    }

    /**
     * PARROT_TAB holds no tab until the register has been handed to a bus here.
     */
    public static void register(IEventBus eventBus) {TABS.register(eventBus);}
}

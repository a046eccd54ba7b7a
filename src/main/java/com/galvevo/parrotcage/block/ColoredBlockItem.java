/*
 * A block item whose name is the shared "block.parrotcage.colored_modern_cage" translation, with
 * the color's own translated name passed as its argument.
 */
package com.galvevo.parrotcage.block;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.NotNull;

public class ColoredBlockItem extends BlockItem {
    private final DyeColor color;

    public ColoredBlockItem(Block block, DyeColor color, Item.Properties properties) {
        super(block, properties);
        this.color = color;
    }

    @Override
    public @NotNull Component m_7626_(@NotNull ItemStack stack) {
        // The key suffix is the same color.m_41065_() string that ModBlocks puts in each colored
        // block name. For example, a block registered as modern_cage_X gets the key
        // color.minecraft.X.
        String colorKey = "color.minecraft." + color.m_41065_();
        MutableComponent colorComponent = Component.m_237115_(colorKey);
        // Shared translation key for all colored modern cages
        return Component.m_237110_("block.parrotcage.colored_modern_cage", colorComponent);
    }
}

/*
 * Client-only setup that gives cage items a "has_parrot" model property and sets the tint colours
 * for cage items and placed coloured cage blocks. One method builds a list of basic cage items and
 * a separate list of modern coloured cage items. Both lists get the property, and then each list
 * gets its own colour handler. The parrot layer is tinted from the "Variant" number inside the
 * stack's "ParrotData" tag. For the coloured cages, another layer also takes the colour of the
 * ModernCageBlock behind the item.
 */
package com.galvevo.parrotcage.util;

import com.galvevo.parrotcage.block.ModBlocks;
import com.galvevo.parrotcage.block.cages.ModernCageBlock;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.RegistryObject;

@OnlyIn(Dist.CLIENT)
public class ParrotCageItemHandler {
	
	/**
	 * Resolves every cage with get(), so the ModBlocks entries must already be registered when
	 * this method is called.
	 */
	public static void registerItemPropertiesAndColors() {
        // Custom model predicate for cages
		List<Item> basicCageItems = new ArrayList<>(List.of(
				ModBlocks.BASIC_CAGE.get().m_5456_(),
				ModBlocks.GOLDEN_CAGE.get().m_5456_(),
				ModBlocks.FANCY_CAGE.get().m_5456_(),
				ModBlocks.MODERN_CAGE.get().m_5456_(),
				ModBlocks.CHRISTMAS_CAGE.get().m_5456_()
		));
		// Kept apart from the basic list because these items need a colour handler with two tint
		// layers instead of one.
		List<Item> modernColoredCageItems = ModBlocks.MODERN_COLORED_CAGES.stream()
				.map(blockObj -> blockObj.get().m_5456_())
				.toList();
		List<Item> allCageItems = Stream.concat(basicCageItems.stream(), modernColoredCageItems.stream())
				.toList();
		// Item models can switch on this property, which is 1.0 only when the stack's tag contains
		// a "ParrotData" entry and 0.0 otherwise.
		for (Item cageItem : allCageItems) {
			ItemProperties.register(
					cageItem,
					new ResourceLocation("has_parrot"),
					(stack, world, entity, seed) -> {
						if (stack.m_41782_() && Objects.requireNonNull(stack.m_41783_()).m_128441_("ParrotData")) {
							return 1.0F;
						}
						return 0.0F;
					}
			);
		}
		
        // Item colors for the basic cages based on parrot variant
		ItemColors itemColors = Minecraft.m_91087_().getItemColors();
		for (Item cageItem : basicCageItems) {
			// Only tint layer 1 follows the parrot. Every other layer, and any cage with no parrot
			// in it, returns 0xFFFFFF, which leaves the texture untinted.
			itemColors.m_92689_((stack, tintIndex) -> {
				if (tintIndex == 1) {
					if (stack.m_41782_() && Objects.requireNonNull(stack.m_41783_()).m_128441_("ParrotData")) {
						CompoundTag parrotData = stack.m_41783_().m_128469_("ParrotData");
						int variant = parrotData.m_128451_("Variant");
						int tintColor;
						// For example, Variant 2 gives 0xA7E30D. Any value outside 0 to 4, such as
						// 7, falls back to 0xFFFFFF.
						switch (variant) {
							case 0 -> tintColor = 0xE74B3C;
							case 1 -> tintColor = 0x1C86EE;
							case 2 -> tintColor = 0xA7E30D;
							case 3 -> tintColor = 0x309FCF;
							case 4 -> tintColor = 0xCCCCCC;
							default -> tintColor = 0xFFFFFF;
						}
						return tintColor;
					}
				}
				return 0xFFFFFF;
			}, cageItem);
		}
		
        // Item colors for MODERN_COLORED_CAGEs based on both block color and parrot variant
		for (Item cageItem : modernColoredCageItems) {
			itemColors.m_92689_((stack, tintIndex) -> {
				// Layer 0 carries the cage's own colour, taken from the ModernCageBlock that the
				// item places.
				if (tintIndex == 0) {
					// Get the color from the block associated with the item
					Block block = ((BlockItem) cageItem).m_40614_();
					if (block instanceof ModernCageBlock modernCageBlock) {
						return modernCageBlock.getColor().m_41071_();
					}
				} else if (tintIndex == 3) {
					// Get the variant from the stack data (as in basic cage item colors)
					if (stack.m_41782_() && Objects.requireNonNull(stack.m_41783_()).m_128441_("ParrotData")) {
						CompoundTag parrotData = stack.m_41783_().m_128469_("ParrotData");
						int variant = parrotData.m_128451_("Variant");
						int tintColor;
						switch (variant) {
							case 0 -> tintColor = 0xE74B3C;
							case 1 -> tintColor = 0x1C86EE;
							case 2 -> tintColor = 0xA7E30D;
							case 3 -> tintColor = 0x309FCF;
							case 4 -> tintColor = 0xCCCCCC;
							default -> tintColor = 0xFFFFFF;
						}
						return tintColor;
					}
				}
				// This is reached on layers other than 0 and 3, on an empty cage, or when the
				// block is not a ModernCageBlock.
				return 0xFFFFFF;
			}, cageItem);
		}
		
		BlockColors blockColors = Minecraft.m_91087_().m_91298_();
		// Placed coloured cages tint only layer 0, using the block's colour. Every other layer
		// stays white, because this handler reads only the block state.
		blockColors.m_92589_((state, world, pos, tintIndex) -> {
			if (tintIndex == 0) {
				Block block = state.m_60734_();
				if (block instanceof ModernCageBlock modernCageBlock) {
					return modernCageBlock.getColor().m_41071_();
				}
			}
			return 0xFFFFFF;
		}, ModBlocks.MODERN_COLORED_CAGES.stream().map(RegistryObject::get).toArray(Block[]::new));
	}
}

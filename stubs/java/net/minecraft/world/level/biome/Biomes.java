// Stand-in for Minecraft 1.20.4's Biomes: the keys of the 1.20.4 biomes.
package net.minecraft.world.level.biome;

import java.util.List;
import java.util.stream.Stream;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Names only three biomes as fields, where the game's Biomes has a constant for each biome. The
 * ALL list has no counterpart in the game's class.
 */
public class Biomes {
    public static final ResourceKey<Biome> PLAINS = register("plains");
    public static final ResourceKey<Biome> BEACH = register("beach");
    public static final ResourceKey<Biome> JUNGLE = register("jungle");

    /** Every 1.20.4 biome, in order. */
    public static final List<ResourceKey<Biome>> ALL = Stream.of(
            "the_void", "plains", "sunflower_plains", "snowy_plains", "ice_spikes", "desert", "swamp",
            "mangrove_swamp", "forest", "flower_forest", "birch_forest", "dark_forest", "old_growth_birch_forest",
            "old_growth_pine_taiga", "old_growth_spruce_taiga", "taiga", "snowy_taiga", "savanna", "savanna_plateau",
            "windswept_hills", "windswept_gravelly_hills", "windswept_forest", "windswept_savanna", "jungle",
            "sparse_jungle", "bamboo_jungle", "badlands", "eroded_badlands", "wooded_badlands", "meadow",
            "cherry_grove", "grove", "snowy_slopes", "frozen_peaks", "jagged_peaks", "stony_peaks", "river",
            "frozen_river", "beach", "snowy_beach", "stony_shore", "warm_ocean", "lukewarm_ocean",
            "deep_lukewarm_ocean", "ocean", "deep_ocean", "cold_ocean", "deep_cold_ocean", "frozen_ocean",
            "deep_frozen_ocean", "mushroom_fields", "dripstone_caves", "lush_caves", "deep_dark", "nether_wastes",
            "warped_forest", "crimson_forest", "soul_sand_valley", "basalt_deltas", "the_end", "end_highlands",
            "end_midlands", "small_end_islands", "end_barrens")
            .map(Biomes::register).toList();

    private static ResourceKey<Biome> register(String name) {
        return ResourceKey.create(Registries.f_256952_, new ResourceLocation("minecraft", name));
    }
}

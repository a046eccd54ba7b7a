/*
 * Declares the mod's common settings as Forge config values and builds them once, in a static
 * initializer, into the single SPEC that registerConfig hands to Forge. The values sit in two
 * sections: friendship tuning numbers, then parrot preference lists. Each number is bounded by
 * defineInRange, and each list only accepts String entries. The public fields are handles rather
 * than plain numbers, so other code reads the current loaded value through them.
 */
package com.galvevo.parrotcage;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class ModConfiguration {
    /**
     * Final and assigned only at the end of the static block, after every value has been defined
     * on the builder.
     */
    public static final ForgeConfigSpec SPEC;
    public static ForgeConfigSpec.IntValue MAX_TAME;
    public static ForgeConfigSpec.IntValue FULL_FRIENDSHIP_TIME;

    public static ForgeConfigSpec.IntValue FRIENDSHIP_DECREASE_TIME;
    public static ForgeConfigSpec.IntValue FRIENDSHIP_INCREASE_FOOD;
    public static ForgeConfigSpec.IntValue FRIENDSHIP_INCREASE_BIOME;
    public static ForgeConfigSpec.IntValue FRIENDSHIP_JUKEBOX_INTERVAL_INCREASE;
    public static ForgeConfigSpec.IntValue FRIENDSHIP_JUKEBOX_LEVEL_INCREASE;
    public static ForgeConfigSpec.IntValue JUKEBOX_SEARCH_RADIUS;

    public static ForgeConfigSpec.ConfigValue<List<? extends String>> SEED_ITEMS;
    public static ForgeConfigSpec.ConfigValue<List<? extends String>> BANNED_MUSIC_DISCS;

    static {
        ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

        // Every define between this push and the matching pop lands in this section; the pop must
        // come before the next push or the preference section would nest inside this one.
        BUILDER.push("Friendship Settings");

        // A builder comment attaches to the next define call, so each comment must stay directly
        // above its own define.
        BUILDER.comment("Maximum number of parrots a player can tame.");
        // A value in the file outside 1..20 is not accepted as is, and the default of 3 is used in
        // its place.
        MAX_TAME = BUILDER.defineInRange("Max_Tame_Count", 3, 1, 20);

        BUILDER.comment("Time in ticks (20 ticks = 1 second) until a parrot achieves full friendship, after which it never loses points. (Default: 120000 ticks = 5 in-game days)");
        // 120000 ticks / 20 = 6000 seconds, and at 24000 ticks per in-game day that is the 5 days
        // the comment states.
        FULL_FRIENDSHIP_TIME = BUILDER.defineInRange("Full_Friendship_Time", 120000, 1, Integer.MAX_VALUE);

        BUILDER.comment("Time in ticks (20 ticks = 1 second) before the parrot loses 1 friendship point. (Default: 180 ticks = 9 seconds)");
        FRIENDSHIP_DECREASE_TIME = BUILDER.defineInRange("Friendship_Decrease_Time", 180, 1, Integer.MAX_VALUE);

        BUILDER.comment("Friendship points gained when the parrot eats its preferred food. Non preferred foods grant 1/4 this value.");
        // The lower bound of 4 matches the quarter rule in the comment: 4 / 4 = 1, so a
        // non-preferred food still gives a whole point at the minimum.
        FRIENDSHIP_INCREASE_FOOD = BUILDER.defineInRange("Friendship_Food_Increase", 4, 4, 100);

        BUILDER.comment("Friendship points gained when the parrot discovers a new biome.");
        FRIENDSHIP_INCREASE_BIOME = BUILDER.defineInRange("Friendship_Biome_Discovery_Increase", 10, 1, 100);

        BUILDER.comment("Time in ticks (20 ticks = 1 second) between increments of friendship points when listening to the parrot's preferred music disc from a jukebox. (Default: 90 ticks = 4.5 seconds)");
        FRIENDSHIP_JUKEBOX_INTERVAL_INCREASE = BUILDER.defineInRange("Friendship_Jukebox_Interval_Increase", 90, 1, Integer.MAX_VALUE);

        BUILDER.comment("Friendship points granted after each jukebox interval of the parrot\u2019s preferred record.");
        FRIENDSHIP_JUKEBOX_LEVEL_INCREASE = BUILDER.defineInRange("Friendship_Jukebox_Points_Increase", 1, 1, 100);

        BUILDER.comment("The search radius (in blocks) around the jukebox within which the parrot gains friendship from its preferred record.");
        // Capped at 24 blocks, so the search area around a jukebox stays bounded.
        JUKEBOX_SEARCH_RADIUS = BUILDER.defineInRange("Jukebox_Search_Radius", 6, 1, 24);

        BUILDER.pop();

        BUILDER.push("Parrot Preference Settings");

        BUILDER.comment("List of items that can increase the parrot's friendship when eaten. One of those will become its favorite food.");
        // The validator only checks that each entry is a String, so a misspelled item id is
        // accepted here.
        SEED_ITEMS = BUILDER.defineList(
                "Consumable_Items_As_Food",
                List.of("minecraft:wheat_seeds", "minecraft:beetroot_seeds", "minecraft:melon_seeds", "minecraft:pumpkin_seeds"),
                item -> item instanceof String
        );

        BUILDER.comment("List of music discs excluded from becoming the parrot's preferred record.");
        BANNED_MUSIC_DISCS = BUILDER.defineList(
                "Banned_Records",
                List.of("minecraft:music_disc_13", "minecraft:music_disc_11"),
                item -> item instanceof String
        );

        BUILDER.pop();
        // Builds the spec from everything defined above; no value can be added after this point.
        SPEC = BUILDER.build();
    }

    public static void registerConfig() {
        // COMMON registers one config for both client and server rather than a per-side file.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SPEC);
    }
}

// Stand-in for Minecraft 1.20.4's Items: the vanilla items the mod names, registered under their minecraft: ids.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

/**
 * Unlike the game's Items, which registers each item as the class loads, this stub only collects a
 * few items in a map and registers them when bootStrap first runs, and its pickaxe carries no tool
 * tier.
 */
public class Items {
    private static final Map<String, Item> VANILLA = new LinkedHashMap<>();
    private static boolean registered;

    public static final Item f_41852_ = item("air", new BlockItem(Blocks.f_50016_, new Item.Properties()));
    public static final Item f_42404_ = item("wheat_seeds", new Item(new Item.Properties()));
    public static final Item f_42733_ = item("beetroot_seeds", new Item(new Item.Properties()));
    public static final Item f_42578_ = item("melon_seeds", new Item(new Item.Properties()));
    public static final Item f_42577_ = item("pumpkin_seeds", new Item(new Item.Properties()));
    public static final Item f_42655_ = item("lead", new Item(new Item.Properties()));
    public static final Item IRON_PICKAXE = item("iron_pickaxe", new PickaxeItem(new Item.Properties().stacksTo(1)));
    public static final Item MUSIC_DISC_CAT;

    // the music discs in registry order, with their lengths in seconds
    static {
        disc("13", 178);
        MUSIC_DISC_CAT = disc("cat", 185);
        disc("blocks", 345);
        disc("chirp", 185);
        disc("far", 174);
        disc("mall", 197);
        disc("mellohi", 96);
        disc("stal", 150);
        disc("strad", 188);
        disc("ward", 251);
        disc("11", 71);
        disc("wait", 238);
        disc("otherside", 195);
        disc("relic", 218);
        disc("5", 178);
        disc("pigstep", 149);
    }

    private static Item item(String id, Item item) {
        VANILLA.put(id, item);
        return item;
    }

    private static Item disc(String name, int seconds) {
        return item("music_disc_" + name, new RecordItem(new Item.Properties().stacksTo(1), seconds * 20));
    }

    // Called once from Bootstrap: puts the items above into ForgeRegistries.ITEMS.
    public static void bootStrap() {
        if (registered) {
            return;
        }
        registered = true;
        ForgeRegistry<Item> registry = (ForgeRegistry<Item>) ForgeRegistries.ITEMS;
        VANILLA.forEach((id, item) -> registry.register(new ResourceLocation("minecraft", id), item));
    }
}

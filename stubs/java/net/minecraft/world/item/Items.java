// Stand-in for Minecraft 1.20.4's Items: the vanilla items the mod names, registered under their minecraft: ids.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class Items {
    private static final Map<String, Item> VANILLA = new LinkedHashMap<>();
    private static boolean registered;

    public static final Item AIR = item("air", new BlockItem(Blocks.f_50016_, new Item.Properties()));
    public static final Item f_42404_ = item("wheat_seeds", new Item(new Item.Properties()));
    public static final Item f_42733_ = item("beetroot_seeds", new Item(new Item.Properties()));
    public static final Item f_42578_ = item("melon_seeds", new Item(new Item.Properties()));
    public static final Item f_42577_ = item("pumpkin_seeds", new Item(new Item.Properties()));
    public static final Item f_42655_ = item("lead", new Item(new Item.Properties()));
    public static final Item IRON_PICKAXE = item("iron_pickaxe", new PickaxeItem(new Item.Properties().stacksTo(1)));
    // discs: comparator value, length in seconds
    public static final Item MUSIC_DISC_13 = disc("13", 1, 178);
    public static final Item MUSIC_DISC_CAT = disc("cat", 2, 185);
    public static final Item MUSIC_DISC_BLOCKS = disc("blocks", 3, 345);
    public static final Item MUSIC_DISC_CHIRP = disc("chirp", 4, 185);
    public static final Item MUSIC_DISC_FAR = disc("far", 5, 174);
    public static final Item MUSIC_DISC_MALL = disc("mall", 6, 197);
    public static final Item MUSIC_DISC_MELLOHI = disc("mellohi", 7, 96);
    public static final Item MUSIC_DISC_STAL = disc("stal", 8, 150);
    public static final Item MUSIC_DISC_STRAD = disc("strad", 9, 188);
    public static final Item MUSIC_DISC_WARD = disc("ward", 10, 251);
    public static final Item MUSIC_DISC_11 = disc("11", 11, 71);
    public static final Item MUSIC_DISC_WAIT = disc("wait", 12, 238);
    public static final Item MUSIC_DISC_OTHERSIDE = disc("otherside", 14, 195);
    public static final Item MUSIC_DISC_RELIC = disc("relic", 14, 218);
    public static final Item MUSIC_DISC_5 = disc("5", 15, 178);
    public static final Item MUSIC_DISC_PIGSTEP = disc("pigstep", 13, 149);

    private static Item item(String id, Item item) {
        VANILLA.put(id, item);
        return item;
    }

    private static Item disc(String name, int comparatorValue, int seconds) {
        SoundEvent sound = SoundEvent.m_262824_(new ResourceLocation("minecraft", "music_disc." + name));
        return item("music_disc_" + name, new RecordItem(comparatorValue, sound, new Item.Properties().stacksTo(1), seconds * 20));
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

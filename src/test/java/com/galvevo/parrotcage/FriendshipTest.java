/*
 * Checks parrot friendship, preferences and the owner's record of tamed parrots: taming limits and
 * bans, feeding, decay and full friendship, biome and jukebox rewards, death and respawn, client
 * sync, level bounds, and saved data. Helpers read the friendship level from a shoulder or cage
 * tag, where a parrot exists only as saved data, and pick a seed that is not the favourite. Config
 * values shorten the timers so that a few ticks show each step.
 */
package com.galvevo.parrotcage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvevo.parrotcage.block.ModBlocks;
import com.galvevo.parrotcage.block.blockentity.AbstractCageBlockEntity;
import com.galvevo.parrotcage.parrot.friendship.IFriendship;
import com.galvevo.parrotcage.parrot.preferences.IParrotProperties;
import com.galvevo.parrotcage.parrot.tamecount.IPlayerParrotData;
import com.galvevo.parrotcage.parrot.tamecount.ParrotStatus;
import com.galvevo.parrotcage.parrot.tamecount.PlayerParrotData;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class FriendshipTest extends GameTest {
    private static final BlockPos HERE = new BlockPos(0, 64, 0);
    /**
     * These are the phrases a parrot's thoughts are built from; taming must join one to three of
     * them.
     */
    private static final List<String> PHRASES = List.of("Cra", "Craa", "Craaa", "Squawk", "Chirp", "Craaa!", "Cra cra cra...", "Squawk cra craa chirp.");
    private static final ResourceLocation JUNGLE = new ResourceLocation("jungle");

    private static int shoulderLevel(CompoundTag shoulder) {
        // The path ForgeCaps, then parrotcage:friendship, then FriendshipLevel is where the
        // friendship sits inside a saved parrot tag.
        return shoulder.m_128469_("ForgeCaps").m_128469_("parrotcage:friendship").m_128451_("FriendshipLevel");
    }

    private static Item otherSeed(Item favorite) {
        // Whichever of the two fixed items differs from the favourite is returned, so feeding it
        // goes down the non-favourite path.
        return favorite == Items.f_42404_ ? Items.f_42733_ : Items.f_42404_;
    }

    @Test
    void tamingRecordsTheParrotAndGivesItPreferences() {
        // The parrot is tamed in a jungle, so that biome must be its only visited one.
        level.setBiome(HERE, Biomes.JUNGLE);
        Parrot parrot = tamed(player, HERE);
        assertTrue(parrot.m_21824_());
        IPlayerParrotData record = record(player);
        assertEquals("Parrot", record.getParrots().get(parrot.m_20148_()));
        assertNotNull(record.getParrotNBT(parrot.m_20148_()));
        assertEquals(ParrotStatus.ALIVE, record.getParrotStatus(parrot.m_20148_()));

        IParrotProperties preferences = preferences(parrot);
        Item disc = ForgeRegistries.ITEMS.getValue(preferences.getFavoriteMusicDisc());
        assertInstanceOf(RecordItem.class, disc);
        assertFalse(ModConfiguration.BANNED_MUSIC_DISCS.get().contains(preferences.getFavoriteMusicDisc().toString()));
        assertTrue(ModConfiguration.SEED_ITEMS.get().contains(ForgeRegistries.ITEMS.getKey(preferences.getFavoriteSeed()).toString()));
        assertEquals(player.m_20148_(), preferences.getPreferredPerson());
        String thoughts = preferences.getEncryptedThoughts();
        int phrases = 0;
        for (String rest = thoughts; !rest.isEmpty(); phrases++) {
            // The longest phrase matching the start wins, so Craaa! beats Craaa and Cra. With Cra
            // cra cra... Chirp the whole first phrase is taken and then Chirp, which counts two.
            // Any other text makes orElseThrow fail the test.
            String found = PHRASES.stream().filter(rest::startsWith).max((a, b) -> a.length() - b.length()).orElseThrow();
            rest = rest.substring(found.length()).stripLeading();
        }
        assertTrue(phrases >= 1 && phrases <= 3, thoughts);
        assertEquals(100, friendship(parrot).getFriendshipLevel());
        assertEquals(Set.of(JUNGLE), friendship(parrot).getVisitedBiomes());
    }

    @Test
    void tamingStopsAtTheMaximumAndForABannedPlayer() {
        config(ModConfiguration.MAX_TAME, 1);
        tamed(player, HERE);
        // With a limit of 1 the second parrot stays wild, and the count stays 1.
        Parrot second = tamed(player, HERE.m_122029_());
        assertFalse(second.m_21824_());
        assertTrue(chat(player).contains("You have reached the maximum number of tamed parrots."));
        assertEquals(1, record(player).getParrotCount());

        ServerPlayer stranger = join("Steve");
        Parrot wild = parrot(HERE.m_122019_());
        // A banned player may not tame even a wild parrot: the feed answers FAIL.
        friendship(wild).addBannedPlayerUUID(stranger.m_20148_());
        hold(stranger, Items.f_42404_);
        assertEquals(InteractionResult.FAIL, stranger.interactOn(wild, InteractionHand.MAIN_HAND));
        assertFalse(wild.m_21824_());
    }

    @Test
    void feedingRaisesFriendshipByTheSeedItIs() {
        Parrot parrot = tamed(player, HERE);
        friendship(parrot).setFriendshipLevel(50);
        Item favorite = preferences(parrot).getFavoriteSeed();
        hold(player, favorite);
        assertEquals(InteractionResult.SUCCESS, player.interactOn(parrot, InteractionHand.MAIN_HAND));
        // The favourite seed adds the full configured amount, 4 here, taking 50 to 54, and uses up
        // the single held seed.
        assertEquals(54, friendship(parrot).getFriendshipLevel());
        assertTrue(player.m_21120_(InteractionHand.MAIN_HAND).m_41619_());
        assertTrue(played(level, "particle").contains("minecraft:heart"));
        assertTrue(played(level, "sound").contains("minecraft:entity.generic.eat"));

        config(ModConfiguration.FRIENDSHIP_INCREASE_FOOD, 10);
        // In creative the non-favourite seed adds a quarter of 10, which is 2, and the held seed
        // is not used up.
        player.setGameMode(GameType.CREATIVE);
        hold(player, otherSeed(favorite));
        player.interactOn(parrot, InteractionHand.MAIN_HAND);
        assertEquals(56, friendship(parrot).getFriendshipLevel()); // a quarter of 10, rounded down
        assertEquals(1, player.m_21120_(InteractionHand.MAIN_HAND).m_41613_());

        // An unknown seed id in the config is no food, and an empty hand feeds nothing.
        config(ModConfiguration.SEED_ITEMS, List.of("minecraft:wheat_seeds", "parrotcage:no_such_seed"));
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        player.interactOn(parrot, InteractionHand.MAIN_HAND);
        assertEquals(56, friendship(parrot).getFriendshipLevel());
    }

    @Test
    void onlyATrustingOwnerMayFeedOrTouchTheParrot() {
        Parrot parrot = tamed(player, HERE);
        ServerPlayer stranger = join("Steve");
        hold(stranger, Items.f_42404_);
        // A player who is not the owner cannot feed the tamed parrot, and the seed stays in hand.
        assertEquals(InteractionResult.FAIL, stranger.interactOn(parrot, InteractionHand.MAIN_HAND));
        assertEquals(1, stranger.m_21120_(InteractionHand.MAIN_HAND).m_41613_());

        friendship(parrot).addBannedPlayerUUID(stranger.m_20148_());
        stranger.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        assertEquals(InteractionResult.FAIL, stranger.interactOn(parrot, InteractionHand.MAIN_HAND));
        // A banned player touching it with an empty hand gets FAIL and angry particles.
        assertTrue(played(level, "particle").contains("minecraft:angry_villager"));

        friendship(parrot).setFriendshipLevel(0);
        hold(player, Items.f_42404_);
        // At 0 even the owner is refused and told the parrot trusts no one.
        assertEquals(InteractionResult.FAIL, player.interactOn(parrot, InteractionHand.MAIN_HAND));
        assertTrue(chat(player).contains("This parrot no longer trusts anyone."));
    }

    @Test
    void friendshipDecaysUntilFullFriendshipIsReached() {
        config(ModConfiguration.FRIENDSHIP_DECREASE_TIME, 3);
        config(ModConfiguration.FULL_FRIENDSHIP_TIME, 5);
        Parrot parrot = tamed(player, HERE);
        friendship(parrot).setFriendshipLevel(60);
        // Every 3 ticks the level falls by 1, so 60 goes to 59 and then to 58.
        tick(3);
        assertEquals(59, friendship(parrot).getFriendshipLevel());
        tick(3);
        assertEquals(58, friendship(parrot).getFriendshipLevel());
        tick(3);
        // Once the full-friendship time has passed the level jumps to 100, and decay stops after
        // that: set to 90, it is still 90 nine ticks later.
        assertEquals(100, friendship(parrot).getFriendshipLevel());
        assertTrue(played(level, "sound").contains("parrotcage:friendship_acquired"));
        friendship(parrot).setFriendshipLevel(90);
        tick(9);
        assertEquals(90, friendship(parrot).getFriendshipLevel());

        // A world that was left is not held on to once another is loaded.
        WeakReference<ServerLevel> left = new WeakReference<>(level);
        server.stopServer();
        startServer();
        // Clearing the local parrot drops the test's own reference into the old level, so only the
        // code under test could keep it reachable.
        parrot = null;
        tick(3);
        // System.gc() is only a request, so it is repeated up to 20 times until the reference
        // clears.
        for (int i = 0; i < 20 && left.get() != null; i++) {
            System.gc();
        }
        assertNull(left.get());
    }

    @Test
    void parrotAtZeroFriendshipLeavesItsOwner() {
        config(ModConfiguration.FRIENDSHIP_DECREASE_TIME, 3);
        Parrot parrot = tamed(player, HERE);
        friendship(parrot).setFriendshipLevel(1);
        tick(3);
        // From 1, one step of decay at 0 ends the bond: the parrot is untamed, removed from the
        // record, its owner is told and banned.
        assertEquals(0, friendship(parrot).getFriendshipLevel());
        assertFalse(parrot.m_21824_());
        assertFalse(record(player).getParrots().containsKey(parrot.m_20148_()));
        assertTrue(chat(player).contains("Your parrot's friendship has dropped to 0 and is no longer yours."));
        assertTrue(friendship(parrot).getBannedPlayerUUIDs().contains(player.m_20148_()));

        // Another player tames it anew, and the client's copy follows.
        ServerPlayer sven = join("Sven");
        hold(sven, Items.f_42404_);
        // The ban covers only the former owner, so another player can tame the parrot afresh at
        // level 100, and the client's copy must show 100.
        sven.interactOn(parrot, InteractionHand.MAIN_HAND);
        Parrot copy = (Parrot) Minecraft.m_91087_().f_91073_.m_6815_(parrot.m_19879_());
        assertEquals(100, friendship(copy).getFriendshipLevel());
    }

    @Test
    void newBiomeRewardsShoulderAndNearbyParrotsOnce() {
        Parrot carried = tamed(player, HERE);
        friendship(carried).setFriendshipLevel(50);
        carried.setEntityOnShoulder(player);
        Parrot nearby = tamed(player, HERE.offset(5, 0, 0));
        friendship(nearby).setFriendshipLevel(50);
        // The jungle is set under the player, so both the shoulder parrot and the one five cells
        // away count as arriving there.
        level.setBiome(player.m_20183_(), Biomes.JUNGLE);

        tick(1);
        CompoundTag shoulder = player.m_36331_();
        assertEquals("minecraft:parrot", shoulder.m_128461_("id"));
        // The shoulder parrot gains 10 (50 to 60) inside its shoulder tag, and the jungle is
        // written into that tag's visited biomes.
        assertEquals(60, shoulderLevel(shoulder));
        assertTrue(shoulder.m_128469_("ForgeCaps").m_128469_("parrotcage:friendship").toString().contains("minecraft:jungle"));
        assertEquals(60, friendship(nearby).getFriendshipLevel());
        assertTrue(played(level, "sound").contains("parrotcage:discovery"));

        // A second tick in the same biome must give nothing more to either parrot.
        tick(1);
        assertEquals(60, shoulderLevel(player.m_36331_()));
        assertEquals(60, friendship(nearby).getFriendshipLevel());
    }

    @Test
    void favouriteRecordRaisesFriendshipOfFreeCagedAndShoulderParrotsInRange() {
        config(ModConfiguration.FRIENDSHIP_JUKEBOX_INTERVAL_INCREASE, 2);
        config(ModConfiguration.MAX_TAME, 4);
        Parrot free = tamed(player, HERE.offset(2, 0, 0));
        Parrot otherTaste = tamed(player, HERE.offset(3, 0, 0));
        Parrot carried = tamed(player, HERE);
        Parrot caged = tamed(player, HERE.offset(-2, 0, 0));
        ResourceLocation disc = new ResourceLocation("music_disc_cat");
        for (Parrot parrot : List.of(free, carried, caged)) {
            preferences(parrot).setFavoriteMusicDisc(disc);
            friendship(parrot).setFriendshipLevel(50);
        }
        preferences(otherTaste).setFavoriteMusicDisc(new ResourceLocation("music_disc_stal"));
        friendship(otherTaste).setFriendshipLevel(50);
        level.setBlockAndUpdate(HERE.offset(-2, 2, 2), Blocks.STONE.m_49966_());
        hold(player, ModBlocks.BASIC_CAGE.get());
        click(player, HERE.offset(-2, 2, 2), Direction.UP);
        BlockPos cage = HERE.offset(-2, 3, 2);
        // The caged parrot goes on the shoulder only long enough to be captured; after that, the
        // carried one takes the shoulder.
        caged.setEntityOnShoulder(player);
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        click(player, cage, Direction.NORTH);
        carried.setEntityOnShoulder(player);

        BlockPos jukeboxPos = HERE.offset(0, 0, 3);
        level.setBlockAndUpdate(jukeboxPos, Blocks.f_50131_.m_49966_());
        ((JukeboxBlockEntity) level.m_7702_(jukeboxPos)).setTheItem(new ItemStack(Items.MUSIC_DISC_CAT));
        tick(1);
        assertEquals(50, friendship(free).getFriendshipLevel());
        // Moved out of range on the second tick, the free parrot loses the jukebox timer it had
        // built up.
        free.m_6034_(40, 64, 40); // out of range: its timer is dropped
        tick(1);
        free.m_6034_(2.5, 64, 0.5);
        tick(1);
        assertEquals(50, friendship(free).getFriendshipLevel());
        tick(1);
        // The parrots that stay in range for all four ticks gain at the second and fourth, 50 to
        // 52. The free one restarts on the third tick and gains once on the fourth, reaching 51,
        // while the one that prefers another disc stays at 50.
        assertEquals(51, friendship(free).getFriendshipLevel());
        assertEquals(50, friendship(otherTaste).getFriendshipLevel());
        assertEquals(52, shoulderLevel(player.m_36331_()));
        CompoundTag cagedData = ((AbstractCageBlockEntity) level.m_7702_(cage)).getParrotData();
        assertEquals(52, shoulderLevel(cagedData));
    }

    @Test
    void deathSnapshotsAndRespawnKeepTheOwnersRecordCurrent() {
        Parrot parrot = tamed(player, HERE);
        parrot.setCustomName(Component.m_237113_("Kiwi"));
        // A tick lets the owner's record refresh its saved copy of the parrot, which must now
        // include the custom name.
        tick(1);
        assertTrue(record(player).getParrotNBT(parrot.m_20148_()).m_128461_("CustomName").contains("Kiwi"));

        player.kill();
        // The respawned player is a new object, yet its record must still hold the parrot.
        ServerPlayer respawned = server.m_6846_().respawn(player, false);
        assertEquals(1, record(respawned).getParrotCount());
        assertTrue(record(respawned).getParrots().containsKey(parrot.m_20148_()));

        Parrot second = tamed(respawned, HERE.m_122029_());
        second.kill();
        // Killing a parrot removes it from the owner's record.
        assertFalse(record(respawned).getParrots().containsKey(second.m_20148_()));
    }

    @Test
    void friendshipChangesReachTheClientsCopyExactly() {
        Parrot parrot = tamed(player, HERE);
        Parrot copy = (Parrot) Minecraft.m_91087_().f_91073_.m_6815_(parrot.m_19879_());
        assertEquals(parrot.m_20148_(), copy.m_20148_());
        UUID stale = UUID.randomUUID();
        UUID banned = UUID.randomUUID();
        // The ban written only on the client copy is stale: after the server's changes sync, the
        // copy's banned set must be exactly the server's.
        friendship(copy).addBannedPlayerUUID(stale);
        friendship(parrot).addVisitedBiome(JUNGLE);
        friendship(parrot).addBannedPlayerUUID(banned);
        friendship(parrot).setFriendshipLevel(40);
        assertEquals(40, friendship(copy).getFriendshipLevel());
        assertEquals(Set.of(banned), friendship(copy).getBannedPlayerUUIDs());
        assertEquals(friendship(parrot).getVisitedBiomes(), friendship(copy).getVisitedBiomes());
    }

    @Test
    void friendshipLevelStaysWithinItsBoundsAndCannotRiseFromZeroWhileTamed() {
        Parrot parrot = tamed(player, HERE);
        IFriendship friendship = friendship(parrot);
        friendship.increaseFriendship(30);
        // Increases clamp at 100 and decreases clamp at 0.
        assertEquals(100, friendship.getFriendshipLevel());
        friendship.decreaseFriendship(150);
        assertEquals(0, friendship.getFriendshipLevel());
        friendship.increaseFriendship(10);
        friendship.setFriendshipLevel(40);
        // A tamed parrot at 0 cannot rise again, through either increaseFriendship or
        // setFriendshipLevel.
        assertEquals(0, friendship.getFriendshipLevel());

        Parrot wild = parrot(HERE.m_122029_());
        friendship(wild).setFriendshipLevel(0);
        // A wild parrot at 0 may rise, so the block applies only while tamed.
        friendship(wild).increaseFriendship(10);
        assertEquals(10, friendship(wild).getFriendshipLevel());
    }

    @Test
    void savedDataRoundTrips() {
        Parrot parrot = tamed(player, HERE);
        IFriendship friendship = friendship(parrot);
        friendship.setFriendshipLevel(42);
        friendship.addBannedPlayerUUID(UUID.randomUUID());
        friendship.addVisitedBiome(JUNGLE);
        friendship.setFriendshipDecreaseStartTime(77);
        friendship.setDecreaseStopped(true);
        friendship.incrementIncreaseCounter();
        Parrot loaded = parrot(HERE.m_122019_());
        // The tag written from the first parrot is loaded into a fresh one, whose friendship
        // fields and preferences must all match.
        loaded.m_20258_(parrot.m_20240_(new CompoundTag()));
        IFriendship copy = friendship(loaded);
        assertEquals(42, copy.getFriendshipLevel());
        assertEquals(friendship.getBannedPlayerUUIDs(), copy.getBannedPlayerUUIDs());
        assertEquals(friendship.getVisitedBiomes(), copy.getVisitedBiomes());
        assertEquals(77, copy.getFriendshipDecreaseStartTime());
        assertTrue(copy.isDecreaseStopped());
        assertEquals(1, copy.getIncreaseCounter());
        IParrotProperties preferences = preferences(loaded);
        assertEquals(preferences(parrot).getFavoriteMusicDisc(), preferences.getFavoriteMusicDisc());
        assertSame(preferences(parrot).getFavoriteSeed(), preferences.getFavoriteSeed());
        assertEquals(player.m_20148_(), preferences.getPreferredPerson());
        assertEquals(preferences(parrot).getEncryptedThoughts(), preferences.getEncryptedThoughts());

        IPlayerParrotData record = record(player);
        record.setParrotStatus(parrot.m_20148_(), ParrotStatus.IN_CAGE);
        record.setParrotCagePosition(parrot.m_20148_(), new BlockPos(3, -5, 7));
        // The record is copied into a new PlayerParrotData through its NBT; a cage position with
        // negative y must survive unchanged.
        PlayerParrotData reloaded = new PlayerParrotData();
        reloaded.deserializeNBT(record.serializeNBT());
        assertEquals(1, reloaded.getParrotCount());
        assertEquals("Parrot", reloaded.getParrots().get(parrot.m_20148_()));
        assertEquals(ParrotStatus.IN_CAGE, reloaded.getParrotStatus(parrot.m_20148_()));
        assertEquals(new BlockPos(3, -5, 7), reloaded.getParrotCagePosition(parrot.m_20148_()));
        assertEquals(record.getParrotNBT(parrot.m_20148_()), reloaded.getParrotNBT(parrot.m_20148_()));
    }
}

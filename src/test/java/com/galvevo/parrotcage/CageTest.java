/*
 * Runs the cage blocks end to end on the server and player that GameTest sets up: placing both
 * halves, hanging, capturing from a shoulder or a leash, releasing, breaking, storage halves, and
 * friendship decay inside a cage. The helpers place a cage by clicking the top face of a stone
 * cell, read the lower half's block entity, call the block state's use directly, and collect item
 * entities lying in the level. Tests share one level and one player, and each builds on the world
 * state its own earlier steps leave behind. So drop lists grow within a test, and a stone placed
 * earlier can block a later placement.
 */
package com.galvevo.parrotcage;

import static com.galvevo.parrotcage.block.AbstractCageBlock.FACING;
import static com.galvevo.parrotcage.block.AbstractCageBlock.HALF;
import static com.galvevo.parrotcage.block.AbstractCageBlock.HAS_PARROT;
import static com.galvevo.parrotcage.block.AbstractStorageCageBlock.OPEN;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvevo.parrotcage.block.ModBlocks;
import com.galvevo.parrotcage.block.blockentity.AbstractCageBlockEntity;
import com.galvevo.parrotcage.block.blockentity.AbstractStorageCageBlockEntity;
import com.galvevo.parrotcage.block.cages.BasicCageBlock;
import com.galvevo.parrotcage.parrot.tamecount.ParrotStatus;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class CageTest extends GameTest {
    private static final BlockPos GROUND = new BlockPos(0, 63, 0);
    /**
     * CAGE is the same position that place returns for GROUND, so it names the lower half of any
     * cage stood on GROUND.
     */
    private static final BlockPos CAGE = GROUND.m_7494_();

    /**
     * The stone gives the click a solid face to place against. The returned position is where the
     * lower half should be whether or not placement worked, so callers must check the world
     * themselves, as noCageWhereTheSecondCellIsTakenOrPastTheBuildLimit does.
     */
    private BlockPos place(Block cage, BlockPos ground) {
        level.setBlockAndUpdate(ground, Blocks.STONE.m_49966_());
        hold(player, cage);
        click(player, ground, Direction.UP);
        return ground.m_7494_();
    }

    /**
     * Callers pass the lower-half position, which is where these tests read the parrot data.
     */
    private AbstractCageBlockEntity cageAt(BlockPos lower) {
        return (AbstractCageBlockEntity) level.m_7702_(lower);
    }

    /** What the cage's own use answers to a right-click (the game does not hand a FAIL on). */
    private InteractionResult use(ServerPlayer who, BlockPos pos) {
        // Unlike click, this returns the state's own answer unchanged, so a FAIL from the cage can
        // be asserted. The hit always uses the NORTH face and the main hand.
        return level.m_8055_(pos).use(level, who, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.NORTH, pos, false));
    }

    /** A tamed parrot of the player's, put on the player's left shoulder. */
    private Parrot onShoulder() {
        // The parrot is tamed first so the cage's owner checks pass. Putting it on the shoulder
        // turns it into the player's shoulder tag, which is what the capture code takes it from.
        Parrot parrot = tamed(player, CAGE.m_6630_(4));
        parrot.setEntityOnShoulder(player);
        return parrot;
    }

    /**
     * The scan covers the whole level and never clears, so later checks in a test see the drops of
     * earlier steps too; that is why drops().get(1) is read after a second break.
     */
    private List<ItemEntity> drops() {
        return level.entities().stream().filter(ItemEntity.class::isInstance).map(ItemEntity.class::cast).toList();
    }

    @Test
    void eachCagePlacesItsTwoHalvesFacingThePlayer() {
        // A yaw of 90 faces west, so every half placed by this player must report WEST.
        player.setYRot(90.0F); // facing west
        List<Block> cages = List.of(ModBlocks.BASIC_CAGE.get(), ModBlocks.GOLDEN_CAGE.get(), ModBlocks.FANCY_CAGE.get(),
                ModBlocks.CHRISTMAS_CAGE.get(), ModBlocks.MODERN_CAGE.get(), ModBlocks.MODERN_COLORED_CAGES.get(3).get());
        for (int i = 0; i < cages.size(); i++) {
            // Each cage goes two cells further along x than the last, so no two placements
            // overlap.
            BlockPos lower = place(cages.get(i), GROUND.m_122029_().offset(2 * i, 0, 0));
            BlockState lowerState = level.m_8055_(lower);
            BlockState upperState = level.m_8055_(lower.m_7494_());
            assertSame(cages.get(i), lowerState.m_60734_());
            assertSame(cages.get(i), upperState.m_60734_());
            assertEquals(DoubleBlockHalf.LOWER, lowerState.m_61143_(HALF));
            assertEquals(DoubleBlockHalf.UPPER, upperState.m_61143_(HALF));
            assertEquals(Direction.WEST, lowerState.m_61143_(FACING));
            assertEquals(Direction.WEST, upperState.m_61143_(FACING));
        }
    }

    @Test
    void basicCageHangsUnderABlockAndFollowsItsSupport() {
        BlockPos ceiling = new BlockPos(4, 70, 4);
        level.setBlockAndUpdate(ceiling, Blocks.STONE.m_49966_());
        hold(player, ModBlocks.BASIC_CAGE.get());
        // A click on the face under the ceiling places the cage hanging. The two asserted cells
        // must hold the upper and lower halves, and both must carry HANGING.
        click(player, ceiling, Direction.DOWN);
        assertEquals(DoubleBlockHalf.UPPER, level.m_8055_(ceiling.m_7495_()).m_61143_(HALF));
        assertEquals(DoubleBlockHalf.LOWER, level.m_8055_(ceiling.m_6630_(-2)).m_61143_(HALF));
        assertTrue(level.m_8055_(ceiling.m_7495_()).m_61143_(BasicCageBlock.HANGING));
        assertTrue(level.m_8055_(ceiling.m_6630_(-2)).m_61143_(BasicCageBlock.HANGING));

        // A standing cage: support above it and none below makes it hang.
        place(ModBlocks.BASIC_CAGE.get(), GROUND);
        level.setBlockAndUpdate(CAGE.m_6630_(2), Blocks.STONE.m_49966_());
        // While the ground is still there the cage keeps standing, even with a block now above it.
        assertFalse(level.m_8055_(CAGE).m_61143_(BasicCageBlock.HANGING));
        // Replacing the ground sends the neighbour update that must switch HANGING on for both
        // halves.
        level.setBlockAndUpdate(GROUND, Blocks.f_50016_.m_49966_());
        assertTrue(level.m_8055_(CAGE).m_61143_(BasicCageBlock.HANGING));
        assertTrue(level.m_8055_(CAGE.m_7494_()).m_61143_(BasicCageBlock.HANGING));

        // A click on the side of a wall, with a roof two cells above the clicked cell: it hangs touching the roof.
        BlockPos wall = new BlockPos(26, 78, -4);
        BlockPos clicked = wall.m_122012_();
        level.setBlockAndUpdate(wall, Blocks.STONE.m_49966_());
        // The roof is placed before the click so that placement sees it and picks the hanging
        // form.
        level.setBlockAndUpdate(clicked.m_6630_(2), Blocks.STONE.m_49966_());
        hold(player, ModBlocks.BASIC_CAGE.get());
        click(player, wall, Direction.NORTH);
        assertEquals(DoubleBlockHalf.LOWER, level.m_8055_(clicked).m_61143_(HALF));
        assertEquals(DoubleBlockHalf.UPPER, level.m_8055_(clicked.m_7494_()).m_61143_(HALF));
        assertTrue(level.m_8055_(clicked).m_61143_(BasicCageBlock.HANGING));
        assertTrue(level.m_8055_(clicked.m_7494_()).m_61143_(BasicCageBlock.HANGING));
    }

    @Test
    void cageItemWithParrotDataPlacesAnOccupiedCage() {
        for (Block cage : List.of(ModBlocks.BASIC_CAGE.get(), ModBlocks.FANCY_CAGE.get())) {
            // The second cage is put three cells along x so the two placements do not collide.
            BlockPos ground = GROUND.offset(cage == ModBlocks.BASIC_CAGE.get() ? 0 : 3, 0, 0);
            level.setBlockAndUpdate(ground, Blocks.STONE.m_49966_());
            ItemStack stack = new ItemStack(cage);
            CompoundTag data = new CompoundTag();
            data.m_128405_("Variant", 2);
            // The ParrotData tag on the item is what placement reads; here it holds only Variant
            // 2, and the block entity must keep that value.
            stack.m_41784_().m_128365_("ParrotData", data);
            player.m_21008_(InteractionHand.MAIN_HAND, stack);
            click(player, ground, Direction.UP);
            BlockPos lower = ground.m_7494_();
            assertTrue(level.m_8055_(lower).m_61143_(HAS_PARROT));
            assertTrue(level.m_8055_(lower.m_7494_()).m_61143_(HAS_PARROT));
            assertEquals(2, cageAt(lower).getParrotData().m_128451_("Variant"));
        }
    }

    @Test
    void noCageWhereTheSecondCellIsTakenOrPastTheBuildLimit() {
        // Stone already fills the upper cell, so neither cage kind may place, and the lower cell
        // must stay air.
        level.setBlockAndUpdate(CAGE.m_7494_(), Blocks.STONE.m_49966_());
        place(ModBlocks.GOLDEN_CAGE.get(), GROUND);
        place(ModBlocks.BASIC_CAGE.get(), GROUND);
        assertTrue(level.m_8055_(CAGE).isAir());

        // Here the ground is two cells under the level's height limit; placing on it must leave
        // the cell above the ground empty.
        BlockPos top = new BlockPos(0, level.m_151558_() - 2, 0);
        place(ModBlocks.GOLDEN_CAGE.get(), top);
        place(ModBlocks.BASIC_CAGE.get(), top);
        assertTrue(level.m_8055_(top.m_7494_()).isAir());
    }

    @Test
    void shoulderParrotIsCapturedByAClickOnEitherHalf() {
        place(ModBlocks.BASIC_CAGE.get(), GROUND);
        Parrot parrot = onShoulder();
        // The click hits the upper half, yet the data, HAS_PARROT and the recorded cage position
        // must all end up on the lower half, CAGE.
        assertEquals(InteractionResult.SUCCESS, click(player, CAGE.m_7494_(), Direction.NORTH));

        assertTrue(player.m_36331_().isEmpty());
        CompoundTag data = cageAt(CAGE).getParrotData();
        assertEquals(parrot.m_20148_(), data.m_128342_("UUID"));
        // The stored parrot must not be sitting, even though it came straight from a shoulder.
        assertFalse(data.m_128471_("Sitting"));
        assertEquals(player.m_20148_(), data.m_128342_("OwnerUUID"));
        assertTrue(level.m_8055_(CAGE).m_61143_(HAS_PARROT));
        assertTrue(played(level, "sound").contains("parrotcage:capture"));
        // Capture also updates the owner's record: the status becomes IN_CAGE and the position is
        // the lower half.
        assertEquals(ParrotStatus.IN_CAGE, record(player).getParrotStatus(parrot.m_20148_()));
        assertEquals(CAGE, record(player).getParrotCagePosition(parrot.m_20148_()));
    }

    @Test
    void rightShoulderThenLeashedParrotAreCapturedWhenTheLeftShoulderIsEmpty() {
        place(ModBlocks.CHRISTMAS_CAGE.get(), GROUND);
        Parrot first = onShoulder();
        // Copying the left tag to the right and then blanking the left leaves the only parrot on
        // the right shoulder, so the capture must look there.
        player.setRightShoulder(player.m_36331_());
        player.setLeftShoulder(new CompoundTag());
        click(player, CAGE, Direction.NORTH);
        assertTrue(player.m_36332_().isEmpty());
        assertEquals(first.m_20148_(), cageAt(CAGE).getParrotData().m_128342_("UUID"));
        // The Christmas cage plays its own glass capture sound instead of the plain one.
        assertTrue(played(level, "sound").contains("parrotcage:capture_glass"));

        BlockPos second = place(ModBlocks.GOLDEN_CAGE.get(), GROUND.offset(3, 0, 0));
        Parrot leashed = parrot(second.offset(1, 0, 1));
        leashed.setLeashedTo(player, true);
        // The second capture uses an empty hand and relies only on the leash binding the parrot to
        // the player.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        assertEquals(InteractionResult.SUCCESS, click(player, second, Direction.NORTH));
        assertTrue(leashed.isRemoved());
        // The leash must be stripped from the stored data, and the lead must come back into the
        // inventory as an item.
        assertFalse(cageAt(second).getParrotData().m_128441_("Leash"));
        assertTrue(player.m_150109_().items.stream().anyMatch(stack -> stack.m_41720_() == Items.f_42655_));
    }

    @Test
    void leadIsDroppedAtThePlayerWhenTheInventoryIsFull() {
        place(ModBlocks.GOLDEN_CAGE.get(), GROUND);
        // Full stacks in every main slot leave no room, so the returned lead has to be dropped
        // into the world.
        for (int slot = 0; slot < player.m_150109_().items.size(); slot++) {
            player.m_150109_().items.set(slot, new ItemStack(Items.f_42404_, 64));
        }
        Parrot leashed = parrot(CAGE.offset(2, 0, 0));
        leashed.setLeashedTo(player, true);
        click(player, CAGE, Direction.NORTH);
        assertTrue(drops().stream().anyMatch(item -> item.getItem().m_41720_() == Items.f_42655_));
    }

    @Test
    void clickOnAnEmptyCageWithNoParrotAtHandFails() {
        place(ModBlocks.BASIC_CAGE.get(), GROUND);
        // The leashed parrot is twelve cells away, too far for the cage to take, so the cage
        // answers FAIL and plays no sound.
        Parrot far = parrot(CAGE.offset(12, 0, 0));
        far.setLeashedTo(player, true);
        assertEquals(InteractionResult.FAIL, use(player, CAGE));
        assertFalse(cageAt(CAGE).hasParrot());
        assertTrue(played(level, "sound").isEmpty());
    }

    @Test
    void onlyTheOwnerReleasesTheParrotIntoTheWorld() {
        place(ModBlocks.BASIC_CAGE.get(), GROUND);
        Parrot parrot = onShoulder();
        click(player, CAGE, Direction.NORTH);

        ServerPlayer stranger = join("Steve");
        CompoundTag before = cageAt(CAGE).getParrotData().copy();
        // Both a direct use and a full click by a non-owner must leave the stored tag exactly as
        // it was copied before.
        assertEquals(InteractionResult.FAIL, use(stranger, CAGE));
        click(stranger, CAGE, Direction.NORTH);
        assertEquals(before, cageAt(CAGE).getParrotData());
        assertTrue(level.m_8055_(CAGE).m_61143_(HAS_PARROT));

        // Only the owner's click releases it, again on the upper half; the released parrot must
        // stand higher than the lower half's y.
        assertEquals(InteractionResult.SUCCESS, click(player, CAGE.m_7494_(), Direction.NORTH));
        assertFalse(cageAt(CAGE).hasParrot());
        assertFalse(level.m_8055_(CAGE).m_61143_(HAS_PARROT));
        Parrot released = (Parrot) level.getEntity(parrot.m_20148_());
        assertNotNull(released);
        assertTrue(released.m_20186_() > CAGE.m_123342_());
        assertTrue(played(level, "sound").contains("parrotcage:release"));
        // Release puts the record back to ALIVE and clears the cage position to null.
        assertEquals(ParrotStatus.ALIVE, record(player).getParrotStatus(parrot.m_20148_()));
        assertNull(record(player).getParrotCagePosition(parrot.m_20148_()));
    }

    @Test
    void breakingKeepsAnUntamedParrotWithTheCorrectToolAndReleasesOtherwise() {
        // The correct tool: an untamed parrot stays in the dropped item, and the other half goes too.
        level.setBlockAndUpdate(GROUND, Blocks.STONE.m_49966_());
        ItemStack stack = new ItemStack(ModBlocks.BASIC_CAGE.get());
        // An empty ParrotData tag is enough to make the placed cage occupied by a parrot with no
        // owner.
        stack.m_41784_().m_128365_("ParrotData", new CompoundTag());
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        click(player, GROUND, Direction.UP);
        hold(player, Items.IRON_PICKAXE);
        // Breaking the upper half with a pickaxe must remove both halves and drop one item that
        // still carries ParrotData; no parrot entity may appear.
        player.gameMode.destroyBlock(CAGE.m_7494_());
        assertTrue(level.m_8055_(CAGE).isAir() && level.m_8055_(CAGE.m_7494_()).isAir());
        ItemEntity dropped = drops().get(0);
        assertTrue(dropped.getItem().m_41783_().m_128441_("ParrotData"));
        assertTrue(level.entities().stream().noneMatch(Parrot.class::isInstance));

        // A tamed parrot is released even with the correct tool.
        place(ModBlocks.BASIC_CAGE.get(), GROUND);
        Parrot parrot = onShoulder();
        click(player, CAGE, Direction.NORTH);
        hold(player, Items.IRON_PICKAXE);
        player.gameMode.destroyBlock(CAGE);
        assertNotNull(level.getEntity(parrot.m_20148_()));
        // Index 1 is the second drop, since the first still lies in the level; a tamed parrot is
        // released, so its cage item carries no tag.
        assertFalse(drops().get(1).getItem().m_41782_());

        // The wrong tool: the parrot is released and nothing drops.
        place(ModBlocks.GOLDEN_CAGE.get(), GROUND);
        Parrot other = onShoulder();
        click(player, CAGE, Direction.NORTH);
        // With the wrong tool the parrot is still released, and the drop count stays at the two
        // earlier items, so nothing new drops.
        hold(player, Items.f_42404_);
        player.gameMode.destroyBlock(CAGE);
        assertNotNull(level.getEntity(other.m_20148_()));
        assertEquals(2, drops().size());
    }

    @Test
    void creativePlayerGetsNoItem() {
        place(ModBlocks.GOLDEN_CAGE.get(), GROUND);
        player.setGameMode(GameType.CREATIVE);
        hold(player, Items.IRON_PICKAXE);
        // Breaking the lower half in creative must take the upper half with it and still drop
        // nothing.
        player.gameMode.destroyBlock(CAGE);
        assertTrue(level.m_8055_(CAGE.m_7494_()).isAir());
        assertTrue(drops().isEmpty());
    }

    @Test
    void replacingAnOccupiedCageDiscardsTheParrotAndTellsTheOwner() {
        place(ModBlocks.BASIC_CAGE.get(), GROUND);
        Parrot parrot = onShoulder();
        click(player, CAGE, Direction.NORTH);
        // Overwriting the lower half directly, not by breaking it, must still discard the parrot,
        // remove it from the record, message the owner and clear the upper half.
        level.setBlockAndUpdate(CAGE, Blocks.STONE.m_49966_());
        assertTrue(chat(player).contains("Your parrot has been removed from the game."));
        assertFalse(record(player).getParrots().containsKey(parrot.m_20148_()));
        assertNull(level.getEntity(parrot.m_20148_()));
        assertTrue(level.m_8055_(CAGE.m_7494_()).isAir());
    }

    @Test
    void sneakingOpensTheStorageHalfOfEachStorageCage() {
        player.setShiftKeyDown(true);
        // Each row gives the cage, whether its storage is the upper half, the slot count and the
        // base name of its sounds.
        record Storage(Block cage, boolean upper, int slots, String sound) {
        }
        List<Storage> storages = List.of(new Storage(ModBlocks.FANCY_CAGE.get(), false, 9, "opening"),
                new Storage(ModBlocks.CHRISTMAS_CAGE.get(), true, 9, "christmas_opening"),
                new Storage(ModBlocks.MODERN_CAGE.get(), true, 18, "opening"),
                new Storage(ModBlocks.MODERN_COLORED_CAGES.get(0).get(), true, 18, "opening"));
        for (int i = 0; i < storages.size(); i++) {
            Storage storage = storages.get(i);
            BlockPos lower = place(storage.cage(), GROUND.offset(3 * i, 0, 0));
            BlockPos opened = storage.upper() ? lower.m_7494_() : lower;
            BlockPos other = storage.upper() ? lower : lower.m_7494_();
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);

            // A sneaking click on the half without storage opens no menu, so the player's menu
            // stays the inventory.
            click(player, other, Direction.NORTH);
            assertSame(player.inventoryMenu, player.f_36096_);

            // Clicking the storage half answers CONSUME and opens a chest menu backed by that
            // half's own block entity.
            assertEquals(InteractionResult.CONSUME, click(player, opened, Direction.NORTH));
            ChestMenu menu = assertInstanceOf(ChestMenu.class, player.f_36096_);
            assertSame(level.m_7702_(opened), menu.m_39261_());
            assertEquals(storage.slots(), menu.m_39261_().m_6643_());
            assertTrue(level.m_8055_(opened).m_61143_(OPEN), storage.toString());
            assertTrue(played(level, "sound").contains("parrotcage:" + storage.sound()));

            player.closeContainer();
            assertFalse(level.m_8055_(opened).m_61143_(OPEN));
            // The closing sound name comes from the opening one, for example christmas_opening
            // gives christmas_closing.
            assertTrue(played(level, "sound").contains("parrotcage:" + storage.sound().replace("opening", "closing")));
        }
    }

    @Test
    void storedItemsAreSavedAndDroppedWhenTheCageBreaks() {
        place(ModBlocks.FANCY_CAGE.get(), GROUND);
        AbstractStorageCageBlockEntity storage = (AbstractStorageCageBlockEntity) level.m_7702_(CAGE);
        // A stack of 100 is trimmed to 64 on insertion, so 64 is the figure checked after the save
        // and load and in the drops.
        storage.m_6836_(4, new ItemStack(Items.f_42733_, 100));
        assertEquals(64, storage.m_8020_(4).m_41613_()); // trimmed to the container's maximum

        // Saving with full metadata and loading through loadStatic must rebuild the storage entity
        // with slot 4 intact.
        BlockEntity loaded = BlockEntity.loadStatic(CAGE, level.m_8055_(CAGE), storage.saveWithFullMetadata());
        assertEquals(64, ((AbstractStorageCageBlockEntity) loaded).m_8020_(4).m_41613_());
        assertSame(Items.f_42733_, ((AbstractStorageCageBlockEntity) loaded).m_8020_(4).m_41720_());

        hold(player, Items.IRON_PICKAXE);
        player.gameMode.destroyBlock(CAGE);
        // The drops are summed by item, so 64 is required however they were split into stacks.
        assertEquals(64, drops().stream().filter(item -> item.getItem().m_41720_() == Items.f_42733_)
                .mapToInt(item -> item.getItem().m_41613_()).sum());
    }

    @Test
    void cageStaysOpenUntilItsLastViewerClosesIt() {
        place(ModBlocks.FANCY_CAGE.get(), GROUND);
        ServerPlayer friend = join("Steve");
        player.setShiftKeyDown(true);
        friend.setShiftKeyDown(true);
        click(player, CAGE, Direction.NORTH);
        click(friend, CAGE, Direction.NORTH);
        // A tick follows each open or close so that the cage can update OPEN between steps.
        tick(1);
        player.closeContainer();
        tick(1);
        // The first close leaves one viewer, so OPEN must stay set; only the second close clears
        // it.
        assertTrue(level.m_8055_(CAGE).m_61143_(OPEN));
        friend.closeContainer();
        tick(1);
        assertFalse(level.m_8055_(CAGE).m_61143_(OPEN));
    }

    @Test
    void cagedTamedParrotLosesFriendshipAndIsReleasedAtZero() {
        config(ModConfiguration.FRIENDSHIP_DECREASE_TIME, 4);
        place(ModBlocks.BASIC_CAGE.get(), GROUND);
        Parrot parrot = onShoulder();
        CompoundTag shoulder = player.m_36331_();
        // The level is written into the shoulder tag because a parrot on the shoulder lives only
        // as that tag.
        shoulder.m_128469_("ForgeCaps").m_128469_("parrotcage:friendship").m_128405_("FriendshipLevel", 3);
        tick(5); // caught out of step with the world's decay, which runs at 8, 12, 16
        click(player, CAGE, Direction.NORTH);

        tick(1);
        // One tick after capture the level stored in the cage's tag has already gone from 3 to 2.
        assertEquals(2, cageAt(CAGE).getParrotData().m_128469_("ForgeCaps").m_128469_("parrotcage:friendship").m_128451_("FriendshipLevel"));
        // Eight more ticks at an interval of 4 take two more steps, 2 to 1 to 0. Reaching 0
        // releases the parrot untamed and ownerless, with level 0 and its former owner banned.
        tick(8);
        assertFalse(cageAt(CAGE).hasParrot());
        Parrot released = (Parrot) level.getEntity(parrot.m_20148_());
        assertFalse(released.m_21824_());
        assertNull(released.m_21805_());
        assertEquals(0, friendship(released).getFriendshipLevel());
        assertTrue(friendship(released).getBannedPlayerUUIDs().contains(player.m_20148_()));
        tick(8);
        // Further ticks must not repeat the message: exactly one chat line may say the parrot is
        // no longer the player's.
        assertEquals(1, chat(player).stream().filter(line -> line.contains("no longer yours")).count());
    }
}

/*
 * Runs the /parrot commands through the server's command dispatcher and checks the chat lines they
 * send back. run keeps only the replies to the one command it runs; cage puts a golden cage at a
 * fixed cell and captures a parrot into it from the shoulder; suggestions asks the dispatcher to
 * complete a partial command typed without the slash. The tests set parrots up in several states,
 * such as free, on the shoulder, caged, lost, not in the level or in the nether, and then compare
 * the replies with where the parrots end up.
 */
package com.galvevo.parrotcage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvevo.parrotcage.block.ModBlocks;
import com.galvevo.parrotcage.parrot.tamecount.ParrotStatus;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.suggestion.Suggestion;

import java.util.List;
import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class CommandsTest extends GameTest {
    private static final BlockPos CAGE = new BlockPos(0, 64, 5);

    private List<String> run(String command) {
        // Counting the messages before the command and slicing afterwards keeps earlier taming and
        // capture messages out of the result.
        int before = player.received.size();
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
        return chat(player).subList(before, player.received.size());
    }

    private void cage(Parrot parrot) {
        // The cage's lower half lands at CAGE, which the list and call tests expect to see
        // reported as x=0, y=64, z=5.
        level.setBlockAndUpdate(CAGE.m_7495_(), Blocks.STONE.m_49966_());
        hold(player, ModBlocks.GOLDEN_CAGE.get());
        click(player, CAGE.m_7495_(), Direction.UP);
        parrot.setEntityOnShoulder(player);
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        click(player, CAGE, Direction.NORTH);
    }

    private List<String> suggestions(String partial) {
        CommandDispatcher<CommandSourceStack> dispatcher = server.getCommands().getDispatcher();
        // join waits for the completion future to finish, so the suggestions are ready when the
        // list is read.
        return dispatcher.getCompletionSuggestions(dispatcher.parse(partial, player.createCommandSourceStack())).join()
                .getList().stream().map(Suggestion::getText).toList();
    }

    @Test
    void listShowsEachParrotWithItsFriendshipAndWhereItIs() {
        // With nothing tamed yet, list answers with one line only.
        assertEquals(List.of("You have no tamed parrots."), run("/parrot list"));
        // The limit is raised to 4 so that all four parrots below can be tamed.
        config(ModConfiguration.MAX_TAME, 4);
        Parrot free = tamed(player, new BlockPos(3, 64, 0));
        free.setCustomName(Component.m_237113_("Kiwi"));
        friendship(free).setFriendshipLevel(70);
        tamed(player, new BlockPos(1, 64, 0)).setEntityOnShoulder(player);
        cage(tamed(player, new BlockPos(2, 64, 0)));
        Parrot lost = tamed(player, new BlockPos(4, 64, 0));
        // The discarded parrot is marked NOT_FOUND by hand, and list must show that status as
        // Unknown.
        lost.discard();
        record(player).setParrotStatus(lost.m_20148_(), ParrotStatus.NOT_FOUND);

        List<String> lines = run("/parrot list");
        assertEquals("Your Tamed Parrots:", lines.get(0));
        // A header and one line per parrot gives five lines.
        assertEquals(5, lines.size());
        String all = String.join("\n", lines);
        // (?s) lets .* run across the joined lines, and \\d matches the one-digit index in front
        // of each entry.
        assertTrue(all.matches("(?s).*\\[\\d] Kiwi ❤ 70 - Free.*"), all);
        assertTrue(all.matches("(?s).*\\[\\d] Parrot ❤ 100 - On Shoulder.*"), all);
        assertTrue(all.matches("(?s).*\\[\\d] Parrot ❤ 100 - In Cage at x=0, y=64, z=5.*"), all);
        assertTrue(all.matches("(?s).*\\[\\d] Parrot ❤ 100 - Unknown.*"), all);
        // Running list also copies the parrot's current custom name into the owner's record.
        assertEquals("Kiwi", record(player).getParrots().get(free.m_20148_()));
    }

    @Test
    void callByNameBringsEveryParrotOfThatName() {
        Parrot loaded = tamed(player, new BlockPos(30, 64, 30));
        Parrot unloaded = parrot(new BlockPos(-30, 64, 0));
        // This parrot is set up and then tamed by feeding, with nothing else giving it an owner,
        // before it is discarded, so only the owner's record still holds it.
        unloaded.m_6518_(level, level.m_6436_(unloaded.m_20183_()), MobSpawnType.NATURAL, null, null);
        hold(player, Items.f_42404_);
        player.interactOn(unloaded, InteractionHand.MAIN_HAND);
        unloaded.discard();
        Parrot elsewhere = tamed(player, new BlockPos(0, 64, -30));
        elsewhere.m_264318_(server.nether(), 8, 70, 8, Set.of(), 0, 0);
        // An unknown name gets exactly one reply and calls nothing.
        assertEquals(List.of("No parrot found with the name: Bob"), run("/parrot call name Bob"));

        // PARROT in capitals still matches all three parrots named Parrot, so name matching
        // ignores case.
        List<String> lines = run("/parrot call name PARROT");
        assertEquals(List.of("Parrot 'Parrot' has been called.", "Parrot 'Parrot' has been called.", "Parrot 'Parrot' has been called.",
                "Called 3 parrot(s)."), lines);
        assertEquals(player.position(), loaded.position());
        // The discarded parrot must come back from the record under its old UUID, with m_28554_
        // giving the same value as before.
        Parrot respawned = (Parrot) level.getEntity(unloaded.m_20148_());
        assertNotNull(respawned);
        assertEquals(player.position(), respawned.position());
        assertEquals(unloaded.m_28554_(), respawned.m_28554_());
        // The nether parrot must be gone from the nether and present in the player's level at the
        // player's position.
        assertNull(server.nether().getEntity(elsewhere.m_20148_()));
        assertEquals(player.position(), level.getEntity(elsewhere.m_20148_()).position());
        assertTrue(played(level, "sound").contains("parrotcage:whistle"));
    }

    @Test
    void callByIndexChecksTheIndex() {
        tamed(player, new BlockPos(20, 64, 0));
        tamed(player, new BlockPos(-20, 64, 0));
        // Index 3 is past the two parrots, while index 0 is refused by the argument's minimum of 1
        // before the command runs.
        assertEquals(List.of("Index out of bounds. You have 2 parrots."), run("/parrot call index 3"));
        assertEquals(List.of("Integer must not be less than 1, found 0"), run("/parrot call index 0"));
        // The summary is the second reply, after the line for the single called parrot.
        assertEquals("Called 1 parrot(s).", run("/parrot call index 2").get(1));
        long atPlayer = level.entities().stream().filter(e -> e instanceof Parrot && e.position().equals(player.position())).count();
        assertEquals(1, atPlayer);
    }

    @Test
    void callAllBringsTheFreeParrotsAndReportsTheOthers() {
        Parrot free = tamed(player, new BlockPos(9, 64, 9));
        tamed(player, new BlockPos(1, 64, 0)).setEntityOnShoulder(player);
        cage(tamed(player, new BlockPos(2, 64, 0)));
        // Replies are sorted before comparing, so only their content is checked, not their order.
        assertEquals(List.of("Called 1 parrot(s).", "Parrot 'Parrot' has been called.",
                "Parrot 'Parrot' is in a cage at x=0, y=64, z=5 and cannot be called.", "Parrot 'Parrot' is on your shoulder and cannot be called."),
                run("/parrot call name parrot").stream().sorted().toList());

        // The free parrot is moved away from the player again, so callAll has to bring it back.
        free.m_6034_(9, 64, 9);
        List<String> lines = run("/parrot callAll");
        // callAll sends a count, then a heading and one entry for the shoulder parrots and for the
        // caged ones, each caged entry giving the cage's position.
        assertEquals(List.of("Called 1 parrots.", "Parrots on your shoulders (could not be called):", "- Parrot",
                "Parrots in cages (could not be called):", "- Parrot (In Cage at x=0, y=64, z=5)"), lines);
        assertEquals(player.position(), free.position());
        assertTrue(played(level, "sound").contains("parrotcage:whistle_all"));
    }

    @Test
    void completionOffersNamesAndIndexes() {
        tamed(player, new BlockPos(1, 64, 0)).setCustomName(Component.m_237113_("Kiwi"));
        tamed(player, new BlockPos(2, 64, 0));
        // list is run first so that the record holds the custom name Kiwi that name completion
        // then offers.
        run("/parrot list");
        assertEquals(List.of("Kiwi", "Parrot"), suggestions("parrot call name ").stream().sorted().toList());
        // The typed prefix k matches Kiwi case-insensitively and leaves Parrot out.
        assertEquals(List.of("Kiwi"), suggestions("parrot call name k"));
        // Index completion offers one number per tamed parrot, starting at 1.
        assertEquals(List.of("1", "2"), suggestions("parrot call index ").stream().sorted().toList());
    }

    @Test
    void theConsoleIsToldAPlayerIsRequired() {
        for (String command : List.of("/parrot list", "/parrot callAll", "/parrot call index 1")) {
            server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), command);
        }
        // All three commands must refuse the console source, each with the same message.
        assertEquals(3, server.consoleLog.stream().filter(line -> line.getString().equals("A player is required to run this command here")).count());
    }
}

/*
 * Drives the parrot screen from the client side. A sneaking right-click on a tamed parrot opens
 * the screen, and the tests read the text of each rendered frame to check what is drawn and where.
 * openScreen first sets a known favourite disc, seed and thoughts, so the main tab's items, names
 * and text lines can be matched exactly. The tests also cover when no screen opens, the biomes
 * tab's sorting, marks and scrolling, and the events that close the screen.
 */
package com.galvevo.parrotcage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvevo.parrotcage.parrot.screen.ParrotGuiScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biomes;

import org.junit.jupiter.api.Test;

class ScreenTest extends GameTest {
    private static final Minecraft CLIENT = Minecraft.m_91087_();
    // The panel is 184 x 127, centred in the 427 x 240 screen; the tab buttons sit above it.
    private static final int GUI_X = (427 - 184) / 2;
    /**
     * With integer division GUI_X is 121 and GUI_Y is 56 ((240 - 127) / 2 = 113 / 2, rounded
     * down); together they give the panel's top-left corner, which every position below is offset
     * from.
     */
    private static final int GUI_Y = (240 - 127) / 2;

    /** A tamed parrot with known preferences, and its screen opened by a sneaking right-click. */
    private Parrot openScreen() {
        Parrot parrot = tamed(player, new BlockPos(1, 64, 0));
        // The preferences are overwritten after taming, so the screen shows a known disc, seed and
        // thoughts.
        preferences(parrot).setFavoriteMusicDisc(new ResourceLocation("music_disc_cat"));
        preferences(parrot).setFavoriteSeed(Items.f_42404_);
        preferences(parrot).setEncryptedThoughts("Squawk cra craa chirp. Cra cra cra... Craaa!");
        player.setShiftKeyDown(true);
        hold(player, Items.f_41852_);
        // The SUCCESS result is asserted here, so a failed open is caught before any test reads
        // the screen.
        assertEquals(InteractionResult.SUCCESS, player.interactOn(parrot, InteractionHand.MAIN_HAND));
        return parrot;
    }

    private static List<String> render(int mouseX, int mouseY) {
        // Returns the frame's drawing calls as text lines, in draw order.
        return CLIENT.renderFrame(mouseX, mouseY).lines;
    }

    /** The biome names the biomes tab draws, in order (each name is drawn twice: shadow, then text). */
    private static List<String> biomeNames(List<String> lines) {
        List<String> names = new ArrayList<>();
        for (String line : lines) {
            // Only lines ending in white are kept, which skips the shadow copy of each name.
            if (line.startsWith("text ") && line.endsWith("#FFFFFF")) {
                // Index 6 skips the six characters of the text prefix and the opening quote; the
                // name ends at the quote just before " at".
                names.add(line.substring(6, line.indexOf("\" at")));
            }
        }
        return names;
    }

    @Test
    void sneakingRightClickOpensTheScreenForTheClientsParrot() {
        Parrot parrot = openScreen();
        assertInstanceOf(ParrotGuiScreen.class, CLIENT.f_91080_);
        assertTrue(render(0, 0).stream().anyMatch(line -> line.startsWith("entity Parrot #" + parrot.m_19879_())));
    }

    @Test
    void noScreenWithoutPreferencesForAStrangerOrWithoutSneaking() {
        Parrot unset = parrot(new BlockPos(2, 64, 0));
        // tame() skips feeding, so this parrot has no preferences; the server answers in chat and
        // no screen opens.
        unset.tame(player);
        player.setShiftKeyDown(true);
        assertEquals(InteractionResult.SUCCESS, player.interactOn(unset, InteractionHand.MAIN_HAND));
        assertTrue(chat(player).contains("Parrot preferences are not set."));
        assertNull(CLIENT.f_91080_);

        // Without sneaking, even the owner's right-click opens no screen.
        Parrot parrot = tamed(player, new BlockPos(1, 64, 0));
        player.setShiftKeyDown(false);
        player.interactOn(parrot, InteractionHand.MAIN_HAND);
        // Another player sneaking on someone else's parrot gets no screen either.
        ServerPlayer stranger = join("Steve");
        stranger.setShiftKeyDown(true);
        stranger.interactOn(parrot, InteractionHand.MAIN_HAND);
        assertNull(CLIENT.f_91080_);
    }

    @Test
    void mainTabDrawsTheParrotItsFavouritesAndFriendship() {
        Parrot parrot = openScreen();
        // A long name is cut short and shown as "Captain...".
        parrot.setCustomName(Component.m_237113_("Captain Featherbeard"));
        // At level 50 the screen draws three hearts at uv 1.0,0.0 and a yellow (#FFFFFF00) bar
        // from GUI_X + 119 to GUI_X + 149; level 20 turns the bar red and level 90 turns it green.
        friendship(parrot).setFriendshipLevel(50);
        tick(1);
        List<String> lines = render(0, 0);
        String all = String.join("\n", lines);
        assertTrue(all.contains("blit parrotcage:textures/gui/parrot_main_screen.png at " + GUI_X + "," + GUI_Y), all);
        assertTrue(all.contains("item 1 minecraft:music_disc_cat"), all);
        assertTrue(all.contains("\"Music Disc:\"") && all.contains("\"C418 - cat\""), all);
        assertTrue(all.contains("item 1 minecraft:wheat_seeds") && all.contains("\"Wheat Seeds\""), all);
        assertTrue(all.contains("minecraft:textures/entity/player/"), all); // the preferred person's head
        assertTrue(all.contains("\"Captain...\""), all);
        assertEquals(3, lines.stream().filter(line -> line.contains("parrot_hearts.png") && line.contains("uv 1.0,0.0")).count());
        assertTrue(all.contains("text \"Friendship\""), all);
        assertTrue(all.contains(String.format("fill %d,%d to %d,%d colour #FFFFFF00", GUI_X + 119, GUI_Y + 16, GUI_X + 149, GUI_Y + 19)), all);
        // Only the opening words of the thoughts are checked for.
        assertTrue(all.contains("\"Squawk cra\""), all);

        friendship(parrot).setFriendshipLevel(20);
        assertTrue(String.join("\n", render(0, 0)).contains("colour #FFFF0000"));
        friendship(parrot).setFriendshipLevel(90);
        assertTrue(String.join("\n", render(0, 0)).contains("colour #FF00FF00"));

        // With the mouse at (GUI_X + 130, GUI_Y + 92), the last drawn line must be a tooltip
        // naming the parrot; with the mouse at 0,0 no tooltip is drawn.
        List<String> hovered = render(GUI_X + 130, GUI_Y + 92);
        assertTrue(hovered.get(hovered.size() - 1).startsWith("tooltip") && hovered.get(hovered.size() - 1).contains("Captain"), hovered.toString());
        assertTrue(render(0, 0).stream().noneMatch(line -> line.startsWith("tooltip")));
    }

    @Test
    void biomesTabListsEveryBiomeSortedAndScrolls() {
        Parrot parrot = openScreen();
        // After a beach visit is added, the screen is closed and reopened (the player is still
        // sneaking), so it shows the new biome.
        friendship(parrot).addVisitedBiome(Biomes.BEACH.m_135782_());
        CLIENT.m_91152_(null);
        player.interactOn(parrot, InteractionHand.MAIN_HAND);
        // The biomes tab button sits above the panel, 10 pixels over its top edge.
        CLIENT.clickMouse(GUI_X + 25, GUI_Y - 10, 0);
        List<String> lines = render(0, 0);
        assertTrue(lines.stream().anyMatch(line -> line.startsWith("text \"Visited Biomes\"")));
        List<String> names = biomeNames(lines);
        // The names must already be drawn in sorted order.
        assertEquals(names.stream().sorted().toList(), names);
        int beach = lines.indexOf(lines.stream().filter(line -> line.startsWith("text \"Beach\"") && line.endsWith("#FFFFFF")).findFirst().orElseThrow());
        // The line after each name is its mark: uv 205,30 for a visited biome such as Beach, and
        // 196,30 for one not visited, such as Badlands.
        assertTrue(lines.get(beach + 1).contains("uv 205.0,30.0"));
        int badlands = lines.indexOf(lines.stream().filter(line -> line.startsWith("text \"Badlands\"") && line.endsWith("#FFFFFF")).findFirst().orElseThrow());
        assertTrue(lines.get(badlands + 1).contains("uv 196.0,30.0"));

        // Scrolling by -3 inside the list moves it, so a different name comes first.
        CLIENT.scrollMouse(GUI_X + 50, GUI_Y + 50, -3);
        List<String> scrolled = biomeNames(render(0, 0));
        assertNotEquals(names.get(0), scrolled.get(0));

        // Pressing near the top of the scrollbar and dragging 160 pixels down, past the panel,
        // reaches the end, where the last name is Wooded Badlands.
        CLIENT.clickMouse(GUI_X + 180, GUI_Y + 40, 0);
        CLIENT.dragMouse(GUI_X + 180, GUI_Y + 200, 0, 0, 160);
        CLIENT.releaseMouse(GUI_X + 180, GUI_Y + 200, 0);
        List<String> bottom = biomeNames(render(0, 0));
        assertEquals("Wooded Badlands", bottom.get(bottom.size() - 1));
    }

    @Test
    void screenClosesOnTheInventoryKeyAndWhenTheParrotIsGoneOrDistrustful() {
        openScreen();
        // Key code 69 is E, the default inventory key, which closes the screen.
        CLIENT.pressKey(69);
        assertNull(CLIENT.f_91080_);

        Parrot parrot = openScreen();
        // Friendship dropping to 0 closes the open screen within one tick.
        friendship(parrot).setFriendshipLevel(0);
        tick(1);
        assertNull(CLIENT.f_91080_);

        Parrot other = openScreen();
        // Removing the parrot from the world also closes the screen within one tick.
        other.discard();
        tick(1);
        assertNull(CLIENT.f_91080_);
    }
}

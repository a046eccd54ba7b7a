/*
 * Checks that loading the mod leaves the game in the expected state and that the game's entry
 * points reach the mod. One test walks the registries: the 20 cage blocks and their items, the
 * five block entity types and their renderer, the sounds, the creative tab, the three capabilities
 * and the network channel. It ends by sending a packet that must open the parrot screen on the
 * client. A second test loads the common config from a temporary folder to see the default file
 * written, a valid value read and an out-of-range value replaced by the default. A third runs the
 * game's main method with a command fed on standard input.
 */
package com.galvevo.parrotcage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvevo.parrotcage.block.AbstractCageBlock;
import com.galvevo.parrotcage.block.ModBlocks;
import com.galvevo.parrotcage.packethandler.PacketHandler;
import com.galvevo.parrotcage.packethandler.pack.FriendshipSyncPacket;
import com.galvevo.parrotcage.packethandler.pack.OpenParrotGuiPacket;
import com.galvevo.parrotcage.parrot.ModCapabilities;
import com.galvevo.parrotcage.parrot.screen.ParrotGuiScreen;
import com.galvevo.parrotcage.renderer.CageBlockEntityRenderer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadingTest extends GameTest {
    /**
     * Builds an id in the mod's namespace for the registry lookups below.
     */
    private static ResourceLocation id(String path) {
        return new ResourceLocation(ParrotCage.MOD_ID, path);
    }

    @Test
    void loaderRegistersTheContentAndTheClientSetup() {
        // Five named cages, plus one modern cage for each dye colour except black: 5 + 15 = 20,
        // which the assert after the loop checks.
        List<String> cages = new ArrayList<>(List.of("basic_cage", "golden_cage", "fancy_cage", "christmas_cage", "modern_cage"));
        for (DyeColor color : DyeColor.values()) {
            if (color != DyeColor.BLACK) {
                cages.add("modern_cage_" + color.m_41065_());
            }
        }
        assertEquals(20, cages.size());
        for (String name : cages) {
            // For each cage, the block and the item under the same id must point at each other,
            // the block must use the compared render type, and the item must have a has_parrot
            // property.
            Block block = assertInstanceOf(AbstractCageBlock.class, ForgeRegistries.BLOCKS.getValue(id(name)));
            BlockItem item = assertInstanceOf(BlockItem.class, ForgeRegistries.ITEMS.getValue(id(name)));
            assertSame(block, item.m_40614_());
            assertSame(item, block.m_5456_());
            assertSame(RenderType.m_110463_(), ItemBlockRenderTypes.getChunkRenderType(block.m_49966_()));
            assertNotNull(ItemProperties.getProperty(item, new ResourceLocation("has_parrot")));
        }

        // Each of the five block entity types is created at the origin with its block's default
        // state, so the client's dispatcher can be asked which renderer draws it.
        Map<String, Block> entityBlocks = Map.of("basic_cage_block_entity", ModBlocks.BASIC_CAGE.get(),
                "golden_cage_block_entity", ModBlocks.GOLDEN_CAGE.get(), "fancy_cage_block_entity", ModBlocks.FANCY_CAGE.get(),
                "christmas_cage_block_entity", ModBlocks.CHRISTMAS_CAGE.get(), "modern_cage_block_entity", ModBlocks.MODERN_CAGE.get());
        entityBlocks.forEach((name, block) -> {
            BlockEntityType<?> type = ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(id(name));
            var blockEntity = type.create(BlockPos.ZERO, block.m_49966_());
            assertInstanceOf(CageBlockEntityRenderer.class, Minecraft.m_91087_().getBlockEntityRenderDispatcher().getRenderer(blockEntity));
        });

        for (String sound : List.of("opening", "christmas_opening", "closing", "christmas_closing", "discovery", "release",
                "capture", "captured", "capture_glass", "friendship_acquired", "whistle", "whistle_all")) {
            // The sound name is passed as the failure message, so a missing registration is named
            // in the report.
            assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(id(sound)), sound);
        }
        assertNotNull(ForgeRegistries.get(Registries.f_279569_).getValue(id("parrot_tab")));

        for (Capability<?> capability : List.of(ModCapabilities.FRIENDSHIP, ModCapabilities.PARROT_PREFERENCES, ModCapabilities.PARROT_COUNT_CAPABILITY)) {
            assertTrue(capability.isRegistered());
        }

        assertEquals(id("main"), PacketHandler.CHANNEL.getName());
        // For the broadcast, the test only checks that no exception is thrown.
        PacketHandler.broadcast(new FriendshipSyncPacket(UUID.randomUUID(), 5, Set.of(), Set.of()));
        // The packet carries the player's own UUID; once the client receives it, its current
        // screen must be the parrot screen, as checked next.
        PacketHandler.sendToPlayer(new OpenParrotGuiPacket(-1, null, null, player.m_20148_(), null, null, null), player);
        assertInstanceOf(ParrotGuiScreen.class, Minecraft.m_91087_().f_91080_);
    }

    @Test
    void commonConfigIsReadFromItsFileAndOutOfRangeValuesFallBack(@TempDir Path dir) throws IOException {
        Path file = dir.resolve("parrotcage-common.toml");
        try {
            // Loading from the empty temporary folder writes the file with its defaults and
            // comments, which are read back next.
            ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, dir);
            String written = Files.readString(file);
            assertTrue(written.contains("Max_Tame_Count = 3") && written.contains("#Maximum number of parrots a player can tame."), written);

            // A file that sets only this key, to 5, which is within range, is read as 5.
            Files.writeString(file, "[\"Friendship Settings\"]\nMax_Tame_Count = 5\n");
            ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, dir);
            assertEquals(5, ModConfiguration.MAX_TAME.get());

            // 99 lies outside the allowed range, so loading falls back to the default of 3.
            Files.writeString(file, "[\"Friendship Settings\"]\nMax_Tame_Count = 99\n");
            ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, dir);
            assertEquals(3, ModConfiguration.MAX_TAME.get());
        } finally {
            // Reloads from the normal config folder whatever the outcome, so later tests don't see
            // the temporary values.
            ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, FMLPaths.CONFIGDIR.get());
        }
    }

    @Test
    void theStartRunsAPlayersCommandFromStandardInput() throws IOException {
        // The real streams are kept and restored in finally, so later tests keep normal console
        // input and output.
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            System.setIn(new ByteArrayInputStream("/parrot list\n".getBytes(StandardCharsets.UTF_8)));
            // Autoflush is on, so everything printed is already in the buffer when the assert
            // reads it after main returns.
            System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
            Main.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        // The whole output, trimmed, must be exactly this single reply to the one command line fed
        // in.
        assertEquals("You have no tamed parrots.", printed.toString(StandardCharsets.UTF_8).strip());
    }
}

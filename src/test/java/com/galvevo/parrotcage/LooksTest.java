/*
 * Checks what the client shows for cages: the creative tab's contents and its icon, which changes
 * with the clock; a parrot drawn inside a placed cage and reacting to a jukebox; and the colours
 * and names of cage items and blocks. withParrot builds a cage item carrying parrot data with a
 * chosen variant. draw clears the entity dispatcher's record before rendering one block entity, so
 * each call returns only what that render drew.
 */
package com.galvevo.parrotcage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvevo.parrotcage.block.ModBlocks;
import com.galvevo.parrotcage.item.ModCreativeTab;

import java.util.ArrayList;
import java.util.List;
import java.util.function.LongSupplier;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.minecraftforge.registries.RegistryObject;

import com.mojang.blaze3d.vertex.PoseStack;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class LooksTest extends GameTest {
    private static final Minecraft CLIENT = Minecraft.m_91087_();
    private static final BlockPos CAGE = new BlockPos(0, 64, 0);

    /**
     * Stores the variant under a ParrotData tag in the stack's tag; the has_parrot property, the
     * item colours and the tab icon's data are all checked against this layout.
     */
    private static ItemStack withParrot(Block cage, int variant) {
        ItemStack stack = new ItemStack(cage);
        CompoundTag data = new CompoundTag();
        data.m_128405_("Variant", variant);
        stack.m_41784_().m_128365_("ParrotData", data);
        return stack;
    }

    /** Draws the client's copy of the cage half at pos and returns what the entity dispatcher drew. */
    private List<EntityRenderDispatcher.Rendered> draw(BlockPos pos) {
        EntityRenderDispatcher entities = CLIENT.getEntityRenderDispatcher();
        // Cleared first because the dispatcher's list collects entries across renders.
        entities.rendered.clear();
        // Renders whatever block entity the client's level holds at pos, with a partial tick of 0.
        CLIENT.getBlockEntityRenderDispatcher().render(CLIENT.f_91073_.m_7702_(pos), 0.0F, new PoseStack(), null);
        return entities.rendered;
    }

    @Test
    void creativeTabListsTheCagesAndAnimatesItsIcon() {
        CreativeModeTab tab = ModCreativeTab.PARROT_TAB.get();
        assertEquals("Parrot Cages", tab.getDisplayName().getString());
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(true));
        // In the tab the modern cage comes before the Christmas cage, and the coloured modern
        // cages follow in their list order.
        List<Block> expected = new ArrayList<>(List.of(ModBlocks.BASIC_CAGE.get(), ModBlocks.GOLDEN_CAGE.get(),
                ModBlocks.FANCY_CAGE.get(), ModBlocks.MODERN_CAGE.get(), ModBlocks.CHRISTMAS_CAGE.get()));
        ModBlocks.MODERN_COLORED_CAGES.stream().map(RegistryObject::get).forEach(expected::add);
        assertEquals(expected.stream().map(Block::m_5456_).toList(), tab.getDisplayItems().stream().map(ItemStack::m_41720_).toList());

        // The clock is replaced by one that reads now[0], and finally restores it, so other tests
        // see real time.
        LongSupplier clock = Util.timeSource;
        long[] now = {5_000_000_000L};
        Util.timeSource = () -> now[0];
        try {
            // Each pass moves the clock one second ahead. The icon must step to the next cage in
            // tab order while its parrot variant cycles through 0 to 4, so at second 6 the seventh
            // cage is expected with variant 1.
            for (int second = 0; second < 7; second++) {
                ItemStack icon = tab.m_40787_();
                assertSame(expected.get(second).m_5456_(), icon.m_41720_());
                assertEquals(second % 5, icon.m_41783_().m_128469_("ParrotData").m_128451_("Variant"));
                now[0] += 1_000_000_000L;
            }
        } finally {
            Util.timeSource = clock;
        }
    }

    @Test
    void cagedParrotIsDrawnFromTheLowerHalfAndDancesToAJukebox() {
        // The stone below gives the click a surface, so the cage is placed on top of it, at CAGE.
        level.setBlockAndUpdate(CAGE.m_7495_(), Blocks.STONE.m_49966_());
        player.setYRot(0.0F); // facing south
        player.m_21008_(InteractionHand.MAIN_HAND, withParrot(ModBlocks.BASIC_CAGE.get(), 1));
        click(player, CAGE.m_7495_(), Direction.UP);
        // One tick passes before drawing, so the client has the placed block entity.
        tick(1);

        List<EntityRenderDispatcher.Rendered> drawn = draw(CAGE);
        assertEquals(1, drawn.size());
        Parrot parrot = assertInstanceOf(Parrot.class, drawn.get(0).entity());
        // The parrot is drawn at the block's horizontal centre, 0.47 up, and turned 180 degrees
        // after being placed while the player faced south.
        assertEquals(new Vector3f(0.5F, 0.47F, 0.5F), drawn.get(0).translation());
        assertEquals(180.0, Math.toDegrees(drawn.get(0).rotation().angle()), 0.01);
        assertFalse(parrot.isPartyParrot());
        // The upper half draws nothing, so each cage draws its parrot only once.
        assertTrue(draw(CAGE.m_7494_()).isEmpty());
        tick(200); // the client's time moves with the server's, and the head turns
        assertNotEquals(0.0F, ((Parrot) draw(CAGE).get(0).entity()).f_20885_);

        // The jukebox stands three blocks east of the cage, at the same height.
        BlockPos jukebox = CAGE.offset(3, 0, 0);
        level.setBlockAndUpdate(jukebox, Blocks.f_50131_.m_49966_());
        ((JukeboxBlockEntity) level.m_7702_(jukebox)).setTheItem(new ItemStack(Items.MUSIC_DISC_CAT));
        // One tick after the disc goes in, the caged parrot must be dancing and must have recorded
        // this jukebox's position.
        tick(1);
        Parrot dancer = (Parrot) draw(CAGE).get(0).entity();
        assertTrue(dancer.isPartyParrot());
        assertEquals(jukebox, dancer.getJukebox());
    }

    @Test
    void cageItemsShowTheirParrotAndColours() {
        Block basic = ModBlocks.BASIC_CAGE.get();
        Block red = ModBlocks.MODERN_COLORED_CAGES.get(DyeColor.RED.getId()).get();
        var hasParrot = net.minecraft.client.renderer.item.ItemProperties.getProperty(basic.m_5456_(), new ResourceLocation("has_parrot"));
        // The has_parrot property reads 1 for a cage with parrot data and 0 for one without,
        // whatever the variant.
        assertEquals(1.0F, hasParrot.m_141951_(withParrot(basic, 0), null, null, 0));
        assertEquals(0.0F, hasParrot.m_141951_(new ItemStack(basic), null, null, 0));

        // Tint layer 1 takes a colour for the stored variant (variant 2 gives 0xA7E30D); layer 0,
        // and layer 1 on a cage with no parrot, stay white.
        assertEquals(0xA7E30D, CLIENT.getItemColors().getColor(withParrot(basic, 2), 1));
        assertEquals(0xFFFFFF, CLIENT.getItemColors().getColor(withParrot(basic, 2), 0));
        assertEquals(0xFFFFFF, CLIENT.getItemColors().getColor(new ItemStack(basic), 1));
        // On a coloured modern cage, layer 0 takes the dye's colour and layer 3 a fixed grey; the
        // placed block tints index 0 with the dye and leaves index 1 white.
        assertEquals(DyeColor.RED.m_41071_(), CLIENT.getItemColors().getColor(withParrot(red, 4), 0));
        assertEquals(0xCCCCCC, CLIENT.getItemColors().getColor(withParrot(red, 4), 3));
        assertEquals(DyeColor.RED.m_41071_(), CLIENT.m_91298_().getColor(red.m_49966_(), null, null, 0));
        assertEquals(0xFFFFFF, CLIENT.m_91298_().getColor(red.m_49966_(), null, null, 1));

        assertEquals("Red Modern Cage", new ItemStack(red).m_41786_().getString());
    }
}

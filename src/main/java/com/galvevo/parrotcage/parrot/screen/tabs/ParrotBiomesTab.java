/*
 * Draws a scrollable, name-sorted list of every biome in the current world's biome registry and
 * marks each row visited or not by checking its id against the parrot's visited set, then draws a
 * scrollbar handle beside it. currentScroll is a 0..1 fraction shared by all the handlers:
 * mouseScrolled and mouseDragged write it, and render reads it to offset the rows and to place the
 * handle. isScrolling is set by a left click on the scrollbar track and cleared on left release,
 * and only while it is true does dragging move the list. totalLines is refreshed on each render
 * and read by mouseScrolled, so before the first render it is 0 and wheel scrolling does nothing.
 */
package com.galvevo.parrotcage.parrot.screen.tabs;

import com.galvevo.booklinggear.util.tab.AbstractTab;
import com.galvevo.booklinggear.util.tab.TabbedScreen;
import com.galvevo.parrotcage.parrot.screen.ParrotData;
import com.galvevo.parrotcage.parrot.screen.ParrotGuiUtils;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.biome.Biome;

public class ParrotBiomesTab extends AbstractTab {
    private static final ResourceLocation PARROT_BIOME_GUI_TEXTURE = new ResourceLocation("parrotcage", "textures/gui/parrot_biome_screen.png");
    private static final ResourceLocation TAB_ICON = new ResourceLocation("parrotcage", "textures/gui/parrot_biome_tab.png");

    private final ParrotData parrotData;
    /**
     * True from a left click on the track until a left release; it gates mouseDragged and picks
     * the handle's texture column.
     */
    private boolean isScrolling = false;
    /**
     * Fraction of the scrollable height, where 0 is the top of the list and 1 is the bottom.
     */
    private float currentScroll = 0.0f;
    /**
     * Row count from the last renderBiomeList, cached so mouseScrolled can size its scroll step
     * without reading the registry.
     */
    private int totalLines;

    public ParrotBiomesTab(TabbedScreen parentScreen, ParrotData parrotData) {
        super(parentScreen);
        this.parrotData = parrotData;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        int guiX = parentScreen.getGuiX();
        int guiY = parentScreen.getGuiY();
        int guiWidth = parentScreen.getGuiWidth();
        int guiHeight = parentScreen.getGuiHeight();

        // The background comes first so the list and the handle are drawn over it.
        guiGraphics.m_280411_(PARROT_BIOME_GUI_TEXTURE, guiX, guiY, guiWidth, guiHeight, 0, 0, guiWidth, guiHeight, 256, 256);
        renderBiomeList(guiGraphics);
        renderScrollbar(guiGraphics);
    }

    private void renderBiomeList(GuiGraphics guiGraphics) {
        Set<ResourceLocation> visitedBiomes = parrotData.getVisitedBiomes();
        // Throws NullPointerException when the client's f_91073_ is null, so this tab can only
        // render while that field is set.
        Registry<Biome> biomeRegistry = Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_9598_().m_175515_(Registries.f_256952_);
        // The registry keys are copied into a new list so that sorting them by display name leaves
        // the registry untouched.
        List<ResourceKey<Biome>> allBiomeKeys = new ArrayList<>(biomeRegistry.m_214010_());
        allBiomeKeys.sort(Comparator.comparing(biomeKey -> ParrotGuiUtils.getBiomeName(biomeKey.m_135782_())));

        int guiX = parentScreen.getGuiX();
        int guiY = parentScreen.getGuiY();
        Font font = parentScreen.getMinecraft().f_91065_.m_93082_();

        int listX1 = guiX + 10;
        // The list area is 166 by 92 pixels, from offset (10, 32) to (176, 124) inside the GUI.
        int listY1 = guiY + 29 + 3;
        int listX2 = guiX + 176;
        int listY2 = guiY + 126 - 2;
        int listWidth = listX2 - listX1;
        int listHeight = listY2 - listY1;

        int lineHeight = font.f_92710_ + 2;
        this.totalLines = allBiomeKeys.size();
        int totalContentHeight = this.totalLines * lineHeight;
        // With a line height of 11 and 60 biomes, the content is 660 pixels tall and 568 of them
        // are scrollable.
        int totalScrollableHeight = Math.max(0, totalContentHeight - listHeight);

        // When every row fits, the offset is reset to the top; otherwise it is clamped in case a
        // stale value has fallen outside 0..1.
        if (totalScrollableHeight == 0) {
            currentScroll = 0.0f;
        } else {
            currentScroll = Mth.m_14036_(currentScroll, 0.0f, 1.0f);
        }

        String title = "Visited Biomes";
        int titleWidth = font.m_92895_(title);
        int titleX = listX1 + (listWidth - titleWidth) / 2;
        // The title is centred over the list's width and sits above the list's top edge.
        int titleY = listY1 - font.f_92710_ - 7;
        guiGraphics.m_280056_(font, title, titleX, titleY, 0x4B4B4B, false);

        ParrotGuiUtils.enableScissor(listX1, listY1, listX2, listY2);
        // At currentScroll 0.5 with 568 scrollable pixels, the first row starts 284 pixels above
        // the top of the list.
        int y = listY1 - (int)(currentScroll * totalScrollableHeight);
        for (int i = 0; i < this.totalLines; ++i) {
            int lineY = y + i * lineHeight;
            // Only rows that overlap the list area are drawn, and the scissor region trims any row
            // that is partly outside it.
            if (lineY + lineHeight >= listY1 && lineY <= listY2) {
                ResourceKey<Biome> biomeKey = allBiomeKeys.get(i);
                String biomeName = ParrotGuiUtils.getBiomeName(biomeKey.m_135782_());
                boolean visited = visitedBiomes.contains(biomeKey.m_135782_());
                int shadowColor = 0xB29A75;
                int mainColor = 0xFFFFFF;

                // The shadow copy is drawn one pixel right and down first, so the white text drawn
                // next sits on top of it.
                guiGraphics.m_280056_(font, biomeName, listX1 + 5 + 1, lineY + 1, shadowColor, false);
                guiGraphics.m_280056_(font, biomeName, listX1 + 5, lineY, mainColor, false);

                // Checkmark/X icon
                int checkmarkWidth = 8;
                int checkmarkHeight = 6;
                int padding = 5;
                int checkmarkX = listX2 - padding - checkmarkWidth;
                // The icon is centred vertically in its row; with a line height of 11 it sits 2
                // pixels below the row's top.
                int checkmarkY = lineY + (lineHeight - checkmarkHeight) / 2;

                // UVs within the texture for the visited and not-visited icons
                float textureU = visited ? 205.0f : 196.0f; // u-position within the atlas
                float textureV = 30.0f;

                int textureWidth = 256;  // Dimensions of the texture atlas
                int textureHeight = 256;

                RenderSystem.setShaderTexture(0, PARROT_BIOME_GUI_TEXTURE);
                guiGraphics.m_280411_(PARROT_BIOME_GUI_TEXTURE, checkmarkX, checkmarkY, checkmarkWidth, checkmarkHeight, textureU, textureV, checkmarkWidth, checkmarkHeight, textureWidth, textureHeight);
            }
        }
        // Ends the clip region opened before the loop, so the scrollbar drawn afterwards is not
        // trimmed to the list area.
        ParrotGuiUtils.disableScissor();
    }

    private void renderScrollbar(GuiGraphics guiGraphics) {
        int guiX = parentScreen.getGuiX();
        int guiY = parentScreen.getGuiY();

        int scrollbarX1 = guiX + 178;
        int scrollbarY1 = guiY + 29;
        int scrollbarWidth = 6;
        int scrollbarHeight = 98;
        int handleHeight = 27;

        // The handle can travel 98 - 27 = 71 pixels, and at currentScroll 0.5 its top sits 35
        // pixels down the track.
        int maxHandleY = scrollbarY1 + scrollbarHeight - handleHeight;
        
        int handleY = scrollbarY1 + (int)(currentScroll * (scrollbarHeight - handleHeight));
        // The clamp keeps the handle inside the track.
        handleY = Mth.m_14045_(handleY, scrollbarY1, maxHandleY);

        // The handle uses a different texture column while it is being dragged.
        float textureU = isScrolling ? 202.0f : 196.0f;
        float textureV = 1.0f;
        int textureHandleWidth = 6;
        int textureHandleHeight = 27;
        int textureWidth = 256;
        int textureHeight = 256;

        guiGraphics.m_280411_(PARROT_BIOME_GUI_TEXTURE, scrollbarX1, handleY, scrollbarWidth, handleHeight, textureU, textureV, textureHandleWidth, textureHandleHeight, textureWidth, textureHeight);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        int guiX = parentScreen.getGuiX();
        int guiY = parentScreen.getGuiY();

        if (button == 0) {
            int scrollbarX1 = guiX + 178;
            int scrollbarY1 = guiY + 29;
            int scrollbarX2 = guiX + 183;
            int scrollbarY2 = guiY + 126;

            // The hit box covers the track from x offset 178 to 183 and y offset 29 to 126 inside
            // the GUI; a click there is consumed and starts dragging.
            if (mouseX >= scrollbarX1 && mouseX <= scrollbarX2 && mouseY >= scrollbarY1 && mouseY <= scrollbarY2) {
                isScrolling = true;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        if (button == 0) {
            isScrolling = false;
        }
        // Returns false even after clearing the flag, so the release is not consumed here.
        return false;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalDelta, double verticalDelta) {
        int lineHeight = parentScreen.getMinecraft().f_91065_.m_93082_().f_92710_ + 2;
        int totalContentHeight = this.totalLines * lineHeight;
        int listHeight = 97;
        int totalScrollableHeight = Math.max(0, totalContentHeight - listHeight);

        if (totalScrollableHeight > 0) {
            // One step of verticalDelta moves 10 pixels of content, converted into a fraction; the
            // amount is subtracted, so a positive delta moves toward the top. With 568 scrollable
            // pixels the step is about 0.0176.
            float scrollAmount = (float) verticalDelta * 10.0f / totalScrollableHeight;
            currentScroll = Mth.m_14036_(currentScroll - scrollAmount, 0.0f, 1.0f);
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        // Only handle dragging if the scrollbar was initially clicked
        if (isScrolling) {
            int guiY = parentScreen.getGuiY();
            int scrollbarY1 = guiY + 29;
            // The same track and handle sizes as renderScrollbar draws, so the handle follows the
            // cursor
            int scrollbarHeight = 98;
            int handleHeight = 27;

            // Calculate the total scrollable distance for the handle
            float scrollRange = scrollbarHeight - handleHeight;

            // Calculate the new scroll value based on mouse Y position
            // (current mouse Y - scrollbar start Y - half of handle height) / scrollable range
            currentScroll = (float) (mouseY - scrollbarY1 - (handleHeight / 2)) / scrollRange;

            // Clamp the scroll value between 0.0 and 1.0
            currentScroll = Mth.m_14036_(currentScroll, 0.0f, 1.0f);

            return true;
        }
        return false;
    }

    @Override
    public ResourceLocation getTabIcon() {
        return TAB_ICON;
    }
}

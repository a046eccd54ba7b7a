/*
 * Draws the main tab of a parrot screen: a background, a favourite record row, a favourite food
 * row, a preferred-person head, the parrot model, its name and hearts, a friendship bar and a
 * short thoughts text. render calls one helper per part in a fixed order, and each part is placed
 * at fixed offsets from the parent screen's GUI origin. Text helpers wrap their text through
 * ParrotGuiUtils.splitAndTrimText and store three things in fields: the text's screen rectangle,
 * whether it was shortened, and the untrimmed string. renderTooltips runs last and reads those
 * fields, so the full text appears as a tooltip only when the cursor is over a shortened text.
 */
package com.galvevo.parrotcage.parrot.screen.tabs;

import com.galvevo.booklinggear.util.tab.AbstractTab;
import com.galvevo.booklinggear.util.tab.TabbedScreen;
import com.galvevo.parrotcage.parrot.ModCapabilities;
import com.galvevo.parrotcage.parrot.screen.ParrotData;
import com.galvevo.parrotcage.parrot.screen.ParrotGuiUtils;
import com.galvevo.parrotcage.util.FavoriteItemRenderInfo;

import java.awt.Rectangle;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.RecordItem;

public class ParrotMainTab extends AbstractTab {
    private static final ResourceLocation PARROT_GUI_TEXTURE = 
        new ResourceLocation("parrotcage", "textures/gui/parrot_main_screen.png");
    /**
     * Sampled as a 31 by 9 sheet with three 9-pixel sprites starting at u 1, 11 and 21, chosen per
     * heart in renderParrotInfo.
     */
    private static final ResourceLocation HEART_ICONS = 
        new ResourceLocation("parrotcage", "textures/gui/parrot_hearts.png");
    private static final ResourceLocation TAB_ICON = 
        new ResourceLocation("parrotcage", "textures/gui/parrot_main_tab.png");
    
    /**
     * Source of every item stack, skin, thoughts string and entity shown here; it is read again on
     * every frame.
     */
    private final ParrotData parrotData;
    /**
     * The thoughts, record, food and name texts each get three fields: area, trimmed flag and full
     * text. The render helpers write them and renderTooltips reads them. The areas start out null,
     * and renderTooltips checks for that.
     */
    private Rectangle thoughtsTextArea;
    private boolean thoughtsTextWasTrimmed;
    private String fullThoughtsText;
    private Rectangle favoriteRecordTextArea;
    private boolean favoriteRecordTextWasTrimmed;
    private String fullFavoriteRecordText;
    private Rectangle favoriteFoodTextArea;
    private boolean favoriteFoodTextWasTrimmed;
    private String fullFavoriteFoodText;
    private Rectangle parrotNameTextArea;
    private boolean parrotNameWasTrimmed;
    private String fullParrotName;
    
    public ParrotMainTab(TabbedScreen parentScreen, ParrotData parrotData) {
        super(parentScreen);
        this.parrotData = parrotData;
    }
    
    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Every position below is an offset from this origin, so moving the screen moves all parts
        // together.
        int guiX = parentScreen.getGuiX();
        int guiY = parentScreen.getGuiY();
        int guiWidth = parentScreen.getGuiWidth();
        int guiHeight = parentScreen.getGuiHeight();
        
        // The background goes first so that everything drawn after it appears on top.
        guiGraphics.m_280218_(PARROT_GUI_TEXTURE, guiX, guiY, 0, 0, guiWidth, guiHeight);
        
        // For the record row the area is 101 by 21. The icon lands at (guiX + 12, guiY + 20), and
        // the text column is (guiX + 108) - 5 - (guiX + 12 + 21) = 70 wide.
        FavoriteItemRenderInfo recordRenderInfo = renderFavoriteItem(
            guiGraphics, 
            parrotData.getMusicDiscStack(), 
            guiX + 7,
            guiY + 18,
            guiX + 108,
            guiY + 39
        );
        // A null result means the stack was empty and nothing was drawn. Only a non-null result
        // updates the record fields used for tooltips.
        if (recordRenderInfo != null) {
            this.favoriteRecordTextArea = recordRenderInfo.textArea;
            this.favoriteRecordTextWasTrimmed = recordRenderInfo.textWasTrimmed;
            this.fullFavoriteRecordText = recordRenderInfo.fullText;
        }
        
        // The food row works like the record row. The area is 22 high, so the icon sits at guiY +
        // 59, and the text column is 72 wide.
        FavoriteItemRenderInfo foodRenderInfo = renderFavoriteItem(
            guiGraphics, 
            parrotData.getSeedStack(), 
            guiX + 6,
            guiY + 56,
            guiX + 109,
            guiY + 78
        );
        if (foodRenderInfo != null) {
            this.favoriteFoodTextArea = foodRenderInfo.textArea;
            this.favoriteFoodTextWasTrimmed = foodRenderInfo.textWasTrimmed;
            this.fullFavoriteFoodText = foodRenderInfo.fullText;
        }
        
        renderPreferredPerson(
            guiGraphics,
            guiX + 6,
            guiY + 92,
            guiX + 29,
            guiY + 115
        );
        
        renderParrotEntity(guiGraphics, mouseX, mouseY);
        
        renderParrotInfo(guiGraphics);
        
        renderFriendshipBar(guiGraphics);
        
        renderParrotThoughts(guiGraphics);
        
        // Tooltips are handled last so they use the areas and trim flags set earlier in this same
        // frame.
        renderTooltips(mouseX, mouseY);
    }
    
    private FavoriteItemRenderInfo renderFavoriteItem(GuiGraphics guiGraphics, ItemStack itemStack, 
                                                     int areaX1, int areaY1, int areaX2, int areaY2) {
        // When m_41619_ returns true, nothing is drawn and null is returned, so the caller keeps
        // its fields unchanged.
        if (!itemStack.m_41619_()) {
            int areaHeight = areaY2 - areaY1;
            int padding = 5;
            
            int itemX = areaX1 + padding;
            // This centres the 16-pixel icon vertically; in a 21-high area, (21 - 16) / 2 gives a
            // 2-pixel offset.
            int itemY = areaY1 + (areaHeight - 16) / 2;
            
            Font font = parentScreen.getMinecraft().f_91065_.m_93082_();
            
            guiGraphics.m_280480_(itemStack, itemX, itemY);
            
            // The text starts 5 pixels right of the 16-pixel icon and stops one padding short of
            // areaX2.
            int textAreaWidth = areaX2 - padding - (itemX + 16 + 5);
            
            ParrotGuiUtils.SplitTextResult result = getItemDescriptionLines(itemStack, textAreaWidth);
            List<FormattedCharSequence> lines = result.lines;
            boolean textWasTrimmed = result.wasTrimmed;
            
            Component fullTextComponent = getItemFullText(itemStack);
            String fullText = fullTextComponent.getString();
            
            int textX = itemX + 16 + 5;
            // This centres the text block on the icon and then moves it down 1 pixel. With two
            // lines taller than the icon, the result goes above itemY.
            int textY = itemY + (16 - lines.size() * font.f_92710_) / 2 + 1;
            int textHeight = lines.size() * font.f_92710_;
            // The rectangle uses the full column width rather than each line's width, so hovering
            // anywhere beside a short line still counts.
            Rectangle textArea = new Rectangle(textX, textY, textAreaWidth, textHeight);
            
            int shadowColor = 0xB29A75;
            int mainColor = 0xFFFFFF;
            
            for (FormattedCharSequence line : lines) {
                // The shadow is drawn one pixel down and right before the white text, so the white
                // text covers it.
                guiGraphics.m_280649_(font, line, textX + 1, textY + 1, shadowColor, false);
                guiGraphics.m_280649_(font, line, textX, textY, mainColor, false);
                textY += font.f_92710_;
            }
            
            return new FavoriteItemRenderInfo(textArea, textWasTrimmed, fullText);
        }
        return null;
    }
    
    private ParrotGuiUtils.SplitTextResult getItemDescriptionLines(ItemStack itemStack, int maxWidth) {
        Font font = parentScreen.getMinecraft().f_91065_.m_93082_();
        Component fullText = getItemFullText(itemStack);
        // The text is limited to two lines, and the result's wasTrimmed flag later decides whether
        // a tooltip is offered.
        int maxLines = 2;
        return ParrotGuiUtils.splitAndTrimText(font, fullText, maxWidth, maxLines);
    }
    
    private void renderPreferredPerson(GuiGraphics guiGraphics, int areaX1, int areaY1, int areaX2, int areaY2) {
        // The head is drawn only when both the skin and the profile are present, although only the
        // skin is used for drawing.
        if (parrotData.getPreferredPersonSkin() != null && parrotData.getPreferredPersonProfile() != null) {
            int areaWidth = areaX2 - areaX1;
            int areaHeight = areaY2 - areaY1;
            // For the 23 by 23 area passed from render, headSize is 23 and both centring offsets
            // are 0. In a non-square area the head is centred along the longer side.
            int headSize = Math.min(areaWidth, areaHeight);
            int headX = areaX1 + (areaWidth - headSize) / 2;
            int headY = areaY1 + (areaHeight - headSize) / 2;
            
            // Face layer of the skin
            guiGraphics.m_280411_(parrotData.getPreferredPersonSkin(), 
                headX, headY, 
                headSize, headSize,
                8.0F, 8.0F, 8, 8, 64, 64);
            
            // Hat overlay layer of the skin
            guiGraphics.m_280411_(parrotData.getPreferredPersonSkin(), 
                headX, headY, 
                headSize, headSize,
                40.0F, 8.0F, 8, 8, 64, 64);
        }
    }
    
    private void renderParrotThoughts(GuiGraphics guiGraphics) {
        String thoughts = parrotData.getEncryptedThoughts();
        // A null or empty string draws nothing and sets none of the thoughts fields.
        if (thoughts == null || thoughts.isEmpty()) {
            return;
        }
        
        int guiX = parentScreen.getGuiX();
        int guiY = parentScreen.getGuiY();
        Font font = parentScreen.getMinecraft().f_91062_;
        
        int areaX1 = guiX + 36;
        int areaY1 = guiY + 94;
        int areaWidth = 72;
        
        // Lines wrap at 68 pixels, which leaves 2 pixels of margin on each side of the 72-pixel
        // area.
        ParrotGuiUtils.SplitTextResult result = getThoughtsLines(thoughts, areaWidth - 4);
        List<FormattedCharSequence> lines = result.lines;
        this.thoughtsTextWasTrimmed = result.wasTrimmed;
        this.fullThoughtsText = thoughts;
        
        // The lines are centred vertically in a 20-pixel band starting at guiY + 94.
        int textY = areaY1 + (20 - lines.size() * font.f_92710_) / 2;
        int textHeight = lines.size() * font.f_92710_;
        int textX = areaX1 + 2;
        // The hover rectangle starts at areaX1 + 2 and is 68 wide, while the lines themselves are
        // centred across the full 72 pixels.
        this.thoughtsTextArea = new Rectangle(textX, textY, areaWidth - 4, textHeight);
        
        int shadowColor = 0xB29A75;
        int mainColor = 0xFFFFFF;
        
        for (FormattedCharSequence line : lines) {
            int textWidth = font.m_92724_(line);
            // For example, a 40-pixel line starts at areaX1 + (72 - 40) / 2 = areaX1 + 16.
            int textXCentered = areaX1 + (areaWidth - textWidth) / 2;
            
            guiGraphics.m_280649_(font, line, textXCentered + 1, textY + 1, shadowColor, false);
            guiGraphics.m_280649_(font, line, textXCentered, textY, mainColor, false);
            
            textY += font.f_92710_;
        }
    }
    
    private ParrotGuiUtils.SplitTextResult getThoughtsLines(String thoughts, int maxWidth) {
        Font font = parentScreen.getMinecraft().f_91062_;
        
        Component thoughtsComponent = Component.m_237113_(thoughts);
        
        int maxLines = 2;
        return ParrotGuiUtils.splitAndTrimText(font, thoughtsComponent, maxWidth, maxLines);
    }
    
    private void renderParrotEntity(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        Parrot parrotEntity = parrotData.getParrotEntity();
        
        if (parrotEntity == null) {
            return;
        }
        
        int guiX = parentScreen.getGuiX();
        int guiY = parentScreen.getGuiY();
        
        int areaX1 = guiX + 118;
        int areaY1 = guiY + 25;
        int areaX2 = guiX + 182;
        int areaY2 = guiY + 83;
        
        int areaHeight = areaY2 - areaY1;
        // The area is 58 high, so the scale is (int) 52.2 = 52.
        int parrotScale = (int)(areaHeight * 0.9);
        
        InventoryScreen.m_274545_(guiGraphics, 
            areaX1, areaY1, 
            areaX2, areaY2, 
            parrotScale,
            0.0F,
            mouseX, mouseY,
            parrotEntity);
    }
    
    private void renderParrotInfo(GuiGraphics guiGraphics) {
        Parrot parrotEntity = parrotData.getParrotEntity();
        if (parrotEntity == null) {
            return;
        }
        
        int guiX = parentScreen.getGuiX();
        int guiY = parentScreen.getGuiY();
        Font font = parentScreen.getMinecraft().f_91065_.m_93082_();
        
        int nameAreaX1 = guiX + 119;
        int nameAreaY1 = guiY + 89;
        int nameAreaX2 = guiX + 179;
        int nameAreaY2 = guiY + 98;
        int nameAreaWidth = nameAreaX2 - nameAreaX1;
        
        // When m_8077_ is false, the literal "Parrot" is shown instead of m_7770_.
        Component parrotNameComponent = parrotEntity.m_8077_() 
            ? parrotEntity.m_7770_() 
            : Component.m_237113_("Parrot");
        // This throws if m_7770_ returned null, before anything from this method is drawn.
        this.fullParrotName = Objects.requireNonNull(parrotNameComponent).getString();
        
        int maxLines = 1;
        // The name is limited to one line, so a long name is shortened and gets a hover tooltip
        // with the full name.
        ParrotGuiUtils.SplitTextResult result = ParrotGuiUtils.splitAndTrimText(font, parrotNameComponent, nameAreaWidth, maxLines);
        List<FormattedCharSequence> lines = result.lines;
        this.parrotNameWasTrimmed = result.wasTrimmed;
        
        // The name is centred in the 9-pixel-high band between guiY + 89 and guiY + 98.
        int textY = nameAreaY1 + (nameAreaY2 - nameAreaY1 - lines.size() * font.f_92710_) / 2;
        int textHeight = lines.size() * font.f_92710_;
        this.parrotNameTextArea = new Rectangle(nameAreaX1, textY, nameAreaWidth, textHeight);
        
        int shadowColor = 0xB29A75;
        int mainColor = 0xFFFFFF;
        
        for (FormattedCharSequence line : lines) {
            int lineWidth = font.m_92724_(line);
            int textXCentered = nameAreaX1 + (nameAreaWidth - lineWidth) / 2;
            
            guiGraphics.m_280649_(font, line, textXCentered + 1, textY + 1, shadowColor, false);
            guiGraphics.m_280649_(font, line, textXCentered, textY, mainColor, false);
            
            textY += font.f_92710_;
        }
        
        float maxHealth = parrotEntity.m_21233_();
        float currentHealth = parrotEntity.m_21223_();
        // For example, a max health of 6 and a current health of 3.5 give 3 hearts, 1 filled, and
        // a half heart at index 1.
        int totalHearts = (int) Math.ceil(maxHealth / 2.0);
        int filledHearts = (int) (currentHealth / 2.0f);
        // This is true for any fractional remainder, so a health of 2.2 also shows a half heart.
        boolean hasHalfHeart = currentHealth % 2.0f != 0;
        
        // Each heart is 9 wide and the hearts are centred in the 60-pixel name band; 3 hearts
        // start at (60 - 27) / 2 = 16.
        int heartsX = nameAreaX1 + (nameAreaWidth - totalHearts * 9) / 2;
        // After the loop, textY has moved past the name line, so the hearts sit 7 pixels below it.
        int heartsY = textY + 7;
        
        int textureWidth = 31;
        int textureHeight = 9;
        
        for (int i = 0; i < totalHearts; i++) {
            int x = heartsX + i * 9;
            
            // Each heart uses the sprite at u 1 if its index is below filledHearts, the sprite at
            // u 11 if it is the half heart, and the sprite at u 21 otherwise.
            if (i < filledHearts) {
                guiGraphics.m_280411_(HEART_ICONS, x, heartsY, 9, 9, 1.0f, 0.0f, 9, 9, textureWidth, textureHeight);
            } else if (i == filledHearts && hasHalfHeart) {
                guiGraphics.m_280411_(HEART_ICONS, x, heartsY, 9, 9, 11.0f, 0.0f, 9, 9, textureWidth, textureHeight);
            } else {
                guiGraphics.m_280411_(HEART_ICONS, x, heartsY, 9, 9, 21.0f, 0.0f, 9, 9, textureWidth, textureHeight);
            }
        }
    }
    
    private void renderFriendshipBar(GuiGraphics guiGraphics) {
        Parrot parrotEntity = parrotData.getParrotEntity();
        if (parrotEntity == null) {
            return;
        }
        
        // Without the FRIENDSHIP capability nothing is drawn, not even the label.
        parrotEntity.getCapability(ModCapabilities.FRIENDSHIP).ifPresent(friendship -> {
            int guiX = parentScreen.getGuiX();
            int guiY = parentScreen.getGuiY();
            Font font = parentScreen.getMinecraft().f_91065_.m_93082_();
            
            int barX1 = guiX + 119;
            int barY1 = guiY + 16;
            int barX2 = guiX + 179;
            int barY2 = guiY + 19;
            int barWidth = barX2 - barX1;
            
            int friendshipLevel = friendship.getFriendshipLevel();
            // Friendship is read on a 0 to 100 scale of the 60-pixel bar; a level of 50 fills
            // (int)(60 * 0.5) = 30 pixels.
            int filledWidth = (int)(barWidth * (friendshipLevel / 100.0));
            
            String label = "Friendship";
            // The label is centred over the bar, with 2 pixels between the label and the bar top.
            int labelX = barX1 + (barWidth - font.m_92895_(label)) / 2;
            int labelY = barY1 - font.f_92710_ - 2;
            
            guiGraphics.m_280056_(font, label, labelX, labelY, 0x4B4B4B, false);
            
            // The grey track covers the whole bar, and the coloured fill is drawn over it from the
            // left edge.
            guiGraphics.m_280509_(barX1, barY1, barX2, barY2, 0xFF555555);
            
            int barColor = getFriendshipBarColor(friendshipLevel);
            guiGraphics.m_280509_(barX1, barY1, barX1 + filledWidth, barY2, barColor);
        });
    }
    
    /**
     * The int level is widened to float. A level of 65 or more gives green, 35 to 64 gives yellow,
     * and lower levels give red.
     */
    private int getFriendshipBarColor(float friendshipLevel) {
        if (friendshipLevel >= 65) {
            return 0xFF00FF00;
        } else if (friendshipLevel >= 35) {
            return 0xFFFFFF00;
        } else {
            return 0xFFFF0000;
        }
    }
    
    private void renderTooltips(int mouseX, int mouseY) {
        Font font = parentScreen.getMinecraft().f_91062_;
        
        // Each of the four checks needs a shortened text, an area already recorded, and the cursor
        // inside that area.
        if (thoughtsTextWasTrimmed && thoughtsTextArea != null && 
            isMouseOverArea(thoughtsTextArea, mouseX, mouseY)) {
            // The full text is rewrapped to the width of the area it came from, so the tooltip is
            // the same width as the shortened text.
            List<FormattedCharSequence> tooltip = font.m_92923_(
                Component.m_237113_(fullThoughtsText), 
                thoughtsTextArea.width
            );
            parentScreen.m_257959_(tooltip);
        }
        
        if (favoriteRecordTextWasTrimmed && favoriteRecordTextArea != null && 
            isMouseOverArea(favoriteRecordTextArea, mouseX, mouseY)) {
            List<FormattedCharSequence> tooltip = font.m_92923_(
                Component.m_237113_(fullFavoriteRecordText), 
                favoriteRecordTextArea.width
            );
            parentScreen.m_257959_(tooltip);
        }
        
        if (favoriteFoodTextWasTrimmed && favoriteFoodTextArea != null && 
            isMouseOverArea(favoriteFoodTextArea, mouseX, mouseY)) {
            List<FormattedCharSequence> tooltip = font.m_92923_(
                Component.m_237113_(fullFavoriteFoodText), 
                favoriteFoodTextArea.width
            );
            parentScreen.m_257959_(tooltip);
        }
        
        if (parrotNameWasTrimmed && parrotNameTextArea != null && 
            isMouseOverArea(parrotNameTextArea, mouseX, mouseY)) {
            List<FormattedCharSequence> tooltip = font.m_92923_(
                Component.m_237113_(fullParrotName), 
                parrotNameTextArea.width
            );
            parentScreen.m_257959_(tooltip);
        }
    }
    
    private boolean isMouseOverArea(Rectangle area, int mouseX, int mouseY) {
        // Both edges are inclusive, unlike Rectangle.contains, so the pixel at x + width or y +
        // height also counts.
        return mouseX >= area.x && mouseX <= area.x + area.width &&
               mouseY >= area.y && mouseY <= area.y + area.height;
    }
    
    private Component getItemFullText(ItemStack itemStack) {
        Component itemName = itemStack.m_41786_();
        // Only RecordItem stacks get a description from m_43050_; every other item gets an empty
        // component.
        Component itemDescription = itemStack.m_41720_() instanceof RecordItem recordItem
            ? recordItem.m_43050_()
            : Component.m_237119_();
            
        // For a non-empty description the result is "name: description" built on m_6881_ of the
        // name; otherwise it is just m_6881_ of the name.
        return !itemDescription.getString().isEmpty()
            ? itemName.m_6881_().m_130946_(": ").m_7220_(itemDescription)
            : itemName.m_6881_();
    }
    
    @Override
    public ResourceLocation getTabIcon() {
        return TAB_ICON;
    }
}

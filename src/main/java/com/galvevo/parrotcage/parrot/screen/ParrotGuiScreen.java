/*
 * Shows a tabbed screen for one parrot, with a main tab and a biomes tab that both read the same
 * ParrotData built in the constructor. Each m_86600_ call checks that the parrot is still present
 * and that its friendship level is positive. A press of the key bound to the inventory mapping
 * also closes the screen.
 */
package com.galvevo.parrotcage.parrot.screen;

import com.galvevo.booklinggear.util.tab.TabbedScreen;
import com.galvevo.parrotcage.parrot.ModCapabilities;
import com.galvevo.parrotcage.parrot.screen.tabs.ParrotBiomesTab;
import com.galvevo.parrotcage.parrot.screen.tabs.ParrotMainTab;

import java.util.Set;
import java.util.UUID;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ParrotGuiScreen extends TabbedScreen {
    private final ParrotData parrotData;
    private static final ResourceLocation PARROT_TAB_ICONS = new ResourceLocation("parrotcage", "textures/gui/parrot_util.png");

    public ParrotGuiScreen(ResourceLocation favoriteMusicDisc, ResourceLocation favoriteSeed, UUID preferredPersonUUID, String preferredPersonName, String encryptedThoughts, int parrotEntityId, Set<ResourceLocation> visitedBiomes) {
        super(Component.m_237113_(""));
        this.parrotData = new ParrotData(favoriteMusicDisc, favoriteSeed, preferredPersonUUID, preferredPersonName, encryptedThoughts, parrotEntityId, visitedBiomes);
    }

    @Override
    protected void initializeTabs() {
        // Tabs are added in this order, main first, and both receive the same ParrotData
        // reference.
        tabs.add(new ParrotMainTab(this, parrotData));
        tabs.add(new ParrotBiomesTab(this, parrotData));
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        // Close the screen once the parrot is gone or no longer friendly
        if (parrotData.getParrotEntity() != null && parrotData.getParrotEntity().m_6084_()) {
            // If the parrot lacks the FRIENDSHIP capability, ifPresent runs nothing and the screen
            // stays open; a level of 0 or below closes it.
            parrotData.getParrotEntity().getCapability(ModCapabilities.FRIENDSHIP).ifPresent(friendship -> {
                if (friendship.getFriendshipLevel() <= 0) {
                    m_7379_();
                }
            });
        } else {
            m_7379_();
        }
    }

    @Override
    protected ResourceLocation getTabIcons() {
        return PARROT_TAB_ICONS;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        KeyMapping inventoryKey = Minecraft.m_91087_().f_91066_.f_92092_;
        // A press matching the key of inventoryKey closes the screen and returns true so the press
        // goes no further; every other key is passed to TabbedScreen.
        if (keyCode == inventoryKey.getKey().m_84873_()) {
            m_7379_();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }
}

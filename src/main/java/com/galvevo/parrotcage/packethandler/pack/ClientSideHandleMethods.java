/*
 * Turns a received OpenParrotGuiPacket back into typed values and opens a ParrotGuiScreen with
 * them. Along the way it maps the packet's empty-string disc, seed and thoughts to null and turns
 * each biome id string into a ResourceLocation.
 */
package com.galvevo.parrotcage.packethandler.pack;

import com.galvevo.parrotcage.parrot.screen.ParrotGuiScreen;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class ClientSideHandleMethods {
    public static void handleOpenParrotGuiPacket(OpenParrotGuiPacket msg) {
        Minecraft mc = Minecraft.m_91087_();
        // The biome conversion and the screen change both run inside execute, which queues them
        // for the client's main thread.
        mc.execute(() -> {
            Set<ResourceLocation> biomes = new HashSet<>();
            for (String biomeStr : msg.getVisitedBiomes()) {
                biomes.add(new ResourceLocation(biomeStr));
            }

            mc.m_91152_(new ParrotGuiScreen(
                    msg.getFavoriteMusicDisc().isEmpty() ? null : new ResourceLocation(msg.getFavoriteMusicDisc()),
                    msg.getFavoriteSeed().isEmpty() ? null : new ResourceLocation(msg.getFavoriteSeed()),
                    msg.getPreferredPersonUUID(),
                    msg.getPreferredPersonName(),
                    msg.getEncryptedThoughts().isEmpty() ? null : msg.getEncryptedThoughts(),
                    msg.getParrotId(),
                    biomes   // Pass the set of biomes to the screen
            ));
        });
    }

}

/*
 * When a tamed parrot dies on the server, removes its UUID from its owner's parrot records, so
 * later listings no longer include it. The owner is looked up among online players only; if the
 * owner is offline or lacks the capability, no record changes.
 */
package com.galvevo.parrotcage.event;

import com.galvevo.parrotcage.parrot.ModCapabilities;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ParrotDeathHandler {

    @SubscribeEvent
    public static void onParrotDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof Parrot parrot && parrot.m_21824_()) {
            UUID ownerUUID = parrot.m_21805_();
            if (ownerUUID != null) {
                Level level = parrot.m_9236_();
                if (level instanceof ServerLevel serverLevel) {
                    // Finds the owner by UUID in the server's player list, which holds only
                    // players who are currently connected.
                    ServerPlayer owner = serverLevel.m_7654_().m_6846_().m_11259_(ownerUUID);
                    if (owner != null) {
                        owner.getCapability(ModCapabilities.PARROT_COUNT_CAPABILITY).ifPresent(parrotData -> {
                            parrotData.removeParrot(parrot.m_20148_());
                        });
                    }
                }
            }
        }
    }
}

/*
 * On every server tick of a tamed parrot whose owner is online, saves the parrot's full NBT into
 * the owner's parrot records under the parrot's UUID. This keeps the stored snapshot as current as
 * the last tick on which the parrot was loaded, for code that reads the stored copy while the
 * entity is absent.
 */
package com.galvevo.parrotcage.event;

import com.galvevo.parrotcage.parrot.ModCapabilities;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ParrotUpdateHandler {
    /**
     * This runs for every living entity's tick; the instanceof check exits early for anything that
     * is not a parrot.
     */
    @SubscribeEvent
    public static void onParrotTick(LivingEvent.LivingTickEvent event) {
        if (event.getEntity() instanceof Parrot parrot && parrot.m_21824_()) {
            UUID ownerUUID = parrot.m_21805_();
            if (ownerUUID != null) {
                Level level = parrot.m_9236_();
                if (level instanceof ServerLevel serverLevel) {
                    ServerPlayer owner = serverLevel.m_7654_().m_6846_().m_11259_(ownerUUID);
                    if (owner != null) {
                        owner.getCapability(ModCapabilities.PARROT_COUNT_CAPABILITY).ifPresent(parrotData -> {
                            CompoundTag parrotNBT = new CompoundTag();
                            // A fresh tag is filled on each tick, so no data from an earlier save
                            // is carried into this one.
                            parrot.m_20223_(parrotNBT);
                            parrotData.updateParrotNBT(parrot.m_20148_(), parrotNBT);
                        });
                    }
                }
            }
        }
    }
}

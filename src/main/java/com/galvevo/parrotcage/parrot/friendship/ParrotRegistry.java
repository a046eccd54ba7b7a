/*
 * Client-side index from UUID to Parrot entity, filled and emptied by join and leave events that
 * fire on a ClientLevel, and cleared on logout. Lookups therefore see only parrots currently
 * loaded in the client's level.
 */
package com.galvevo.parrotcage.parrot.friendship;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber({Dist.CLIENT})
public class ParrotRegistry {
    // A ConcurrentHashMap lets reads and event-driven writes run on different threads without
    // external locking.
    private static final Map<UUID, Parrot> parrots = new ConcurrentHashMap<>();

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (event.getLevel() instanceof ClientLevel && event.getEntity() instanceof Parrot parrot) {
            parrots.put(parrot.m_20148_(), parrot);
        }
    }

    @SubscribeEvent
    public static void onEntityLeaveLevel(EntityLeaveLevelEvent event) {
        if (event.getLevel() instanceof ClientLevel && event.getEntity() instanceof Parrot parrot) {
            parrots.remove(parrot.m_20148_());
        }
    }

    @SubscribeEvent
    public static void onClientDisconnect(ClientPlayerNetworkEvent.LoggingOut event) {
        // Clearing on logout stops entities from a previous world being returned after joining
        // another.
        parrots.clear();
    }

    // Returns null for any UUID not currently registered.
    public static Parrot getParrotByUUID(UUID uuid) {
        return parrots.get(uuid);
    }
}

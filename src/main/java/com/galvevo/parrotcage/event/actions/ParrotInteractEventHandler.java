/*
 * Cancels a server player's position-specific interaction with a parrot, with result FAIL,
 * whenever FriendshipManager.canPlayerInteract refuses it. Allowed interactions pass through
 * unchanged.
 */
package com.galvevo.parrotcage.event.actions;

import com.galvevo.parrotcage.parrot.friendship.FriendshipManager;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ParrotInteractEventHandler {

    @SubscribeEvent
    public static void onParrotInteract(PlayerInteractEvent.EntityInteractSpecific event) {
        if (!(event.getTarget() instanceof Parrot parrot)) return;

        Player player = event.getEntity();

        // Client-side events return early, so the refusal is decided on the server only.
        if (!(player instanceof ServerPlayer)) return;

        if (!FriendshipManager.canPlayerInteract(player, parrot)) {
            event.setCancellationResult(InteractionResult.FAIL);
            event.setCanceled(true);
        }
    }
}

package com.galvevo.parrotcage.event;

import com.galvevo.parrotcage.block.AbstractStorageCageBlock;
import com.galvevo.parrotcage.block.blockentity.AbstractStorageCageBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class OpenContainerEvent {

    // Subscribing to the RightClickBlock event
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        // Only sneaking right-clicks on cage blocks whose state allows it are taken over. Other
        // clicks pass through untouched.
        BlockState state = level.m_8055_(pos);

        // Check if the player is sneaking and right-clicking on a cage block
        if (player.m_6144_() && state.m_60734_() instanceof AbstractStorageCageBlock storageCageBlock && storageCageBlock.shouldOpenOnSneakRightClick(state)) {
            // The menu opens only on the server. The client just swings the hand.
            if (!level.f_46443_) {
                // On the server side, open the menu for the player
                AbstractStorageCageBlockEntity blockEntity = (AbstractStorageCageBlockEntity) level.m_7702_(pos);
                // The cast expects any block entity at a cage block to be an
                // AbstractStorageCageBlockEntity. With none present, nothing opens but the click
                // is still cancelled.
                if (blockEntity != null) {
                    player.m_5893_(blockEntity);
                    level.m_142346_(player, GameEvent.f_157803_, pos); // Trigger game event
                    level.m_7696_(pos, state.m_60734_(), 1, 1); // Send block event to clients
                }
            } else {
                // On the client side, swing the main hand
                player.m_6674_(InteractionHand.MAIN_HAND);
            }

            // Cancel the default event behavior
            event.setCanceled(true);
            // Cancelled on both sides, so the block's own use handling does not also run.
            event.setCancellationResult(InteractionResult.CONSUME);
        }
    }
}

/*
 * Turns a player's interaction with a parrot, while holding a configured seed, into a feeding that
 * raises the parrot's friendship. The handler filters first by the seed list, then by the parrot's
 * m_21824_ state, then by a match between the player's m_20148_ and the parrot's m_21805_, and
 * then by FriendshipManager.canPlayerInteract. Only after all of these does it use up one item and
 * read the parrot's favourite seed from its preferences capability. The favourite seed gives the
 * full configured increase and heart particles, while any other listed seed gives a quarter. Every
 * path past the food and m_21824_ checks cancels the event with a result, so no further handling
 * of the click runs.
 */
package com.galvevo.parrotcage.event.actions;

import com.galvevo.parrotcage.ModConfiguration;
import com.galvevo.parrotcage.parrot.ModCapabilities;
import com.galvevo.parrotcage.parrot.friendship.FriendshipManager;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class FeedEvent {

    @SubscribeEvent
    public static void onParrotFed(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getTarget() instanceof Parrot parrot)) return;
        Player player = event.getEntity();
        ItemStack heldItemStack = player.m_21120_(event.getHand());
        Item heldItem = heldItemStack.m_41720_();

        // Items outside the seed list, and parrots failing the m_21824_ check, return without
        // cancelling, so other handlers and the default interaction still apply.
        if (!isValidFood(heldItem)) return;
        if (!parrot.m_21824_()) return;
        // A mismatch cancels with FAIL, which stops the interaction rather than letting it fall
        // through to other handling.
        if (!player.m_20148_().equals(parrot.m_21805_())) {
            event.setCancellationResult(InteractionResult.FAIL);
            event.setCanceled(true);
            return;
        }

        if (!FriendshipManager.canPlayerInteract(player, parrot)) {
            event.setCancellationResult(InteractionResult.FAIL);
            event.setCanceled(true);
            return;
        }

        // The item is consumed before the capability lookup, so it is used up even when the parrot
        // has no preferences capability.
        if (!player.m_7500_()) {
            heldItemStack.m_41774_(1);
            if (heldItemStack.m_41619_()) {
                player.m_21008_(event.getHand(), ItemStack.f_41583_);
            }
        }

        // Without PARROT_PREFERENCES this lambda is skipped, so there is no friendship gain, sound
        // or particles, yet the event is still cancelled as SUCCESS below.
        parrot.getCapability(ModCapabilities.PARROT_PREFERENCES).ifPresent(prefs -> {
            Item preferredSeed = prefs.getFavoriteSeed();

            int friendshipIncrease;
            if (heldItem.equals(preferredSeed)) {
                friendshipIncrease = getFriendshipIncrease();
                FriendshipManager.increaseFriendship(parrot, friendshipIncrease);
            } else {
                // Integer division rounds down: a configured increase of 10 gives 2, and any value
                // below 4 gives 0.
                friendshipIncrease = getFriendshipIncrease() / 4;
                FriendshipManager.increaseFriendship(parrot, friendshipIncrease);
            }

            if (heldItem.equals(preferredSeed)) {
                spawnHearts(parrot);
            }

            parrot.m_9236_().m_5594_(null, parrot.m_20183_(),
                    SoundEvents.f_11912_, SoundSource.PLAYERS, 1.0F, 1.0F);
        });

        event.setCancellationResult(InteractionResult.SUCCESS);
        event.setCanceled(true);
    }

    /**
     * Nothing is spawned when the parrot's level is not a ServerLevel; the particle origin is the
     * parrot's position raised by 1.0 on the second coordinate.
     */
    private static void spawnHearts(Parrot parrot) {
        if (parrot.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123750_,
                    parrot.m_20185_(),
                    parrot.m_20186_() + 1.0,
                    parrot.m_20189_(),
                    3,
                    0.3,
                    0.3,
                    0.3,
                    0.1);
        }
    }

    private static int getFriendshipIncrease() {
        return ModConfiguration.FRIENDSHIP_INCREASE_FOOD.get();
    }

    private static boolean isValidFood(Item item) {
        return getConfiguredSeeds().contains(item);
    }

    /**
     * Each configured ID string is resolved through the item registry and rebuilt on every call.
     * When none resolve, a fixed list of four Items constants is used instead, so the returned
     * list is never empty.
     */
    private static List<Item> getConfiguredSeeds() {
        List<? extends String> seedIds = ModConfiguration.SEED_ITEMS.get();
        List<Item> seeds = seedIds.stream()
                .map(id -> ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)))
                // An unknown ID gives the registry's default, air, which is no seed.
                .filter(item -> item != null && item != Items.f_41852_)
                .toList();

        if (seeds.isEmpty()) {
            seeds = Arrays.asList(Items.f_42404_, Items.f_42733_, Items.f_42578_, Items.f_42577_);
        }
        return seeds;
    }
}

/*
 * On the end phase of each server-side player tick, finds the biome at the player's position and
 * passes it to FriendshipManager.handleBiomeDiscovery for each eligible parrot whose FRIENDSHIP
 * capability has not yet recorded that biome. Parrots stored as compound tags in the two shoulder
 * slots are rebuilt as temporary Parrot entities, updated, and then written back into their slot
 * through PlayerShoulderMixin. Parrots standing in a box of radius 10 around the player are
 * updated in place. Eligibility requires the m_21824_ check and a match between the parrot's
 * m_21805_ and the player's m_20148_.
 */
package com.galvevo.parrotcage.event.actions;

import com.galvevo.parrotcage.mixin.PlayerShoulderMixin;
import com.galvevo.parrotcage.parrot.ModCapabilities;
import com.galvevo.parrotcage.parrot.friendship.FriendshipManager;

import java.util.List;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ParrotBiomeDiscoveryHandler {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, so the work runs once per tick rather than once for each
        // phase.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        Level level = player.m_9236_();
        // Client-side levels stop here; the remaining code treats the player as a ServerPlayer.
        if (level.f_46443_) return;
        ServerPlayer serverPlayer = (ServerPlayer) player;

        BlockPos playerPos = serverPlayer.m_20183_();
        ResourceKey<Biome> currentBiomeKey = level.m_204166_(playerPos).m_203543_().orElse(null);
        // A biome holder without a resource key skips the tick entirely.
        if (currentBiomeKey == null) return;

        checkParrotOnShoulder(serverPlayer, currentBiomeKey.m_135782_());
        checkNearbyParrots(serverPlayer, currentBiomeKey.m_135782_());
    }

    private static void checkParrotOnShoulder(ServerPlayer player, ResourceLocation biomeLocation) {
        // Both shoulders are checked on every tick, the left one first.
        checkParrotShoulder(player, biomeLocation, true);
        checkParrotShoulder(player, biomeLocation, false);
    }

    private static void checkParrotShoulder(ServerPlayer player, ResourceLocation biomeLocation, boolean leftShoulder) {
        CompoundTag shoulderEntity = leftShoulder ? player.m_36331_() : player.m_36332_();
        // 8 is the NBT string tag type
        if (!shoulderEntity.m_128425_("id", 8) || !"minecraft:parrot".equals(shoulderEntity.m_128461_("id"))) return;

        // The temporary parrot is loaded from the shoulder tag only so that the capability logic
        // can run on it; it is not added to the level here.
        Parrot parrot = new Parrot(EntityType.f_20508_, player.m_9236_());
        parrot.m_20258_(shoulderEntity);
        if (isParrotEligibleForBiomeDiscovery(parrot, player, biomeLocation)) {
            FriendshipManager.handleBiomeDiscovery(parrot, biomeLocation);
            // The write-back is needed because the shoulder holds only the tag, so without it the
            // discovery would be lost along with the temporary entity. The id key is set so the
            // stored tag still passes the id check above on later ticks.
            CompoundTag updatedParrotData = new CompoundTag();
            parrot.m_20223_(updatedParrotData);
            updatedParrotData.m_128359_("id", "minecraft:parrot");
            if (leftShoulder) {
                ((PlayerShoulderMixin) player).setLeftShoulder(updatedParrotData);
            } else {
                ((PlayerShoulderMixin) player).setRightShoulder(updatedParrotData);
            }
        }
    }

    private static void checkNearbyParrots(ServerPlayer player, ResourceLocation biomeLocation) {
        double radius = 10.0;
        AABB area = new AABB(player.m_20183_()).m_82400_(radius);
        // This filter applies the same m_21824_ and m_21805_ tests as the eligibility check, so
        // inside the loop that check mainly decides the visited-biome part.
        List<Parrot> parrots = player.m_9236_().m_6443_(Parrot.class, area, parrot -> parrot.m_21824_() && Objects.requireNonNull(parrot.m_21805_()).equals(player.m_20148_()));

        for (Parrot parrot : parrots) {
            if (isParrotEligibleForBiomeDiscovery(parrot, player, biomeLocation)) {
                FriendshipManager.handleBiomeDiscovery(parrot, biomeLocation);
            }
        }
    }

    private static boolean isParrotEligibleForBiomeDiscovery(Parrot parrot, Player player, ResourceLocation biomeLocation) {
        if (!parrot.m_21824_()) return false;
        if (!Objects.requireNonNull(parrot.m_21805_()).equals(player.m_20148_())) return false;

        // A parrot without the FRIENDSHIP capability is ineligible; otherwise it is eligible only
        // while the biome is absent from its visited set.
        return parrot.getCapability(ModCapabilities.FRIENDSHIP)
                .map(cap -> !cap.getVisitedBiomes().contains(biomeLocation))
                .orElse(false);
    }
}

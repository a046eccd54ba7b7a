/*
 * Hooks the end of the jukebox's per-tick record playback on the server. While a record is in, it
 * takes the record's registry key and gives a timed friendship increase, through
 * FriendshipManager, to every parrot near the jukebox whose favourite disc matches. Three kinds of
 * parrot are handled: free parrot entities, parrots stored as NBT in cage block entities, and
 * parrots stored on player shoulders. Stored parrots are rebuilt as temporary Parrot objects from
 * their NBT, updated, then written back. Every UUID seen goes into one set, so that timers for
 * parrots outside it can be cleaned up at the end.
 */
package com.galvevo.parrotcage.mixin;

import com.galvevo.parrotcage.ModConfiguration;
import com.galvevo.parrotcage.block.blockentity.AbstractCageBlockEntity;
import com.galvevo.parrotcage.parrot.ModCapabilities;
import com.galvevo.parrotcage.parrot.friendship.FriendshipManager;
import com.galvevo.parrotcage.parrot.preferences.IParrotProperties;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.JukeboxBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(JukeboxBlockEntity.class)
public class JukeboxBlockEntityMixin {
    @Inject(method = "playRecordTick", at = @At("TAIL"))
    private static void onPlayRecordTick(Level level, BlockPos pos, BlockState state, JukeboxBlockEntity jukebox, CallbackInfo ci) {
        // Runs only on the server side, and only while the state's boolean JukeboxBlock property
        // is true.
        if (!level.f_46443_ && state.m_61143_(JukeboxBlock.f_54254_)) {
            ItemStack recordStack = jukebox.m_306082_();
            // This registry key of the record's item is what each parrot's favourite disc is
            // compared against.
            ResourceLocation recordResource = ForgeRegistries.ITEMS.getKey(recordStack.m_41720_());
            processNearbyParrots(level, pos, recordResource);
        }
    }

    @Unique
    private static void processNearbyParrots(Level level, BlockPos jukeboxPos, ResourceLocation recordResource) {
        // Takes the jukebox's one-block box and grows it by the configured radius on every side;
        // radius 16 at x = 0 gives x from -16 to 17.
        AABB area = new AABB(jukeboxPos).m_82400_(ModConfiguration.JUKEBOX_SEARCH_RADIUS.get());

        // Find all parrots in the world within radius
        List<Parrot> worldParrots = level.m_45976_(Parrot.class, area);
        // The free parrots' UUIDs seed the set, and both collectors below add caged and shoulder
        // parrots to it. So the set must exist before they run, and cleanup must come after them.
        Set<UUID> parrotsInRange = worldParrots.stream()
                .map(Entity::m_20148_)
                .collect(Collectors.toSet());

        // Collect and update caged parrots
        collectAndUpdateCagedParrots(level, area, parrotsInRange, recordResource);

        // Collect and update parrots on player shoulders
        collectAndUpdateShoulderParrots(level, area, parrotsInRange, recordResource);

        // Update the free parrots in the world
        for (Parrot parrot : worldParrots) {
            IParrotProperties prefs = parrot.getCapability(ModCapabilities.PARROT_PREFERENCES).orElse(null);
            // equals is called on the record key, so a null favourite disc simply fails the match.
            if (recordResource.equals(prefs.getFavoriteMusicDisc())) {
                FriendshipManager.increaseFriendshipForParrotWithTimer(parrot);
            }
        }

        // Clean up timers for parrots that are no longer in range
        FriendshipManager.cleanupParrotTimers(parrotsInRange);
    }

    @Unique
    private static void collectAndUpdateCagedParrots(Level level, AABB area, Set<UUID> parrotsInRange, ResourceLocation recordResource) {
        // One mutable position is reused for every cell of the scan instead of making a new
        // position per block.
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
        int minX = (int) Math.floor(area.f_82288_);
        int minY = (int) Math.floor(area.f_82289_);
        int minZ = (int) Math.floor(area.f_82290_);
        // Minimums are floored and maximums ceiled, and the loops below include both ends, so
        // every block cell touching the box is visited.
        int maxX = (int) Math.ceil(area.f_82291_);
        int maxY = (int) Math.ceil(area.f_82292_);
        int maxZ = (int) Math.ceil(area.f_82293_);

        // Every cell in the box is checked on each tick; radius 16 gives 34 values per axis, or
        // 39,304 block lookups.
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    mutablePos.m_122178_(x, y, z);
                    BlockEntity blockEntity = level.m_7702_(mutablePos);
                    if (blockEntity instanceof AbstractCageBlockEntity cage && cage.hasParrot()) {
                        CompoundTag parrotData = cage.getParrotData();
                        if (parrotData != null) {
                            // This temporary parrot only carries the cage's NBT so its
                            // capabilities can be read and updated. It is not added to the level
                            // here.
                            Parrot parrot = new Parrot(EntityType.f_20508_, level);
                            parrot.deserializeNBT(parrotData);
                            parrotsInRange.add(parrot.m_20148_());
                            IParrotProperties prefs = parrot.getCapability(ModCapabilities.PARROT_PREFERENCES).orElse(null);
                            if (recordResource.equals(prefs.getFavoriteMusicDisc())) {
                                FriendshipManager.increaseFriendshipForParrotWithTimer(parrot);
                            }
                            // Writing the reserialized parrot back and marking the cage changed
                            // keeps the friendship change in the cage's stored data.
                            cage.setParrotData(parrot.serializeNBT());
                            cage.m_6596_();
                        }
                    }
                }
            }
        }
    }

    @Unique
    private static void collectAndUpdateShoulderParrots(Level level, AABB area, Set<UUID> parrotsInRange, ResourceLocation recordResource) {
        // Only players standing inside the same search box are checked.
        List<Player> players = level.m_45976_(Player.class, area);
        for (Player player : players) {
            // Handle left shoulder
            CompoundTag leftShoulder = player.m_36331_();
            // NBT type 8 is a string, so a shoulder tag counts as a parrot only when its "id" is
            // the string minecraft:parrot.
            if (leftShoulder.m_128425_("id", 8) && "minecraft:parrot".equals(leftShoulder.m_128461_("id"))) {
                Parrot parrot = new Parrot(EntityType.f_20508_, level);
                parrot.deserializeNBT(leftShoulder);
                parrotsInRange.add(parrot.m_20148_());
                IParrotProperties prefs = parrot.getCapability(ModCapabilities.PARROT_PREFERENCES).orElse(null);
                if (recordResource.equals(prefs.getFavoriteMusicDisc())) {
                    FriendshipManager.increaseFriendshipForParrotWithTimer(parrot);
                }
                CompoundTag updatedParrotData = parrot.serializeNBT();
                // The id is written back into the tag so the stored shoulder parrot passes the
                // same check on later ticks.
                updatedParrotData.m_128359_("id", "minecraft:parrot");
                ((PlayerShoulderMixin) player).setLeftShoulder(updatedParrotData);
            }

            // Handle right shoulder
            CompoundTag rightShoulder = player.m_36332_();
            if (rightShoulder.m_128425_("id", 8) && "minecraft:parrot".equals(rightShoulder.m_128461_("id"))) {
                Parrot parrot = new Parrot(EntityType.f_20508_, level);
                parrot.deserializeNBT(rightShoulder);
                parrotsInRange.add(parrot.m_20148_());
                IParrotProperties prefs = parrot.getCapability(ModCapabilities.PARROT_PREFERENCES).orElse(null);
                if (recordResource.equals(prefs.getFavoriteMusicDisc())) {
                    FriendshipManager.increaseFriendshipForParrotWithTimer(parrot);
                }
                CompoundTag updatedParrotData = parrot.serializeNBT();
                updatedParrotData.m_128359_("id", "minecraft:parrot");
                ((PlayerShoulderMixin) player).setRightShoulder(updatedParrotData);
            }
        }
    }
}

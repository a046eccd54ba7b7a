package com.galvevo.parrotcage.util;

import com.galvevo.parrotcage.block.AbstractCageBlock;
import com.galvevo.parrotcage.block.blockentity.AbstractCageBlockEntity;
import com.galvevo.parrotcage.mixin.PlayerShoulderMixin;
import com.galvevo.parrotcage.parrot.ModCapabilities;
import com.galvevo.parrotcage.parrot.friendship.IFriendship;
import com.galvevo.parrotcage.parrot.tamecount.ParrotStatus;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;

/**
 * Moves parrots between the world and a cage, and picks where a released parrot appears.
 */
public class ParrotHandler
{

    /**
     * Returns FAIL only when the parrot entity cannot be created. The parrot is built from the
     * shoulder data and never added to the world, so only its saved data ends up in the cage.
     */
    public static InteractionResult captureParrotFromShoulder(Player player, CompoundTag shoulderEntity, AbstractCageBlockEntity cage, BlockPos pos, boolean isLeftShoulder)
    {
        // Create the parrot but do NOT add it to the world
        Parrot parrot = EntityType.f_20508_.m_20615_(player.m_9236_());
        if (parrot != null)
        {
            // Load the parrot data into the parrot entity
            parrot.m_20258_(shoulderEntity);

            // Make sure the parrot is not sitting
            parrot.m_21837_(false);

            // Serialize parrot data into the cage
            CompoundTag parrotData = serializeParrot(parrot);
            // Written after serialization, so the capturing player is always the stored OwnerUUID
            // and replaces any value already in the data.
            parrotData.m_128362_("OwnerUUID", player.m_20148_());
            cage.setParrotData(parrotData);
            cage.m_6596_();

            // Update cage block state
            BlockState currentState = player.m_9236_().m_8055_(pos);
            // HAS_PARROT is set together with the cage data, and releaseParrot clears both, so
            // block and cage stay in agreement.
            BlockState newState = currentState.m_61124_(AbstractCageBlock.HAS_PARROT, true);
            player.m_9236_().m_7731_(pos, newState, 3);

            // Remove the parrot from the player's shoulder
            if (player instanceof PlayerShoulderMixin accessor)
            {
                // An empty tag leaves that shoulder empty. The shoulder is only cleared when the
                // player implements the accessor.
                if (isLeftShoulder)
                {
                    accessor.setLeftShoulder(new CompoundTag());
                }
                else
                {
                    accessor.setRightShoulder(new CompoundTag());
                }
            }
            
            // After serializing parrot data into the cage
            UUID parrotUUID = parrot.m_20148_();
            // Status is recorded only if the player has the capability. Without it, the capture
            // still succeeds.
            player.getCapability(ModCapabilities.PARROT_COUNT_CAPABILITY).ifPresent(playerData -> {
                playerData.setParrotStatus(parrotUUID, ParrotStatus.IN_CAGE);
                playerData.setParrotCagePosition(parrotUUID, pos);
            });

            // Return success
            return InteractionResult.SUCCESS;
        }

        return InteractionResult.FAIL;
    }

    /**
     * Always returns SUCCESS. The live parrot is discarded last, after its data, leash and UUID
     * have been taken from it.
     */
    public static InteractionResult captureLeashedParrot(Player player, Parrot leashedParrot, AbstractCageBlockEntity cage, BlockPos pos)
    {
        // Make sure the parrot is not sitting
        leashedParrot.m_21837_(false);

        // Serialize parrot data into the cage
        CompoundTag parrotData = serializeParrot(leashedParrot);

        // Unleash the parrot
        if (parrotData.m_128441_("Leash"))
        {
            // Removing Leash from the stored data keeps the parrot from coming back leashed when
            // released.
            parrotData.m_128473_("Leash");
        }
        
        parrotData.m_128362_("OwnerUUID", player.m_20148_());

        cage.setParrotData(parrotData);
        cage.m_6596_();

        // Update cage block state
        BlockState currentState = player.m_9236_().m_8055_(pos);
        BlockState newState = currentState.m_61124_(AbstractCageBlock.HAS_PARROT, true);
        player.m_9236_().m_7731_(pos, newState, 3);

        // Return the leash item to the player but do not leash it again
        if (leashedParrot.m_21523_())
        {
            // This is checked on the live entity before it is discarded, so one lead goes back per
            // capture. If the inventory will not take it, it is dropped at the player's position.
            ItemStack leashStack = new ItemStack(Items.f_42655_);
            boolean addedToInventory = player.m_150109_().m_36054_(leashStack);

            // If the leash could not be added to the inventory, spawn it in the world
            if (!addedToInventory)
            {
                ItemEntity leashItem = new ItemEntity(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), leashStack);
                player.m_9236_().m_7967_(leashItem);
            }
        }
        
        UUID parrotUUID = leashedParrot.m_20148_();
        player.getCapability(ModCapabilities.PARROT_COUNT_CAPABILITY).ifPresent(playerData -> {
            playerData.setParrotStatus(parrotUUID, ParrotStatus.IN_CAGE);
            playerData.setParrotCagePosition(parrotUUID, pos);
        });

        // Discard the leashed parrot entity since it has been captured
        leashedParrot.m_142687_(Entity.RemovalReason.DISCARDED);

        return InteractionResult.SUCCESS;
    }

    @Nullable
    public static Parrot findLeashedParrot(Player player)
    {
        // Search for parrots within a certain radius that are leashed to the player
        List<Mob> nearbyMobs = player.m_9236_().m_45976_(Mob.class, player.m_20191_().m_82400_(5.0D));
        for (Mob mob : nearbyMobs)
        {
            if (mob instanceof Parrot parrot)
            {
                if (parrot.m_21523_() && parrot.m_21524_() == player)
                {
                    return parrot;
                }
            }
        }
        return null;
    }

    /**
     * The stored copy always has Sitting false, whatever the live parrot's state.
     */
    public static CompoundTag serializeParrot(Parrot parrot)
    {
        CompoundTag nbt = parrot.m_20240_(new CompoundTag());
        nbt.m_128379_("Sitting", false); // Store the parrot as not sitting
        return nbt;
    }

    /**
     * Does nothing if the cage holds no data. Otherwise it places and spawns the parrot, updates
     * the owner's record, then empties the cage and clears HAS_PARROT, in that order.
     */
    public static void releaseParrot(Level level, BlockPos pos, AbstractCageBlockEntity cage)
    {
        CompoundTag parrotData = cage.getParrotData();
        if (parrotData == null)
        {
            return;
        }

        // Create a new parrot entity
        Parrot parrot = new Parrot(EntityType.f_20508_, level);
        parrot.m_20258_(parrotData);

        // Ensure the parrot is not sitting
        parrot.m_21837_(false);

        // Remove owner if friendship level is zero
        int friendshipLevel = parrot.getCapability(ModCapabilities.FRIENDSHIP)
                                    .map(IFriendship::getFriendshipLevel)
                                    .orElse(0);
        // A missing friendship capability counts as level 0, so such parrots also lose their owner
        // and tame state.
        if (friendshipLevel == 0)
        {
            parrot.m_21816_(null);
            parrot.m_7105_(false);
        }

        // Find a safe position to release the parrot
        BlockPos safeAbovePos = findSafeSpawnAbove(level, pos, 3);
        // Placement tries, in order: the lowest clear cell 1 to 3 above the cage, then up to 20
        // random cells within 3 blocks, then a climb from 2 to 8 above.
        if (safeAbovePos != null)
        {
            // Adding 0.5 centres the parrot on the block, and yaw and pitch are kept. For example,
            // cell (10, 65, -4) gives (10.5, 65, -3.5).
            parrot.m_7678_(safeAbovePos.m_123341_() + 0.5, safeAbovePos.m_123342_(), safeAbovePos.m_123343_() + 0.5,
                    parrot.m_146908_(), parrot.m_146909_());
        }
        else
        {
            // If no safe position above, try to find a safe position around the block
            BlockPos safeSpawnPos = findRandomSafeSpawnPosition(level, pos, 3);
            if (safeSpawnPos != null)
            {
                parrot.m_7678_(safeSpawnPos.m_123341_() + 0.5, safeSpawnPos.m_123342_(), safeSpawnPos.m_123343_() + 0.5,
                        parrot.m_146908_(), parrot.m_146909_());
            }
            else
            {
                // Fall back to a position above the cage if no safe position is found
                int offset = 2;
                BlockPos fallbackPos = pos.m_6630_(offset);

                // Move up until there are 2 blocks of air, at most up to offset 8
                while (!isTwoBlockHighAirSpace(level, fallbackPos) && offset < 8)
                {
                    offset++;
                    fallbackPos = pos.m_6630_(offset);
                }
                // If no clear cell is found, the loop stops at offset 8 and the parrot is placed
                // there regardless.
                parrot.m_7678_(fallbackPos.m_123341_() + 0.5, fallbackPos.m_123342_(), fallbackPos.m_123343_() + 0.5,
                        parrot.m_146908_(), parrot.m_146909_());
            }
        }

        parrot.m_6842_(false);
        level.m_7967_(parrot);
        
        // After spawning or handling the parrot
        UUID parrotUUID = parrot.m_20148_();
        // The owner is null for an untamed parrot, including one reset above, and in that case no
        // status is updated.
        ServerPlayer owner = (ServerPlayer) parrot.m_269323_();

        if (owner != null)
        {
            owner.getCapability(ModCapabilities.PARROT_COUNT_CAPABILITY).ifPresent(playerData -> {
                playerData.setParrotStatus(parrotUUID, ParrotStatus.ALIVE);
                playerData.setParrotCagePosition(parrotUUID, null);
            });
        }

        // Clear the parrot data from the cage
        cage.setParrotData(null);
        cage.m_6596_();

        // Update the block state
        BlockState currentState = level.m_8055_(pos);
        BlockState newState = currentState.m_61124_(AbstractCageBlock.HAS_PARROT, false);
        level.m_7731_(pos, newState, 3);
    }

    /**
     * Returns the lowest cell from 1 to verticalRange above basePos that is a two-block air space,
     * or null. basePos itself is never checked.
     */
    public static BlockPos findSafeSpawnAbove(Level level, BlockPos basePos, int verticalRange)
    {
        for (int i = 1; i <= verticalRange; i++)
        {
            BlockPos checkPos = basePos.m_6630_(i);
            if (isTwoBlockHighAirSpace(level, checkPos))
            {
                return checkPos;
            }
        }
        return null;
    }

    /**
     * True only when both pos and the cell above it pass the shape check, giving two blocks of
     * headroom.
     */
    public static boolean isTwoBlockHighAirSpace(Level level, BlockPos pos)
    {
        BlockState blockState = level.m_8055_(pos);
        BlockState aboveState = level.m_8055_(pos.m_7494_());
        return blockState.m_60812_(level, pos).m_83281_() && aboveState.m_60812_(level, pos.m_7494_()).m_83281_();
    }

    public static BlockPos findRandomSafeSpawnPosition(Level level, BlockPos cagePos, int radius)
    {
        RandomSource random = RandomSource.m_216327_();
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
        // Capped at 20 tries, so null is possible even when a clear cell exists.
        for (int attempt = 0; attempt < 20; attempt++)
        { // Limit the number of attempts to avoid infinite loops
            // Each axis offset spans -radius to radius. With radius 3 the bound is 7, giving 0 to
            // 6, then minus 3.
            int x = cagePos.m_123341_() + random.m_188503_(radius * 2 + 1) - radius;
            int y = cagePos.m_123342_() + random.m_188503_(radius * 2 + 1) - radius;
            int z = cagePos.m_123343_() + random.m_188503_(radius * 2 + 1) - radius;

            mutablePos.m_122178_(x, y, z);
            if (isTwoBlockHighAirSpace(level, mutablePos) && isSafeFromVisualObstruction(level, mutablePos))
            {
                return mutablePos.m_7949_();
            }
        }
        return null;
    }

    public static boolean isSafeFromVisualObstruction(Level level, BlockPos pos)
    {
        // Casts a ray from the cell's centre to its lower corner against visual shapes, ignoring
        // fluids. For pos (10, 64, 10) that is (10.5, 64.5, 10.5) to (10, 64, 10).
        BlockHitResult result = level.m_45547_(new ClipContext(
                new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5),
                new Vec3(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()),
                ClipContext.Block.VISUAL,
                ClipContext.Fluid.NONE,
                CollisionContext.m_82749_()));
        // MISS means nothing blocked that ray.
        return result.m_6662_() == HitResult.Type.MISS;
    }

}

/*
 * Keeps an optional serialized parrot inside a cage block, lowers its friendship on a timer and
 * keeps client copies in step. tick compares elapsed world time with a configured interval. When
 * the interval has passed, the stored tag is rebuilt into a temporary Parrot, its friendship is
 * lowered by one and the tag is written back. A drop to zero releases the bird and clears the
 * data. setParrotData also mirrors emptiness into the HAS_PARROT block-state property. Save, load
 * and the data packet all pass the tag under the "ParrotData" key.
 */
package com.galvevo.parrotcage.block.blockentity;

import com.galvevo.parrotcage.ModConfiguration;
import com.galvevo.parrotcage.block.AbstractCageBlock;
import com.galvevo.parrotcage.parrot.ModCapabilities;
import com.galvevo.parrotcage.parrot.friendship.FriendshipManager;
import com.galvevo.parrotcage.parrot.friendship.IFriendship;
import com.galvevo.parrotcage.util.ParrotHandler;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractCageBlockEntity extends BlockEntity {
    protected CompoundTag parrotData;
    /**
     * Not saved or loaded, so after a reload it is 0 again; with an interval of 1200 and a world
     * time of 50000, the first tick that has a parrot lowers friendship at once.
     */
    protected long lastUpdateTick = 0;

    public AbstractCageBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        this.parrotData = null;
    }

    /**
     * Trace with an interval of 1200 and lastUpdateTick 1000: at time 2199 the gap is 1199 and
     * nothing happens; at 2200 the gap meets it, lastUpdateTick becomes 2200 and friendship drops.
     */
    public void tick() {
        if (f_58857_ == null || !hasParrot()) {
            return;
        }

        long worldTime = f_58857_.m_46467_();
        if (worldTime - lastUpdateTick >= ModConfiguration.FRIENDSHIP_DECREASE_TIME.get()) {
            lastUpdateTick = worldTime;
            decreaseFriendshipForStoredParrot();
        }
    }
    /**
     * Forwards to the instance tick, so a subclass override of tick still runs through this entry.
     */
    public static void tick(AbstractCageBlockEntity blockEntity) {
        blockEntity.tick();
    }

    /**
     * A parrot whose tag lacks the friendship capability reads as 0 both before and after, so it
     * is never released by this path.
     */
    protected void decreaseFriendshipForStoredParrot() {
        if (parrotData != null) {
            Parrot parrot = new Parrot(EntityType.f_20508_, Objects.requireNonNull(f_58857_));
            parrot.deserializeNBT(parrotData);

            int previousFriendship = parrot.getCapability(ModCapabilities.FRIENDSHIP)
                    .map(IFriendship::getFriendshipLevel)
                    .orElse(0);

            FriendshipManager.decreaseFriendship(parrot, 1);

            int currentFriendship = parrot.getCapability(ModCapabilities.FRIENDSHIP)
                    .map(IFriendship::getFriendshipLevel)
                    .orElse(0);

            // Written back before the release decision, so a kept parrot keeps the lowered level.
            parrotData = parrot.serializeNBT();
            // The parrot leaves the cage once its friendship has just dropped to zero
            if (currentFriendship == 0 && previousFriendship > 0) {
                // Called while parrotData still holds the updated tag; it is cleared only
                // afterwards.
                ParrotHandler.releaseParrot(f_58857_, this.f_58858_, this);
                setParrotData(null);
            } else {
                // Only the kept branch calls m_6596_ here, because setParrotData calls it itself
                // in the release branch.
                m_6596_();
            }
        }
    }
    public boolean hasParrot() {
        return parrotData != null;
    }

    @Nullable
    public CompoundTag getParrotData() {
        return parrotData;
    }

    /**
     * Builds a fresh Parrot on each call and returns null when the cage is empty, so callers must
     * check the result.
     */
    public Parrot getParrotEntity() {
        if (parrotData != null) {
            Parrot parrot = new Parrot(EntityType.f_20508_, Objects.requireNonNull(f_58857_));
            parrot.m_7378_(parrotData);
            return parrot;
        }
        return null;
    }

    public void setParrotData(@Nullable CompoundTag parrotData) {
        this.parrotData = parrotData;
        m_6596_();


        // The block state changes only when a level exists and m_5776_ is false; HAS_PARROT is
        // true exactly when the new tag is non-null.
        if (f_58857_ != null && !f_58857_.m_5776_()) {

            BlockState currentState = m_58900_();

            BlockState newState = currentState.m_61124_(AbstractCageBlock.HAS_PARROT, parrotData != null);
            f_58857_.m_7731_(f_58858_, newState, 3);
        }
    }

    @Override
    protected void m_183515_(@NotNull CompoundTag tag) {
        super.m_183515_(tag);
        // An empty cage writes no ParrotData key at all.
        if (parrotData != null) {
            tag.m_128365_("ParrotData", parrotData);
        }
    }

    @Override
    public void m_142466_(@NotNull CompoundTag tag) {
        super.m_142466_(tag);
        // Only a ParrotData entry matching type id 10 (compound) is taken; a missing or
        // differently typed entry empties the cage, so loading also clears stale data.
        if (tag.m_128425_("ParrotData", 10)) {
            parrotData = tag.m_128469_("ParrotData");
        } else {
            parrotData = null;
        }
    }

    @NotNull
    @Override
    public CompoundTag m_5995_() {
        return this.m_187482_();
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    /**
     * A null tag leaves the state as it is; otherwise a full load runs, so a packet without
     * ParrotData clears the client's parrot.
     */
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        CompoundTag tag = pkt.m_131708_();
        if (tag != null) {
            this.m_142466_(tag);
        }
    }

    /**
     * Hands out the same packet that getUpdatePacket builds.
     */
    public Packet<ClientGamePacketListener> m_58483_() {
        return this.getUpdatePacket();
    }
}

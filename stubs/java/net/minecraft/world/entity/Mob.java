// Stand-in for Minecraft 1.20.4's Mob: leads, spawn setup and player interaction; no AI or pathfinding.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    @Nullable
    private Entity leashHolder;
    /** The holder named by saved data, found in the level on a later tick. */
    @Nullable
    private UUID leashHolderUUID;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public boolean m_21523_() {
        return m_21524_() != null;
    }

    @Nullable
    public Entity m_21524_() {
        // Resolved by UUID through the level on the first call that asks; Minecraft restores a
        // saved leash during the mob's tick and also accepts a fence-knot position.
        if (leashHolder == null && leashHolderUUID != null) {
            leashHolder = m_9236_().getEntity(leashHolderUUID);
        }
        return leashHolder;
    }

    /**
     * broadcast is ignored here; in Minecraft a true value on the server sends the leash link to
     * clients.
     */
    public void setLeashedTo(Entity holder, boolean broadcast) {
        leashHolder = holder;
        leashHolderUUID = holder.m_20148_();
    }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        return data;
    }

    /** A player's right-click on this mob, after the interaction events. */
    public InteractionResult interact(Player player, InteractionHand hand) {
        return mobInteract(player, hand);
    }

    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        if (leashHolderUUID != null) {
            CompoundTag leash = new CompoundTag();
            leash.m_128362_("UUID", leashHolderUUID);
            tag.m_128365_("Leash", leash);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128425_("Leash", 10) && tag.m_128469_("Leash").m_128403_("UUID")) {
            leashHolder = null;
            leashHolderUUID = tag.m_128469_("Leash").m_128342_("UUID");
        }
    }
}

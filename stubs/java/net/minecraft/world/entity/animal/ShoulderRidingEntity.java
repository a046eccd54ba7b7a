// Stand-in for Minecraft 1.20.4's ShoulderRidingEntity: a tamed animal that can sit on a player's shoulder.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public abstract class ShoulderRidingEntity extends TamableAnimal {
    protected ShoulderRidingEntity(EntityType<? extends ShoulderRidingEntity> type, Level level) {
        super(type, level);
    }

    /** Host action: the entity's saved data goes onto a free shoulder of the player and the entity leaves the world. */
    public boolean setEntityOnShoulder(ServerPlayer player) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", getEncodeId());
        m_20240_(tag);
        if (player.setEntityOnShoulder(tag)) {
            discard();
            return true;
        }
        return false;
    }
}

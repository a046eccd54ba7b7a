/*
 * Exposes Player's left and right shoulder-entity setters as interface methods, so the jukebox
 * mixin can write parrot NBT back.
 */
package com.galvevo.parrotcage.mixin;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(Player.class)
public interface PlayerShoulderMixin {
    @Invoker("setShoulderEntityLeft")
    void setLeftShoulder(CompoundTag entityData);

    @Invoker("setShoulderEntityRight")
    void setRightShoulder(CompoundTag entityData);
}

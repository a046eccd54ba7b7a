/*
 * Attaches one PlayerParrotData to whatever owns this provider and exposes it only under
 * PARROT_COUNT_CAPABILITY. The same instance backs both the capability lookup and the NBT save and
 * load, so data loaded by deserializeNBT is what later getCapability callers receive.
 */
package com.galvevo.parrotcage.parrot.provider;

import com.galvevo.parrotcage.parrot.ModCapabilities;
import com.galvevo.parrotcage.parrot.tamecount.IPlayerParrotData;
import com.galvevo.parrotcage.parrot.tamecount.PlayerParrotData;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;

public class ParrotCountProvider implements ICapabilityProvider, INBTSerializable<CompoundTag> {
    private final IPlayerParrotData instance = new PlayerParrotData();
    /**
     * Wraps the single instance once, so every matching lookup hands out the same object.
     */
    private final LazyOptional<IPlayerParrotData> optional = LazyOptional.of(() -> instance);

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, Direction side) {
        // Any other capability gets an empty result, and the side argument is ignored.
        return cap == ModCapabilities.PARROT_COUNT_CAPABILITY ? optional.cast() : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        return instance.serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        instance.deserializeNBT(nbt);
    }
}

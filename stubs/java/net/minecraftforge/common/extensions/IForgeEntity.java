// Stand-in for Forge 49's IForgeEntity: an entity's capabilities and its whole saved data (Entity implements both).
package net.minecraftforge.common.extensions;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;

public interface IForgeEntity extends ICapabilitySerializable<CompoundTag> {
}

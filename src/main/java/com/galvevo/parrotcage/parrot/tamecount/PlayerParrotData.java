/*
 * Keeps one owner's tamed parrots in four maps keyed by parrot UUID (name, full NBT, status, cage
 * position) plus a separate counter, and writes them to and reads them from one compound tag. The
 * name map decides membership: the status, NBT, name and cage-position setters do nothing for a
 * UUID it lacks, so addParrot must come first, and removeParrot clears the UUID from all four
 * maps. The counter moves with addParrot and removeParrot, but setParrotCount and deserializeNBT
 * set it directly and can leave it out of step with the maps.
 */
package com.galvevo.parrotcage.parrot.tamecount;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

public class PlayerParrotData implements IPlayerParrotData {
    /**
     * Held apart from the map sizes; for example, loading a tag whose ParrotCount is 5 but whose
     * list has 3 entries keeps 5.
     */
    private int parrotCount = 0;
    /**
     * getParrots returns this map itself, so callers that add or remove through it skip the
     * counter and leave the other three maps untouched.
     */
    private final Map<UUID, String> parrots = new HashMap<>();
    private final Map<UUID, CompoundTag> parrotNBTData = new HashMap<>(); // Storing full NBT data
    private final Map<UUID, ParrotStatus> parrotStatuses = new HashMap<>();
    /**
     * Only positions of parrots whose status is IN_CAGE are written out, so any other position is
     * lost on save and load.
     */
    private final Map<UUID, BlockPos> parrotCagePositions = new HashMap<>(); // Track the cage positions

    @Override
    public int getParrotCount() {
        return parrotCount;
    }

    /**
     * Renames only; an unknown UUID is not added here.
     */
    @Override
    public void updateParrotName(UUID parrotUUID, String name) {
        // Check if the parrotUUID exists in the map
        if (parrots.containsKey(parrotUUID)) {
            // Update the parrot's name
            parrots.put(parrotUUID, name);
        }
    }

    @Override
    public void setParrotCount(int count) {
        this.parrotCount = count;
    }

    @Override
    public void incrementParrotCount() {
        parrotCount++;
    }

    /**
     * Stops at zero, so removals never take the count below it, though setParrotCount can still
     * store a negative value.
     */
    @Override
    public void decrementParrotCount() {
        if (parrotCount > 0) {
            parrotCount--;
        }
    }

    @Override
    public Map<UUID, String> getParrots() {
        return parrots;
    }

    /**
     * A UUID that was never added or has been removed reads as NOT_FOUND; nothing is stored for
     * it.
     */
    @Override
    public ParrotStatus getParrotStatus(UUID parrotUUID) {
        return parrotStatuses.getOrDefault(parrotUUID, ParrotStatus.NOT_FOUND);
    }

    @Override
    public void setParrotStatus(UUID parrotUUID, ParrotStatus status) {
        // A status cannot be set before addParrot; the call is silently ignored.
        if (parrots.containsKey(parrotUUID)) {
            parrotStatuses.put(parrotUUID, status);
        }
    }

    @Override
    public BlockPos getParrotCagePosition(UUID parrotUUID) {
        // Null both when the parrot has no recorded cage and when the UUID is not tracked.
        return parrotCagePositions.get(parrotUUID);
    }

    @Override
    public void setParrotCagePosition(UUID parrotUUID, @Nullable BlockPos pos) {
        if (parrots.containsKey(parrotUUID)) {
            // Passing null clears the stored position instead of storing a null entry.
            if (pos != null) {
                parrotCagePositions.put(parrotUUID, pos);
            } else {
                parrotCagePositions.remove(parrotUUID);
            }
        }
    }

    @Override
    public void addParrot(UUID parrotUUID, String name, CompoundTag parrotNBT) {
        // Adding a UUID that is already present replaces its name and NBT and resets the status to
        // ALIVE, but does not count it again. Any cage position it already had is kept.
        boolean isNew = !parrots.containsKey(parrotUUID);
        parrots.put(parrotUUID, name);
        parrotNBTData.put(parrotUUID, parrotNBT); // Store the full NBT data
        parrotStatuses.put(parrotUUID, ParrotStatus.ALIVE); // Initially, the parrot is ALIVE
        if (isNew) {
            // The count rises once per distinct UUID; adding A, A, then B gives a count of 2.
            incrementParrotCount();
        }
    }

    @Override
    public void removeParrot(UUID parrotUUID) {
        // Removing an unknown UUID changes nothing, including the count.
        if (parrots.containsKey(parrotUUID)) {
            parrots.remove(parrotUUID);
            parrotNBTData.remove(parrotUUID); // Remove the NBT data
            parrotStatuses.remove(parrotUUID); // Remove the status when the parrot is removed
            parrotCagePositions.remove(parrotUUID); // Remove cage position
            decrementParrotCount();
        }
    }

    @Override
    public CompoundTag getParrotNBT(UUID parrotUUID) {
        // Null for an unknown UUID; the returned tag is the stored object, so editing it changes
        // the kept data.
        return parrotNBTData.get(parrotUUID);
    }

    @Override
    public void updateParrotNBT(UUID parrotUUID, CompoundTag parrotNBT) {
        if (parrots.containsKey(parrotUUID)) {
            parrotNBTData.put(parrotUUID, parrotNBT); // Update the NBT data for the parrot
        }
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        // Written from the counter, not from the number of list entries.
        tag.m_128405_("ParrotCount", parrotCount);

        ListTag parrotsList = new ListTag();
        for (UUID parrotUUID : parrots.keySet()) {
            CompoundTag parrotTag = new CompoundTag();
            parrotTag.m_128362_("ParrotUUID", parrotUUID);
            parrotTag.m_128359_("ParrotName", parrots.get(parrotUUID));

            // Serialize the full NBT data for the parrot
            CompoundTag parrotNBT = parrotNBTData.get(parrotUUID);
            if (parrotNBT != null) {
                parrotTag.m_128365_("ParrotNBT", parrotNBT);
            }

            // The fallback only applies if a tracked UUID lacks a status, which addParrot
            // prevents.
            ParrotStatus status = parrotStatuses.getOrDefault(parrotUUID, ParrotStatus.NOT_FOUND);
            parrotTag.m_128359_("ParrotStatus", status.name());

            if (status == ParrotStatus.IN_CAGE) {
                BlockPos pos = parrotCagePositions.get(parrotUUID);
                if (pos != null) {
                    parrotTag.m_128405_("CagePosX", pos.m_123341_());
                    parrotTag.m_128405_("CagePosY", pos.m_123342_());
                    parrotTag.m_128405_("CagePosZ", pos.m_123343_());
                }
            }

            parrotsList.add(parrotTag);
        }
        tag.m_128365_("Parrots", parrotsList);
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        this.parrotCount = nbt.m_128451_("ParrotCount");
        // All maps are emptied first, so loading replaces the current state rather than merging
        // with it.
        this.parrots.clear();
        this.parrotNBTData.clear(); // Clear the old NBT data
        this.parrotStatuses.clear();
        this.parrotCagePositions.clear();

        if (nbt.m_128425_("Parrots", 9)) { // 9 = ListTag
            ListTag parrotsList = nbt.m_128437_("Parrots", 10); // 10 = CompoundTag
            for (Tag tag : parrotsList) {
                if (tag instanceof CompoundTag parrotTag) {
                    UUID parrotUUID = parrotTag.m_128342_("ParrotUUID");
                    String parrotName = parrotTag.m_128461_("ParrotName");
                    // If the list holds the same UUID twice, the later entry overwrites the
                    // earlier one.
                    this.parrots.put(parrotUUID, parrotName);

                    // Restore the full NBT data for the parrot
                    if (parrotTag.m_128425_("ParrotNBT", 10)) {
                        CompoundTag parrotNBT = parrotTag.m_128469_("ParrotNBT");
                        this.parrotNBTData.put(parrotUUID, parrotNBT);
                    }

                    // valueOf throws IllegalArgumentException when the stored text is not one of
                    // the four constant names, which stops the load with the maps only partly
                    // filled.
                    ParrotStatus status = ParrotStatus.valueOf(parrotTag.m_128461_("ParrotStatus"));
                    this.parrotStatuses.put(parrotUUID, status);

                    // Only the presence of CagePosX decides whether a position is restored, and
                    // only for IN_CAGE parrots.
                    if (status == ParrotStatus.IN_CAGE && parrotTag.m_128441_("CagePosX")) {
                        int x = parrotTag.m_128451_("CagePosX");
                        int y = parrotTag.m_128451_("CagePosY");
                        int z = parrotTag.m_128451_("CagePosZ");
                        this.parrotCagePositions.put(parrotUUID, new BlockPos(x, y, z));
                    }
                }
            }
        }
    }
}

/*
 * Static helpers for the parrot commands. They find a parrot by UUID either in a player's saved
 * shoulder tags or as a loaded entity in a server level, format block positions as text, and pick
 * a chat colour for each parrot variant.
 */
package com.galvevo.parrotcage.command;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ParrotCommandUtils {

    public static boolean isParrotOnShoulder(Player player, UUID parrotUUID) {
        return isParrotUUIDInShoulderTag(player.m_36331_(), parrotUUID) ||
                isParrotUUIDInShoulderTag(player.m_36332_(), parrotUUID);
    }

    /**
     * Returns true only when the tag's "id" string is exactly minecraft:parrot and a stored UUID
     * equals the one asked for. An empty shoulder tag, another entity id, or no UUID in either
     * form all give false. The single UUID key is tried before the split pair.
     */
    public static boolean isParrotUUIDInShoulderTag(CompoundTag shoulderTag, UUID parrotUUID) {
        // Check if the shoulder tag contains a parrot (8 = string tag type)
        if (shoulderTag.m_128425_("id", 8) && "minecraft:parrot".equals(shoulderTag.m_128461_("id"))) {
            // Get the UUID from the shoulder tag, handling both UUID formats
            if (shoulderTag.m_128403_("UUID")) {
                // New format: single "UUID" key
                UUID shoulderUUID = shoulderTag.m_128342_("UUID");
                return parrotUUID.equals(shoulderUUID);
            } else if (shoulderTag.m_128425_("UUIDMost", 4) && shoulderTag.m_128425_("UUIDLeast", 4)) {
                // Old format: separate long "UUIDMost" and "UUIDLeast" keys (4 = long tag type)
                UUID shoulderUUID = new UUID(shoulderTag.m_128454_("UUIDMost"), shoulderTag.m_128454_("UUIDLeast"));
                return parrotUUID.equals(shoulderUUID);
            }
        }
        return false;
    }

    /**
     * The left shoulder is checked before the right. The matching shoulder tag itself is returned,
     * or null when neither shoulder holds this UUID.
     */
    public static CompoundTag getParrotNBTFromShoulder(Player player, UUID parrotUUID) {
        CompoundTag leftShoulder = player.m_36331_();
        if (isParrotUUIDInShoulderTag(leftShoulder, parrotUUID)) {
            return leftShoulder;
        }

        CompoundTag rightShoulder = player.m_36332_();
        if (isParrotUUIDInShoulderTag(rightShoulder, parrotUUID)) {
            return rightShoulder;
        }
        return null;
    }

    public static Parrot findParrotByUUID(Level level, UUID parrotUUID) {
        // Only a server level is searched by UUID here; a client level, an entity that is not
        // loaded, or an entity that is not a parrot all yield null.
        if (level instanceof ServerLevel serverLevel) {
            Entity entity = serverLevel.m_8791_(parrotUUID);
            if (entity instanceof Parrot parrot) {
                return parrot;
            }
        }
        return null;
    }

    public static String formatBlockPos(BlockPos pos) {
        return "x=" + pos.m_123341_() + ", y=" + pos.m_123342_() + ", z=" + pos.m_123343_();
    }

    public static ChatFormatting getParrotChatColor(Parrot.Variant variant) {
        if (variant == null) {
            return ChatFormatting.WHITE;
        }
        // Every variant has a case, so the switch needs no default; null is handled above and
        // gives white.
        return switch (variant) {
            case RED_BLUE -> ChatFormatting.RED;
            case BLUE -> ChatFormatting.BLUE;
            case GREEN -> ChatFormatting.DARK_GREEN;
            case YELLOW_BLUE -> ChatFormatting.YELLOW;
            case GRAY -> ChatFormatting.GRAY;
        };
    }
}

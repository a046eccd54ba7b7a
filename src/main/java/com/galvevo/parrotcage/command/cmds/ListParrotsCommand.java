/*
 * Lists the calling player's tamed parrots in chat, one line each, by walking the UUID-to-name map
 * kept in the player's parrot-count capability. For every entry it uses the freshest data it can
 * reach, in this order: a loaded parrot entity in the player's level, a parrot on the player's
 * shoulder, then the NBT and status already stored in the capability. Along the way it writes
 * newer names and NBT back into that same capability, so running the list also refreshes the
 * stored records. Each line shows an index, the name, an optional friendship level coloured by
 * variant, and a status text.
 */
package com.galvevo.parrotcage.command.cmds;

import com.galvevo.parrotcage.command.ParrotCommandUtils;
import com.galvevo.parrotcage.parrot.ModCapabilities;
import com.galvevo.parrotcage.parrot.tamecount.ParrotStatus;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.Parrot;

public class ListParrotsCommand {
    /**
     * Returns the "list" node, which runs execute when invoked with no further arguments.
     */
    public static ArgumentBuilder<CommandSourceStack, ?> register() {
        return Commands.m_82127_("list")
                .executes(ListParrotsCommand::execute);
    }

    private static int execute(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().m_81375_();
        // If the player lacks this capability, nothing is sent and the command still returns 1.
        player.getCapability(ModCapabilities.PARROT_COUNT_CAPABILITY).ifPresent(parrotData -> {
            Map<UUID, String> parrots = parrotData.getParrots();

            if (parrots.isEmpty()) {
                player.m_213846_(Component.m_237113_("You have no tamed parrots.").m_130940_(ChatFormatting.GRAY));
            } else {
                player.m_213846_(Component.m_237113_("Your Tamed Parrots:").m_130940_(ChatFormatting.GOLD));
                // Numbering starts at 1 and rises once per entry, so the lines read [1], [2] and
                // so on, in the map's iteration order.
                int index = 1;
                for (Map.Entry<UUID, String> entry : parrots.entrySet()) {
                    UUID parrotUUID = entry.getKey();
                    String storedName = entry.getValue();  // Name stored in player's data
                    String currentName = storedName;       // Default to stored name
                    Parrot parrot = ParrotCommandUtils.findParrotByUUID(player.m_9236_(), parrotUUID);
                    // Stays null when neither a live parrot nor any NBT is found, and is then
                    // passed as null to the colour lookup.
                    Parrot.Variant variant = null;

                    // Variable to hold the friendship level
                    AtomicInteger friendshipLevel = new AtomicInteger(-1);

                    // Assigned in each of the three branches below, which decide where this
                    // parrot's data comes from.
                    ParrotStatus status;

                    // The search order matters: a loaded entity is the most current source, then
                    // the shoulder copy, and only then the data stored earlier in the capability.
                    if (parrot != null) {
                        // Parrot is alive and loaded
                        status = ParrotStatus.ALIVE;
                        Component customName = parrot.m_7770_();
                        // A live parrot without a custom name shows as "Parrot", the same fallback
                        // that getParrotNameFromNBT uses.
                        currentName = customName != null ? customName.getString() : "Parrot";
                        variant = parrot.m_28554_();

                        // Get the friendship level from the parrot
                        parrot.getCapability(ModCapabilities.FRIENDSHIP).ifPresent(friendship -> {
                            // An AtomicInteger holds the level because a lambda cannot assign a
                            // captured local; -1 remains if the parrot has no friendship
                            // capability.
                            friendshipLevel.set(friendship.getFriendshipLevel());
                        });

                        // Update stored name if it has changed
                        if (!currentName.equals(storedName)) {
                            parrotData.updateParrotName(parrotUUID, currentName);
                        }

                        // Update stored NBT data
                        CompoundTag parrotNBT = new CompoundTag();
                        // A full snapshot of the loaded parrot is saved, so the stored-data branch
                        // below has data from the last time the parrot was seen loaded.
                        parrot.m_20240_(parrotNBT);
                        parrotData.updateParrotNBT(parrotUUID, parrotNBT);

                    } else if (ParrotCommandUtils.isParrotOnShoulder(player, parrotUUID)) {
                        // Parrot is on player's shoulder
                        status = ParrotStatus.ON_SHOULDER;
                        // When the shoulder lookup returns null, the name from the map and a null
                        // variant are used, and nothing is written back.
                        CompoundTag parrotNBT = ParrotCommandUtils.getParrotNBTFromShoulder(player, parrotUUID);
                        if (parrotNBT != null) {
                            currentName = getParrotNameFromNBT(parrotNBT);
                            int variantId = parrotNBT.m_128451_("Variant");
                            variant = Parrot.Variant.m_262398_(variantId);

                            // Get the friendship level from NBT
                            friendshipLevel.set(getFriendshipLevelFromNBT(parrotNBT));

                            // Update stored name and NBT if changed
                            if (!currentName.equals(storedName)) {
                                parrotData.updateParrotName(parrotUUID, currentName);
                            }
                            // Unlike the stored-data branch, the shoulder copy is written back as
                            // the new stored NBT.
                            parrotData.updateParrotNBT(parrotUUID, parrotNBT);
                        }
                    } else {
                        // Parrot is in cage or lost
                        status = parrotData.getParrotStatus(parrotUUID);
                        CompoundTag parrotNBT = parrotData.getParrotNBT(parrotUUID);
                        if (parrotNBT != null) {
                            currentName = getParrotNameFromNBT(parrotNBT);
                            int variantId = parrotNBT.m_128451_("Variant");
                            variant = Parrot.Variant.m_262398_(variantId);

                            // Get the friendship level from NBT
                            friendshipLevel.set(getFriendshipLevelFromNBT(parrotNBT));

                            // Update stored name if changed
                            if (!currentName.equals(storedName)) {
                                // Only the name is refreshed, because the NBT read here came from
                                // the capability itself.
                                parrotData.updateParrotName(parrotUUID, currentName);
                            }
                        }
                    }

                    // Any status other than ALIVE, ON_SHOULDER and IN_CAGE prints "Unknown".
                    String statusMessage = switch (status) {
                        case ALIVE -> "Free";
                        case ON_SHOULDER -> "On Shoulder";
                        case IN_CAGE -> {
                            BlockPos cagePos = parrotData.getParrotCagePosition(parrotUUID);
                            // A caged parrot with no stored position reads "In Cage at unknown
                            // location".
                            yield "In Cage at " + (cagePos != null ? ParrotCommandUtils.formatBlockPos(cagePos) : "unknown location");
                        }
                        default -> "Unknown";
                    };

                    ChatFormatting parrotColor = ParrotCommandUtils.getParrotChatColor(variant);

                    // Build the chat message with optional heart symbol and level
                    MutableComponent message = Component.m_237113_("")
                            .m_7220_(Component.m_237113_("[" + index + "] ").m_130940_(ChatFormatting.DARK_AQUA))
                            .m_7220_(Component.m_237113_(currentName).m_130940_(ChatFormatting.GREEN));

                    // Append the heart and friendship level only if a level was found
                    if (friendshipLevel.get() >= 0) {
                        // For a loaded parrot named Kiwi at level 3, the line reads "[1] Kiwi ❤ 3
                        // - Free"; at -1 the heart part is left out.
                        message.m_7220_(Component.m_237113_(" ❤ " + friendshipLevel.get()).m_130940_(parrotColor));
                    }

                    message.m_7220_(Component.m_237113_(" - ").m_130940_(ChatFormatting.GRAY))
                            .m_7220_(Component.m_237113_(statusMessage).m_130940_(ChatFormatting.YELLOW));

                    player.m_213846_(message);
                    index++;
                }
            }
        });
        // Returns 1 whether or not any parrot was listed.
        return 1;
    }

    // Helper method to get parrot's name from NBT data
    private static String getParrotNameFromNBT(CompoundTag nbt) {
        if (nbt.m_128425_("CustomName", 8)) { // 8 is the NBT type for a string
            // CustomName holds a serialized JSON text component; if parsing yields null,
            // requireNonNull throws NullPointerException and the command stops there.
            return Objects.requireNonNull(Component.Serializer.m_130701_(nbt.m_128461_("CustomName"))).getString();
        } else {
            return "Parrot";
        }
    }

    // Helper method to extract the friendship level from NBT
    private static int getFriendshipLevelFromNBT(CompoundTag nbt) {
        // Walks ForgeCaps, then parrotcage:friendship, then FriendshipLevel, checking each tag's
        // type first, so a missing or mistyped tag at any level falls through to -1.
        if (nbt.m_128425_("ForgeCaps", 10)) { // 10 is the NBT type for a compound
            CompoundTag forgeCaps = nbt.m_128469_("ForgeCaps");
            if (forgeCaps.m_128425_("parrotcage:friendship", 10)) {
                CompoundTag friendshipTag = forgeCaps.m_128469_("parrotcage:friendship");
                if (friendshipTag.m_128425_("FriendshipLevel", 3)) { // 3 is the NBT type for an integer
                    return friendshipTag.m_128451_("FriendshipLevel");
                }
            }
        }
        // The caller treats -1 as having no level, so the heart and number are omitted.
        return -1; // Default value if not found
    }
}

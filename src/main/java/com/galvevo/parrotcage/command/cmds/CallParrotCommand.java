/*
 * Handles "/parrot call name <name>" and "/parrot call index <n>", and both routes go into
 * summonParrot with exactly one of the two arguments set. The player's tamed-parrot map from the
 * capability is the single source: its names feed tab completion and name matching, its size
 * bounds the index, and its iteration order decides which parrot an index means. Each chosen
 * parrot is skipped if caged or on a shoulder, and otherwise is passed to
 * CallAllParrotsCommand.summonParrotEntity. One whistle plays if any call succeeded.
 */
package com.galvevo.parrotcage.command.cmds;

import com.galvevo.parrotcage.command.ParrotCommandUtils;
import com.galvevo.parrotcage.parrot.ModCapabilities;
import com.galvevo.parrotcage.parrot.tamecount.ParrotStatus;
import com.galvevo.parrotcage.sound.ModSounds;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;

public class CallParrotCommand {

    /**
     * Suggests every stored name, duplicates included, and the library filters them against what
     * the player has typed so far. A player without the capability gets no suggestions.
     */
    private static final SuggestionProvider<CommandSourceStack> SUGGEST_PARROT_NAMES = (context, builder) -> {
        ServerPlayer player = context.getSource().m_81375_();
        return SharedSuggestionProvider.m_82970_(getParrotNames(player), builder);
    };

    /**
     * Offers "1" up to the number of stored parrots, matching the range summonParrot accepts; with
     * three parrots it suggests 1, 2 and 3.
     */
    private static final SuggestionProvider<CommandSourceStack> SUGGEST_PARROT_INDEXES = (context, builder) -> {
        ServerPlayer player = context.getSource().m_81375_();
        return SharedSuggestionProvider.m_82970_(getParrotIndexes(player), builder);
    };

    public static ArgumentBuilder<CommandSourceStack, ?> register() {
        // The greedy string takes the rest of the input, so names containing spaces can be typed.
        // The parser rejects an index below 1, while the upper bound is checked only later, in
        // summonParrot.
        return Commands.m_82127_("call")
                .then(Commands.m_82127_("name")
                        .then(Commands.m_82129_("parrotName", StringArgumentType.greedyString())
                                .suggests(SUGGEST_PARROT_NAMES)
                                .executes(CallParrotCommand::executeByName)))
                .then(Commands.m_82127_("index")
                        .then(Commands.m_82129_("index", IntegerArgumentType.integer(1))
                                .suggests(SUGGEST_PARROT_INDEXES)
                                .executes(CallParrotCommand::executeByIndex)));
    }

    private static List<String> getParrotNames(ServerPlayer player) {
        List<String> names = new ArrayList<>();
        player.getCapability(ModCapabilities.PARROT_COUNT_CAPABILITY).ifPresent(parrotData -> {
            Map<UUID, String> parrots = parrotData.getParrots();
            names.addAll(parrots.values());
        });
        return names;
    }

    private static List<String> getParrotIndexes(ServerPlayer player) {
        List<String> indexes = new ArrayList<>();
        player.getCapability(ModCapabilities.PARROT_COUNT_CAPABILITY).ifPresent(parrotData -> {
            int parrotCount = parrotData.getParrots().size();
            for (int i = 1; i <= parrotCount; i++) {
                indexes.add(Integer.toString(i));
            }
        });
        return indexes;
    }

    private static int executeByName(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().m_81375_();
        String parrotName = StringArgumentType.getString(context, "parrotName");
        // Passing null for the index selects the name branch in summonParrot.
        return summonParrot(player, parrotName, null);
    }

    private static int executeByIndex(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().m_81375_();
        int index = IntegerArgumentType.getInteger(context, "index");
        return summonParrot(player, null, index);
    }

    /**
     * All work runs inside the capability callback, so a player without the capability gets no
     * message at all. The result is 1 in every case, failures included, and errors are reported
     * only through chat.
     */
    private static int summonParrot(ServerPlayer player, @Nullable String parrotName, @Nullable Integer index) {
        player.getCapability(ModCapabilities.PARROT_COUNT_CAPABILITY).ifPresent(parrotData -> {
            Map<UUID, String> parrots = parrotData.getParrots();
            if (parrots.isEmpty()) {
                player.m_213846_(Component.m_237113_("You have no tamed parrots.").m_130940_(ChatFormatting.GRAY));
                return;
            }

            // Copying the entries into a list gives access by position. Index n picks element n-1
            // in the map's iteration order, which is the same order the index suggestions count
            // through.
            List<Map.Entry<UUID, String>> parrotList = new ArrayList<>(parrots.entrySet());
            List<Map.Entry<UUID, String>> selectedParrotEntries = new ArrayList<>();

            if (parrotName != null) {
                for (Map.Entry<UUID, String> entry : parrotList) {
                    // Matching ignores case and collects every match: with parrots stored as
                    // "Kiwi" and "kiwi", calling "KIWI" tries both.
                    if (entry.getValue().equalsIgnoreCase(parrotName)) {
                        selectedParrotEntries.add(entry);
                    }
                }
                if (selectedParrotEntries.isEmpty()) {
                    player.m_213846_(Component.m_237113_("No parrot found with the name: " + parrotName).m_130940_(ChatFormatting.RED));
                    return;
                }
            } else if (index != null) {
                // The lower check repeats the parser's limit. The upper check catches, for
                // example, index 4 with 3 stored parrots, which is reported as "You have 3
                // parrots."
                if (index < 1 || index > parrotList.size()) {
                    player.m_213846_(Component.m_237113_("Index out of bounds. You have " + parrotList.size() + " parrots.").m_130940_(ChatFormatting.RED));
                    return;
                }
                selectedParrotEntries.add(parrotList.get(index - 1));
            } else {
                player.m_213846_(Component.m_237113_("You must specify either a parrot name or index.").m_130940_(ChatFormatting.RED));
                return;
            }

            int summonedCount = 0;
            for (Map.Entry<UUID, String> selectedParrotEntry : selectedParrotEntries) {
                UUID parrotUUID = selectedParrotEntry.getKey();
                String storedName = selectedParrotEntry.getValue();

                ParrotStatus status = parrotData.getParrotStatus(parrotUUID);

                if (status == ParrotStatus.IN_CAGE) {
                    // Parrot is in a cage; cannot be called.
                    BlockPos cagePos = parrotData.getParrotCagePosition(parrotUUID);
                    player.m_213846_(Component.m_237113_("Parrot '" + storedName + "' is in a cage at " + (cagePos != null ? ParrotCommandUtils.formatBlockPos(cagePos) : "unknown location") + " and cannot be called.").m_130940_(ChatFormatting.YELLOW));
                    continue;
                }

                if (ParrotCommandUtils.isParrotOnShoulder(player, parrotUUID)) {
                    // Parrot is on the player's shoulder; cannot be summoned
                    player.m_213846_(Component.m_237113_("Parrot '" + storedName + "' is on your shoulder and cannot be called.").m_130940_(ChatFormatting.YELLOW));
                    continue; // Skip processing this parrot; can't be summoned while on shoulder
                }

                // Attempt to move the parrot entity to the player or summon it from stored NBT
                if (CallAllParrotsCommand.summonParrotEntity(player, parrotUUID, parrotData)) {
                    // Each successful call gets its own message here, and a total follows once
                    // after the whistle.
                    player.m_213846_(Component.m_237113_("Parrot '" + storedName + "' has been called.").m_130940_(ChatFormatting.GREEN));
                    summonedCount++;
                } else {
                    player.m_213846_(Component.m_237113_("Cannot call parrot: " + storedName).m_130940_(ChatFormatting.RED));
                }
            }

            // The whistle plays once per command, at the player's position. The null player
            // argument means the caller hears it too. Nothing plays when every selected parrot was
            // skipped or failed.
            if (summonedCount > 0) {
                player.m_9236_().m_5594_(
                        null,
                        player.m_20183_(),
                        ModSounds.WHISTLE.get(),
                        SoundSource.PLAYERS,
                        1.0F,
                        1.0F
                );
                player.m_213846_(Component.m_237113_("Called " + summonedCount + " parrot(s).").m_130940_(ChatFormatting.GREEN));
            }
        });
        return 1;
    }
}

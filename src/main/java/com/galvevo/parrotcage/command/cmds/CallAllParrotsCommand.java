package com.galvevo.parrotcage.command.cmds;

import com.galvevo.parrotcage.command.ParrotCommandUtils;
import com.galvevo.parrotcage.parrot.ModCapabilities;
import com.galvevo.parrotcage.parrot.tamecount.IPlayerParrotData;
import com.galvevo.parrotcage.parrot.tamecount.ParrotStatus;
import com.galvevo.parrotcage.sound.ModSounds;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Parrot;

public class CallAllParrotsCommand {
    public static ArgumentBuilder<CommandSourceStack, ?> register() {
        return Commands.m_82127_("callAll")
                .executes(CallAllParrotsCommand::execute);
    }

    private static int execute(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        // Throws when the command source is not a player.
        ServerPlayer player = context.getSource().m_81375_();
        // If the player has no parrot data capability, nothing is sent and the command still
        // returns 1.
        player.getCapability(ModCapabilities.PARROT_COUNT_CAPABILITY).ifPresent(parrotData -> {
            Map<UUID, String> parrots = parrotData.getParrots();
            if (parrots.isEmpty()) {
                player.m_213846_(Component.m_237113_("You have no tamed parrots.").m_130940_(ChatFormatting.GRAY));
                return;
            }

            int summonedCount = 0;
            List<String> inCageParrots = new ArrayList<>();
            List<String> onShoulderParrots = new ArrayList<>();

            for (UUID parrotUUID : parrots.keySet()) {
                String parrotName = parrots.get(parrotUUID);
                ParrotStatus status = parrotData.getParrotStatus(parrotUUID);

                // The cage check comes before the shoulder check, so a parrot recorded as caged is
                // always reported as caged.
                if (status == ParrotStatus.IN_CAGE) {
                    // Parrot is in a cage; cannot be called.
                    BlockPos cagePos = parrotData.getParrotCagePosition(parrotUUID);
                    inCageParrots.add(parrotName + " (In Cage at " + (cagePos != null ? ParrotCommandUtils.formatBlockPos(cagePos) : "unknown location") + ")");
                    continue;
                }

                if (ParrotCommandUtils.isParrotOnShoulder(player, parrotUUID)) {
                    // Parrot is on the player's shoulder; report it afterwards and skip
                    onShoulderParrots.add(parrotName);
                    continue; // Skip processing this parrot; can't be summoned while on shoulder
                }

                // Attempt to move the parrot entity to the player or summon it from stored NBT
                if (summonParrotEntity(player, parrotUUID, parrotData)) {
                    summonedCount++;
                } else {
                    player.m_213846_(Component.m_237113_("Cannot call parrot: " + parrotName).m_130940_(ChatFormatting.RED));
                }
            }

            // The whistle plays only if at least one parrot came; the summary below is sent even
            // for zero.
            if (summonedCount > 0) {
                player.m_9236_().m_5594_(
                        null,
                        player.m_20183_(),
                        ModSounds.WHISTLE_ALL.get(),
                        SoundSource.PLAYERS,
                        1.0F,
                        1.0F
                );
            }

            // After processing all parrots
            player.m_213846_(Component.m_237113_("Called " + summonedCount + " parrots.").m_130940_(ChatFormatting.GREEN));

            if (!onShoulderParrots.isEmpty()) {
                player.m_213846_(Component.m_237113_("Parrots on your shoulders (could not be called):").m_130940_(ChatFormatting.YELLOW));
                onShoulderParrots.forEach(name -> player.m_213846_(Component.m_237113_("- " + name).m_130940_(ChatFormatting.GRAY)));
            }

            if (!inCageParrots.isEmpty()) {
                player.m_213846_(Component.m_237113_("Parrots in cages (could not be called):").m_130940_(ChatFormatting.YELLOW));
                inCageParrots.forEach(info -> player.m_213846_(Component.m_237113_("- " + info).m_130940_(ChatFormatting.GRAY)));
            }
        });
        return 1;
    }

    /**
     * Returns true when a loaded parrot was moved or a stored one was respawned; false when it is
     * not loaded and no NBT is stored.
     */
    public static boolean summonParrotEntity(ServerPlayer player, UUID parrotUUID, IPlayerParrotData parrotData) {
        Parrot parrot = ParrotCommandUtils.findParrotByUUID(player.m_9236_(), parrotUUID);
        if (parrot != null) {
            // Parrot entity is present; move it to the player's location
            parrot.m_6021_(player.m_20185_(), player.m_20186_(), player.m_20189_());
            return true;
        }
        // A parrot loaded in another level is brought over to the player's level, not respawned
        // beside itself from NBT.
        for (ServerLevel level : player.m_9236_().m_7654_().m_129785_()) {
            parrot = ParrotCommandUtils.findParrotByUUID(level, parrotUUID);
            if (parrot != null) {
                return parrot.m_264318_(
                        (ServerLevel) player.m_9236_(),
                        player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        Set.of(),
                        parrot.m_146908_(),
                        parrot.m_146909_()
                );
            }
        }
        // Parrot entity is not present; summon it using the stored NBT
        CompoundTag parrotNBT = parrotData.getParrotNBT(parrotUUID);
        if (parrotNBT != null) {
            // Respawning creates a fresh parrot and fills it from the stored tag.
            parrot = EntityType.f_20508_.m_20615_(player.m_9236_());
            if (parrot != null) {
                // The spawn setup runs before the stored tag is loaded, so the tag overwrites what it
                // picks at random, such as the colour variant. The player's level is cast to
                // ServerLevel, which this ServerPlayer's level is expected to be.
                parrot.m_6518_(
                        (ServerLevel) player.m_9236_(),
                        player.m_9236_().m_6436_(player.m_20183_()),
                        MobSpawnType.COMMAND,
                        null,
                        null
                );
                parrot.m_20258_(parrotNBT);
                // Position is set after loading the NBT so that any saved position in the tag is
                // overridden by the player's.
                parrot.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
                player.m_9236_().m_7967_(parrot);
                return true;
            }
        }
        return false;
    }
}

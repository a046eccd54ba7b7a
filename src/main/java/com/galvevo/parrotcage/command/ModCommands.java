/*
 * Builds the /parrot command tree when the server raises its command-registration event and hands
 * the tree to the dispatcher. The list, call and callAll subcommands each supply their own branch
 * through a static register method.
 */
package com.galvevo.parrotcage.command;

import com.galvevo.parrotcage.command.cmds.CallAllParrotsCommand;
import com.galvevo.parrotcage.command.cmds.CallParrotCommand;
import com.galvevo.parrotcage.command.cmds.ListParrotsCommand;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ModCommands {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // Permission level 0 is the lowest, so every command source passes this check. The call
        // branches then fetch the player and fail for non-player sources.
        LiteralArgumentBuilder<CommandSourceStack> parrotCommand = Commands.m_82127_("parrot")
                .requires(source -> source.m_6761_(0));

        // Register subcommands
        parrotCommand.then(ListParrotsCommand.register())
                .then(CallParrotCommand.register())
                .then(CallAllParrotsCommand.register());

        dispatcher.register(parrotCommand);
    }
}

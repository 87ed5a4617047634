/*
 * Registers the Brigadier command "domain" with four literal subcommands. Each subcommand maps to
 * a handler that resolves the source's ServerPlayer and hands the work to DomainManager. Every
 * handler returns 1 when the source yields a player and 0 when it yields null, and Brigadier
 * reports that int as the command result.
 */
package com.velneza.event;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class DomainCommands {
    /**
     * The requires predicate sits on the root literal, so it guards every subcommand: a source
     * failing m_6761_(2) cannot run enter, exit, time or status. A bare "domain" has no executes
     * of its own, so Brigadier treats it as incomplete.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("domain")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("enter")
                        .executes(DomainCommands::enterDomain))
                .then(Commands.m_82127_("exit")
                        .executes(DomainCommands::exitDomain))
                .then(Commands.m_82127_("time")
                        .executes(DomainCommands::checkTime))
                .then(Commands.m_82127_("status")
                        .executes(DomainCommands::status))
        );
    }
    
    private static int enterDomain(CommandContext<CommandSourceStack> context) {
        ServerPlayer player = context.getSource().m_230896_();
        if (player != null) {
            DomainManager.enterJujutsuDomain(player);
            return 1;
        }
        return 0;
    }
    
    private static int exitDomain(CommandContext<CommandSourceStack> context) {
        ServerPlayer player = context.getSource().m_230896_();
        if (player != null) {
            DomainManager.exitJujutsuDomain(player);
            return 1;
        }
        return 0;
    }
    
    /**
     * Replies with the formatted remaining time only while isInDomain holds for the player's id,
     * and otherwise sends a not-in-domain notice. Both branches return 1 because the command still
     * ran for a player.
     */
    private static int checkTime(CommandContext<CommandSourceStack> context) {
        ServerPlayer player = context.getSource().m_230896_();
        if (player != null) {
            if (DomainManager.isInDomain(player.m_20148_())) {
                String time = DomainManager.getFormattedTimeRemaining(player.m_20148_());
                player.m_213846_(Component.m_237113_("§5[Domínio] §dTempo restante: §e" + time));
            } else {
                player.m_213846_(Component.m_237113_("§cVocê não está em um domínio"));
            }
            return 1;
        }
        return 0;
    }
    
    private static int status(CommandContext<CommandSourceStack> context) {
        ServerPlayer player = context.getSource().m_230896_();
        if (player != null) {
            DomainManager.debugInfo(player);
            return 1;
        }
        return 0;
    }
}

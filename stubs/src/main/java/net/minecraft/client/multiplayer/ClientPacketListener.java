// Stand-in for Minecraft 1.20.1 (stubs/), not the real game: the client's connection to the
// integrated server.
package net.minecraft.client.multiplayer;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
    private final ServerPlayer serverPlayer;

    public ClientPacketListener(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    /**
     * Sends the command, written without its leading '/', to the server, which runs it as the
     * player, exactly as sent, when it handles its packets.
     */
    public void m_246623_(String command) {
        serverPlayer.f_8924_.packets.add(() -> serverPlayer.f_8924_.performCommand(
                new CommandSourceStack(serverPlayer, serverPlayer.permissionLevel), "/" + command));
    }
}

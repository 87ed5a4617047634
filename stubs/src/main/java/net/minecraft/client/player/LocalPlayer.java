// Stand-in for Minecraft 1.20.1 (stubs/), not the real game: the client's copy of a player.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public final ClientPacketListener f_108617_;

    /** The client side of the integrated server's player: same UUID, its own client level. */
    public LocalPlayer(ServerPlayer serverPlayer) {
        super(new Level(serverPlayer.m_9236_().m_46472_(), true), serverPlayer.x, serverPlayer.y, serverPlayer.z);
        this.uuid = serverPlayer.m_20148_();
        this.f_108617_ = new ClientPacketListener(serverPlayer);
    }
}

// Stand-in for Minecraft 1.20.1 (stubs/), not the real game.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    /** 4 is an operator's level. */
    public int permissionLevel = 4;

    public ServerPlayer(MinecraftServer server, ServerLevel level, double x, double y, double z) {
        super(level, x, y, z);
        this.f_8924_ = server;
    }

    /**
     * Only moves and turns; the game's teleport also informs the client.
     */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        moveTo(level, x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }
}

// Stand-in for Minecraft 1.20.1 (stubs/), not the real game: the client holds its player and,
// in single-player, its integrated server.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_;
    /** Null while the client plays on a dedicated server. */
    public MinecraftServer singleplayerServer;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public boolean m_91090_() {
        return singleplayerServer != null;
    }
}

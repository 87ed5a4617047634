// Stand-in for Forge 47 on Minecraft 1.20.1 (stubs/), not the real thing.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}

// Stand-in for Minecraft 1.20.1 (stubs/), not the real game.
package net.minecraft.core;

public enum Direction {
    NORTH;

    public enum Axis {
        X
    }
}

// Stand-in for Minecraft 1.20.1 (stubs/), not the real game.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
    /** Marks the block entity to be saved; this stand-in saves nothing. */
    public void m_6596_() {
    }
}

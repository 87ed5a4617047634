// Stand-in for Minecraft 1.20.1 (stubs/), not the real game.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final String name;
    /**
     * The default state here carries no property values.
     */
    private final BlockState defaultState = new BlockState(this, Map.of());

    public Block(String name) {
        this.name = name;
    }

    public BlockState m_49966_() {
        return defaultState;
    }
}

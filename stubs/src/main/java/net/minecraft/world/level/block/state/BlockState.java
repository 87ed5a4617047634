// Stand-in for Minecraft 1.20.1 (stubs/), not the real game: a block and its property values.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;

public record BlockState(Block block, Map<Property<?>, Object> values) {
    public boolean m_60713_(Block other) {
        return block == other;
    }

    public boolean m_60795_() {
        return block == Blocks.f_50016_;
    }

    public <T, V extends T> BlockState m_61124_(Property<T> property, V value) {
        Map<Property<?>, Object> changed = new HashMap<>(values);
        // Any property is accepted here; the game throws for one the block lacks.
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    @Override
    public String toString() {
        return block.name + (values.isEmpty() ? "" : values);
    }
}

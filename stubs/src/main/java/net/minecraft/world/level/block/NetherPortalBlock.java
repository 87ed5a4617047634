// Stand-in for Minecraft 1.20.1 (stubs/), not the real game.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.Property;

public class NetherPortalBlock extends Block {
    public static final Property<Direction.Axis> f_54904_ = new Property<>("axis");

    public NetherPortalBlock(String name) {
        super(name);
    }
}

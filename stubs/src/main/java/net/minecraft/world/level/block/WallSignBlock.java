// Stand-in for Minecraft 1.20.1 (stubs/), not the real game: a level gives it a sign block entity.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.Property;

public class WallSignBlock extends Block {
    public static final Property<Direction> f_58064_ = new Property<>("facing");

    public WallSignBlock(String name) {
        super(name);
    }
}

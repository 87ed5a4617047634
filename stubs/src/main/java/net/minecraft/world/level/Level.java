// Stand-in for Minecraft 1.20.1 (stubs/), not the real game: a level keeps its blocks by position
// (air where nothing was set), its signs' block entities, its game time and its entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Level {
    private static final ResourceLocation DIMENSION = new ResourceLocation("dimension");
    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>(DIMENSION, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> f_46429_ = new ResourceKey<>(DIMENSION, new ResourceLocation("the_nether"));

    public final boolean f_46443_;
    public long gameTime;
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final List<LivingEntity> entities = new ArrayList<>();
    private final ResourceKey<Level> dimension;

    public Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public long m_46467_() {
        return gameTime;
    }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        // Only a wall sign gets a block entity here; any other state drops the one at this
        // position.
        if (state.block() instanceof WallSignBlock) blockEntities.put(pos, new SignBlockEntity());
        else blockEntities.remove(pos);
        // Always true, and flags are ignored; the game returns false when nothing changed.
        return true;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** Tells clients of a change; this stand-in has no client level to tell. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public <T extends LivingEntity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (LivingEntity entity : entities) {
            // Tests only the entity's position against the box, where the game intersects the
            // entity's bounding box with it.
            if (type.isInstance(entity) && box.contains(entity.x, entity.y, entity.z) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }
}

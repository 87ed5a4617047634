// Stand-in for Minecraft 1.20.1 (stubs/), not the real game: a living entity with its place,
// rotation, motion, effects and hands; a plain mob when constructed as it is.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public class LivingEntity {
    public UUID uuid = UUID.randomUUID();
    public Level level;
    public double x, y, z;
    public float yRot, xRot;
    public Vec3 motion = new Vec3(0, 0, 0);
    public boolean f_19864_;
    public boolean alive = true;
    public final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    public ItemStack mainHand = ItemStack.f_41583_, offHand = ItemStack.f_41583_;

    public LivingEntity(Level level, double x, double y, double z) {
        this.level = level;
        moveTo(level, x, y, z);
    }

    /** Puts this entity at the position, in the given level's entities. */
    public void moveTo(Level target, double x, double y, double z) {
        level.entities.remove(this);
        target.entities.add(this);
        this.level = target;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public Level m_9236_() {
        return level;
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    /** The unit vector of the rotation: yaw 0 looks along +z, yaw -90 along +x, pitch 90 down. */
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public void m_20334_(double x, double y, double z) {
        motion = new Vec3(x, y, z);
    }

    public AABB m_20191_() {
        // Every entity gets a 0.6 by 1.8 box here, whatever its type; the game sizes the box by
        // entity type.
        return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public Component m_7755_() {
        // The name here is the Java class name, not the entity type's translated name.
        return Component.m_237113_(getClass().getSimpleName());
    }

    public boolean m_6084_() {
        return alive;
    }

    /** Death posts LivingDeathEvent on the game bus. */
    public void m_6074_() {
        if (!alive) return;
        alive = false;
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this));
    }

    public boolean m_7292_(MobEffectInstance effect) {
        // An effect here replaces any of the same kind and always succeeds; the game merges it
        // with a running one and may refuse it.
        effects.put(effect.effect(), effect);
        return true;
    }

    public boolean m_21219_() {
        boolean had = !effects.isEmpty();
        effects.clear();
        return had;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? mainHand : offHand;
    }

    public ItemStack m_21205_() {
        return mainHand;
    }

    public ItemStack m_21206_() {
        return offHand;
    }
}

// Stand-in for Minecraft 1.20.1 (stubs/), not the real game.
package net.minecraft.world.effect;

public record MobEffect(String name) {
    @Override
    public String toString() {
        return name;
    }
}

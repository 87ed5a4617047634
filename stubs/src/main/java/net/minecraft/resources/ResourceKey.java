// Stand-in for Minecraft 1.20.1 (stubs/), not the real game.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
}

// Stand-in for Minecraft 1.20.1 (stubs/), not the real game.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    /** The spawn-egg tab. */
    public static final ResourceKey<CreativeModeTab> f_256797_ =
            new ResourceKey<>(Registries.f_279569_.location(), new ResourceLocation("spawn_eggs"));
}

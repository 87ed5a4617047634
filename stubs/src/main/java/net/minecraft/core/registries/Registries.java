// Stand-in for Minecraft 1.20.1 (stubs/), not the real game: the registries' keys.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

public class Registries {
    private static final ResourceLocation ROOT = new ResourceLocation("root");
    public static final ResourceKey<Registry<Item>> f_256913_ = new ResourceKey<>(ROOT, new ResourceLocation("item"));
    public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ =
            new ResourceKey<>(ROOT, new ResourceLocation("creative_mode_tab"));
}

// Stand-in for Forge 47 on Minecraft 1.20.1 (stubs/), not the real thing.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> {
    private final ResourceLocation id;
    Object value;

    RegistryObject(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() {
        return id;
    }

    /** The registered object; before its registration this throws. */
    @SuppressWarnings("unchecked")
    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + id);
        return (T) value;
    }
}

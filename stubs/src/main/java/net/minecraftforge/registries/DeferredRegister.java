// Stand-in for Forge 47 on Minecraft 1.20.1 (stubs/), not the real thing.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final String modid;
    private final Map<RegistryObject<?>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> key, String modid) {
        this.key = key;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String modid) {
        return new DeferredRegister<>(key, modid);
    }

    /**
     * Forge rejects a repeated name and any call after registration has happened, but this stub
     * rejects neither.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
        entries.put(object, supplier);
        return object;
    }

    /**
     * Forge rejects registering on a second bus, but this stub does not.
     */
    public void register(IEventBus bus) {
        bus.register(this);
    }

    /** Creates each entry, in the order it was added, when its registry's turn comes. */
    @SubscribeEvent
    public void addEntries(RegisterEvent event) {
        if (!event.key.equals(key)) return;
        Registry<T> registry = Registry.of(key);
        entries.forEach((object, supplier) -> {
            T value = supplier.get();
            registry.entries.put(object.getId(), value);
            object.value = value;
        });
    }
}

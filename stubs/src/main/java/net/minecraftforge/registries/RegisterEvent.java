// Stand-in for Forge 47 on Minecraft 1.20.1 (stubs/), not the real thing.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.Event;

/** Fired on the mod bus once for each registry, whose entries are registered then. */
public class RegisterEvent extends Event {
    public final ResourceKey<?> key;

    public RegisterEvent(ResourceKey<?> key) {
        this.key = key;
    }
}

// Stand-in for Forge 47 on Minecraft 1.20.1 (stubs/), not the real thing.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** The game bus. */
    public static final IEventBus EVENT_BUS = new EventBus();
}

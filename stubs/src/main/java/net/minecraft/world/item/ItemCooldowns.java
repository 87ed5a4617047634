// Stand-in for Minecraft 1.20.1 (stubs/), not the real game.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    /** Ticks left for each item on cooldown. */
    public final Map<Item, Integer> ticksLeft = new HashMap<>();

    public void m_41524_(Item item, int ticks) {
        ticksLeft.put(item, ticks);
    }

    public void tick() {
        ticksLeft.replaceAll((item, ticks) -> ticks - 1);
        ticksLeft.values().removeIf(ticks -> ticks <= 0);
    }
}

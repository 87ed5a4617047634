// Stand-in for Minecraft 1.20.1 (stubs/), not the real game.
package net.minecraft.world.item;

public class ItemStack {
    /** The empty stack: no item. */
    public static final ItemStack f_41583_ = new ItemStack(null);
    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item m_41720_() {
        return item;
    }
}

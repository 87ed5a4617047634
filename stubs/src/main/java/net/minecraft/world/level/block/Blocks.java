// Stand-in for Minecraft 1.20.1 (stubs/), not the real game: the blocks the mod places, named by
// their fields.
package net.minecraft.world.level.block;

/**
 * Blocks are built from their field names here, while the game's Blocks registers each under its
 * id with its own properties.
 */
public class Blocks {
    public static final Block f_50016_ = new Block("f_50016_"); // air
    public static final Block f_50752_ = new Block("f_50752_"); // bedrock
    public static final NetherPortalBlock f_50142_ = new NetherPortalBlock("f_50142_");
    public static final WallSignBlock f_50158_ = new WallSignBlock("f_50158_");
    public static final Block f_50060_ = new Block("f_50060_");
    public static final Block f_50080_ = new Block("f_50080_");
    public static final Block f_50201_ = new Block("f_50201_");
    public static final Block f_50333_ = new Block("f_50333_");
    public static final Block f_50375_ = new Block("f_50375_");
    public static final Block f_50386_ = new Block("f_50386_");
    public static final Block f_50441_ = new Block("f_50441_");
    public static final Block f_50472_ = new Block("f_50472_");
    public static final Block f_50489_ = new Block("f_50489_");
    public static final Block f_50492_ = new Block("f_50492_");
    public static final Block f_50497_ = new Block("f_50497_");
    public static final Block f_50505_ = new Block("f_50505_");
    public static final Block f_50542_ = new Block("f_50542_");
    public static final Block f_50721_ = new Block("f_50721_");
    public static final Block f_50723_ = new Block("f_50723_");
    public static final Block f_50730_ = new Block("f_50730_");
    public static final Block f_50734_ = new Block("f_50734_");
}

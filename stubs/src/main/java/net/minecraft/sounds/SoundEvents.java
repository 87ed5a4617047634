// Stand-in for Minecraft 1.20.1 (stubs/), not the real game: the sounds the mod plays, named by
// their fields.
package net.minecraft.sounds;

import java.util.function.Supplier;

public class SoundEvents {
    public static final SoundEvent f_11852_ = new SoundEvent("f_11852_");
    public static final SoundEvent f_11880_ = new SoundEvent("f_11880_");
    public static final SoundEvent f_11894_ = new SoundEvent("f_11894_");
    /** A holder in the game, read with get(). */
    public static final Supplier<SoundEvent> f_12208_ = () -> new SoundEvent("f_12208_");
}

// Stand-in for Minecraft 1.20.1 (stubs/), not the real game: the effects the mod gives, named by
// their fields.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19591_ = new MobEffect("f_19591_");
    public static final MobEffect f_19596_ = new MobEffect("f_19596_");
    public static final MobEffect f_19597_ = new MobEffect("f_19597_");
    public static final MobEffect f_19600_ = new MobEffect("f_19600_");
    public static final MobEffect f_19605_ = new MobEffect("f_19605_");
    public static final MobEffect f_19606_ = new MobEffect("f_19606_");
    public static final MobEffect f_19610_ = new MobEffect("f_19610_");
    public static final MobEffect f_19611_ = new MobEffect("f_19611_");
    public static final MobEffect f_19613_ = new MobEffect("f_19613_");
    public static final MobEffect f_19619_ = new MobEffect("f_19619_");
}

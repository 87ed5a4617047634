// Stand-in for Minecraft 1.20.1 (stubs/), not the real game: a player keeps what reaches it.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    /** Messages, action-bar messages ("[action bar] ...") and sounds ("[sound] ...") in order. */
    public final List<String> received = new ArrayList<>();
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    public Player(Level level, double x, double y, double z) {
        super(level, x, y, z);
    }

    @Override
    public Component m_7755_() {
        // The name is fixed here; the game uses the player's profile name.
        return Component.m_237113_("Dev");
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    /**
     * Messages are only recorded here, not sent to any client.
     */
    public void m_213846_(Component message) {
        received.add(message.getString());
    }

    public void m_5661_(Component message, boolean actionBar) {
        received.add((actionBar ? "[action bar] " : "") + message.getString());
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        received.add("[sound] " + sound + " " + volume + " " + pitch);
    }
}

// Stand-in for Minecraft 1.20.1 (stubs/), not the real game: the integrated server with its
// levels, its command dispatcher and its tick.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

public class MinecraftServer {
    public final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    /** What the client sent, handled in order before the next tick. */
    public final List<Runnable> packets = new ArrayList<>();

    public MinecraftServer() {
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_));
        levels.put(Level.f_46429_, new ServerLevel(this, Level.f_46429_));
    }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    /** Runs a command line, with or without its leading '/'; a refusal is told to the player. */
    public int performCommand(CommandSourceStack source, String line) {
        try {
            return dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, source);
        } catch (IllegalArgumentException e) {
            if (source.m_230896_() != null) source.m_230896_().m_213846_(Component.m_237113_("§c" + e.getMessage()));
            return 0;
        }
    }

    public void handlePackets() {
        List<Runnable> now = new ArrayList<>(packets);
        packets.clear();
        now.forEach(Runnable::run);
    }

    /** One tick: packets, game time, then every living entity (players with their START and END). */
    public void tick() {
        handlePackets();
        List<LivingEntity> entities = new ArrayList<>();
        for (ServerLevel level : levels.values()) {
            level.gameTime++;
            entities.addAll(level.entities);
        }
        for (LivingEntity entity : entities) {
            if (entity instanceof Player player) {
                player.m_36335_().tick();
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            }
            MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(entity));
            if (entity instanceof Player player) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            }
        }
    }
}

/*
 * Toggles a domain when key 71 (G) is pressed by a player holding a VelneZaItem, and drives domain
 * entry, timing and effects from player ticks. The key handler does not enter the domain itself.
 * It queues the player's id in pendingEntry, and the tick handler calls enterJujutsuDomain once a
 * ServerPlayer with that id reaches its end phase, then removes the id. For players already in a
 * domain, the tick handler updates the domain time on every end tick and applies effects to nearby
 * entities on every 20th level tick.
 */
package com.velneza.event;

import com.velneza.item.VelneZaItem;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "velneza", value = Dist.CLIENT)
public class EventHandler {
    /**
     * Holds ids waiting for entry. The key handler adds to it, while the tick handler reads and
     * removes from it, and that handler can run on the integrated server's thread. A concurrent
     * key set supports those calls across threads.
     */
    private static final Set<UUID> pendingEntry = ConcurrentHashMap.newKeySet();
    /**
     * Counts key events of any key or action. It is set to 40 after a G press, so the next 40
     * events are dropped before any other check.
     */
    private static int keyCooldown = 0;
    
    @SubscribeEvent
    public static void onKeyPress(InputEvent.Key event) {
        if (keyCooldown > 0) {
            keyCooldown--;
            return;
        }
        
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        
        if (player == null || event.getAction() != 1) return; // 1 = PRESS
        
        // Verificar se o jogador está usando a espada
        ItemStack mainHand = player.m_21205_();
        ItemStack offHand = player.m_21206_();
        boolean hasSword = mainHand.m_41720_() instanceof VelneZaItem || 
                          offHand.m_41720_() instanceof VelneZaItem;
        
        if (!hasSword) return;
        
        // Verificar qual tecla foi pressionada - usar o número da tecla G
        if (event.getKey() == 71) { // 71 = G
            keyCooldown = 40;
            
            UUID playerId = player.m_20148_();
            
            if (DomainManager.isInDomain(playerId)) {
                System.out.println("=== SAINDO DO DOMÍNIO ===");
                // Obter referência ao jogador do servidor
                if ((Object) player instanceof ServerPlayer serverPlayer) {
                    DomainManager.exitJujutsuDomain(serverPlayer);
                }
            } else {
                System.out.println("=== ENTRANDO NO DOMÍNIO ===");
                // Entry is deferred rather than done here; the tick handler performs it once a
                // ServerPlayer with this id ticks, which only this client's own integrated server
                // does.
                if (mc.m_91090_()) pendingEntry.add(playerId);
            }
        }
    }
    
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && event.player != null) {
            Player player = event.player;
            UUID playerId = player.m_20148_();
            
            // Verificar domínios pendentes
            if (pendingEntry.contains(playerId)) {
                // Obter referência ao jogador do servidor
                if (player instanceof ServerPlayer serverPlayer) {
                    DomainManager.enterJujutsuDomain(serverPlayer);
                    // Removal comes after the entry call, so if enterJujutsuDomain throws, the id
                    // stays queued and entry is tried again on the next tick.
                    pendingEntry.remove(playerId);
                }
            }
            
            // Atualizar tempo dos domínios ativos
            if (DomainManager.isInDomain(playerId)) {
                // Obter referência ao jogador do servidor
                if (player instanceof ServerPlayer serverPlayer) {
                    // The timer update has no level-time gate here and runs on every end tick
                    // while the player is in a domain. Only the curse step is limited to every
                    // 20th tick.
                    DomainManager.updateDomainTime(serverPlayer);
                    applyDomainCurses(player);
                }
            }
        }
    }
    
    private static void applyDomainCurses(Player player) {
        // Level-time gate: 60-tick effects reapplied every 20 ticks stay on entities without gaps
        // while the player remains in the domain.
        if (player.m_9236_().m_46467_() % 20 == 0) {
            player.m_9236_().m_6443_(LivingEntity.class, player.m_20191_().m_82400_(40),
                            entity -> entity != player && entity.m_6084_())
                    .forEach(entity -> {
                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 0));
                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 3));
                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 2));
                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 60, 0));
                    });
        }
    }
}

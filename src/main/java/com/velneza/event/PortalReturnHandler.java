/*
 * Ends a player's domain when that server player stands on a marker block near the domain center
 * in one specific dimension. Every living tick of a ServerPlayer runs the block check. A
 * per-player timestamp map keeps a 3-second gap between triggers, so standing on the block does
 * not call exitJujutsuDomain on every tick.
 */
package com.velneza.event;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PortalReturnHandler {
    // Mapa para evitar múltiplas teleportações
    private static final Map<UUID, PortalCooldown> portalCooldowns = new HashMap<>();
    
    private static class PortalCooldown {
        /**
         * The timestamp starts at construction, so a fresh entry counts as just used. canUse is
         * true only when strictly more than 3000 ms have passed: false at 3000 ms, true at 3001
         * ms.
         */
        long lastUse = System.currentTimeMillis();
        
        boolean canUse() {
            return System.currentTimeMillis() - lastUse > 3000; // 3 segundos de cooldown
        }
        
        void markUsed() {
            lastUse = System.currentTimeMillis();
        }
    }
    
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            if (isStandingOnReturnPortal(player)) {
                UUID playerId = player.m_20148_();
                
                // Verificar cooldown
                if (!portalCooldowns.containsKey(playerId) || portalCooldowns.get(playerId).canUse()) {
                    // Marcar como usado
                    portalCooldowns.put(playerId, new PortalCooldown());
                    
                    // Teleportar de volta
                    if (DomainManager.isInDomain(playerId)) {
                        player.m_213846_(Component.m_237113_("§aTeleportando de volta..."));
                        DomainManager.exitJujutsuDomain(player);
                    }
                }
            }
        }
    }
    
    private static boolean isStandingOnReturnPortal(ServerPlayer player) {
        ServerLevel level = (ServerLevel) player.m_9236_();
        
        // Verificar a dimensão
        if (level.m_46472_() != Level.f_46429_) return false;
        
        // Verificar se está perto do centro do domínio
        if (!DomainManager.isNearDomainCenter(player, 20)) return false;
        
        // Verificar bloco nos pés
        BlockPos feetPos = player.m_20183_();
        return level.m_8055_(feetPos).m_60713_(Blocks.f_50142_) ||
               level.m_8055_(feetPos.m_7495_()).m_60713_(Blocks.f_50142_);
    }
}

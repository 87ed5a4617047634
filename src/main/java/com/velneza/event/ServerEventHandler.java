/*
 * Keeps domains running for server players. On every 20th level tick, at a player's end-of-tick
 * phase, a ServerPlayer that DomainManager reports as in a domain has its domain time updated.
 * Nearby living entities are also given four timed effects. When such a player dies while in a
 * domain, the domain is ended through exitJujutsuDomain.
 */
package com.velneza.event;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "velneza")
public class ServerEventHandler {
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && event.player != null) {
            Player player = event.player;
            
            // Verificar a cada segundo
            if (player.m_9236_().m_46467_() % 20 == 0) {
                if (DomainManager.isInDomain(player.m_20148_())) {
                    // Obter referência ao jogador do servidor
                    if (player instanceof ServerPlayer serverPlayer) {
                        DomainManager.updateDomainTime(serverPlayer);
                        applyDomainCurses(serverPlayer);
                    }
                }
            }
        }
    }
    
    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        // Fires for any living entity, but only ServerPlayer instances that are in a domain go on
        // to exitJujutsuDomain.
        if (event.getEntity() instanceof Player player) {
            if (DomainManager.isInDomain(player.m_20148_())) {
                // Obter referência ao jogador do servidor
                if (player instanceof ServerPlayer serverPlayer) {
                    DomainManager.exitJujutsuDomain(serverPlayer);
                }
            }
        }
    }
    
    /**
     * Effect durations are 60 ticks against a 20-tick call interval, so the effects overlap and do
     * not lapse between calls.
     */
    private static void applyDomainCurses(Player player) {
        // Efeitos visuais/mecânicos do domínio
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

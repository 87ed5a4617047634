/*
 * At the end phase of each player tick, a ServerPlayer that DomainManager reports as in a domain
 * has its domain timer advanced and four mob effects applied to living entities around it. Both
 * steps happen only on ticks where the level time is a multiple of 20. Players that are not
 * ServerPlayer instances are skipped.
 */
package com.velneza.event;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DomainEffectHandler {
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && event.player != null) {
            Player player = event.player;
            
            if (DomainManager.isInDomain(player.m_20148_())) {
                // Obter referência ao jogador do servidor
                if (player instanceof ServerPlayer serverPlayer) {
                    // Verifica a cada 20 ticks (1 segundo)
                    if (player.m_9236_().m_46467_() % 20 == 0) {
                        DomainManager.updateDomainTime(serverPlayer);
                    }
                    
                    // Aplicar maldição dentro do domínio
                    if (player.m_9236_().m_46467_() % 20 == 0) {
                        applyDomainCurses(serverPlayer);
                    }
                }
            }
        }
    }
    
    /**
     * Queries LivingEntity instances in the box from m_20191_ passed through m_82400_(40), leaving
     * out the player and any entity failing m_6084_. Each match gets four effects of 60 ticks.
     * Because this runs every 20 ticks, each new 60-tick effect arrives while the last one still
     * has about 40 ticks left, so the effects do not lapse.
     */
    private static void applyDomainCurses(Player player) {
        // Afetar todas as entidades vivas próximas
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

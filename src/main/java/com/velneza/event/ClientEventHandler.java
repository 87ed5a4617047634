/*
 * Turns a press of key 71 (G) on the client into a chat command while the local player holds a
 * VelneZaItem in either hand. It asks DomainManager whether the player's id is already in a domain
 * and sends "domain exit" or "domain enter" to match, so the change itself is made by the command
 * handlers. It then posts a notice to the player.
 */
package com.velneza.event;

import com.velneza.item.VelneZaItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "velneza", value = Dist.CLIENT)
public class ClientEventHandler {
    /**
     * Counts key events, not ticks. After a G press it is set to 40, and each later key event of
     * any key or action lowers it by one and is ignored, so the next 40 events are dropped.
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
        
        if (player == null || event.getAction() != 1) return;
        
        ItemStack mainHand = player.m_21205_();
        ItemStack offHand = player.m_21206_();
        boolean hasSword = mainHand.m_41720_() instanceof VelneZaItem ||
                          offHand.m_41720_() instanceof VelneZaItem;
        
        if (!hasSword) return;
        
        if (event.getKey() == 71) { // G
            keyCooldown = 40;
            
            // Enviar comando para o servidor
            if (mc.f_91074_ != null) {
                String command;
                if (DomainManager.isInDomain(player.m_20148_())) {
                    command = "domain exit";
                } else {
                    command = "domain enter";
                }
                mc.f_91074_.f_108617_.m_246623_(command);
                player.m_5661_(Component.m_237113_("§5[Domínio] §dComando enviado..."), true);
            }
        }
    }
}

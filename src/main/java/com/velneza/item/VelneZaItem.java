/*
 * A sword on the netherite tier whose m_7579_ override calls m_6074_ on the target and always
 * returns true. Its m_7203_ override pushes the player along their look vector, then calls
 * m_41524_ with this item and 20 and plays a sound. That work runs only when f_46443_ is false.
 * The tooltip override appends fixed, colour-coded text lines and ignores the flag and level.
 */
package com.velneza.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class VelneZaItem extends SwordItem {

    public VelneZaItem() {
        // SwordItem takes 10 as the added attack damage and -2.4f as the attack speed modifier on
        // top of the netherite tier.
        super(Tiers.NETHERITE, 10, -2.4f,
                new Properties()
                        .m_41487_(1)
                        .m_41503_(9999)
                        .m_41497_(Rarity.EPIC)
                        .m_41486_()
        );
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        target.m_6074_();
        return true;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // When f_46443_ is true, no velocity, cooldown or sound is applied; only the held stack is
        // returned.
        if (!world.f_46443_) {
            Vec3 look = player.m_20154_();
            // Each look component is scaled by 2.5, and 0.5 is added to the vertical one. Looking
            // level along +Z, (0,0,1) gives (0,0.5,2.5); looking straight up, (0,1,0) gives
            // (0,3,0).
            player.m_20334_(look.f_82479_ * 2.5, look.f_82480_ * 2.5 + 0.5, look.f_82481_ * 2.5);
            // Forces the new velocity to be sent to the client
            player.f_19864_ = true;
            player.m_36335_().m_41524_(this, 20);
            player.m_5496_(SoundEvents.f_11852_, 0.5f, 1.0f);
        }
        // The held stack is returned unchanged on both sides.
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("§5§l★ Vórtice do Vácuo ★"));
        tooltip.add(Component.m_237113_("§d§oA espada que corta a existência"));
        tooltip.add(Component.m_237113_(""));
        tooltip.add(Component.m_237113_("§b✦ Habilidade Única:"));
        tooltip.add(Component.m_237113_("§7• §cUm golpe, uma morte§r"));
        tooltip.add(Component.m_237113_("§7• §eBotão Direito: Dash Dimensional§r"));
        tooltip.add(Component.m_237113_("§7• §aTecla G: Expansão de Domínio§r"));
        tooltip.add(Component.m_237113_(""));
        tooltip.add(Component.m_237113_("§8§o\"Nem os deuses escapam do vácuo\""));
    }
}

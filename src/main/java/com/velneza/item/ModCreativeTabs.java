/*
 * Registers a deferred list of creative-mode tabs under the "velneza" namespace, holding one tab,
 * "ultimate_tab", that shows two ModItems entries and uses the sword as its icon. The tab is built
 * inside a supplier, so the ModItems lookups run only when the registry creates the tab. register
 * must be given the mod event bus, or nothing in the list is registered.
 */
package com.velneza.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "velneza");

    public static final RegistryObject<CreativeModeTab> ULTIMATE_TAB = CREATIVE_MODE_TABS.register(
            "ultimate_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.velneza"))
                    .m_257737_(() -> new ItemStack(ModItems.ULTIMATE_SWORD.get()))
                    .withTabsBefore(CreativeModeTabs.f_256797_)
                    .m_257501_((parameters, output) -> {
                        // Items appear in the order they are accepted: the fragment first, then
                        // the sword.
                        output.m_246326_(ModItems.VOID_FRAGMENT.get());
                        output.m_246326_(ModItems.ULTIMATE_SWORD.get());
                    })
                    .m_257652_()
    );

    public static void register(IEventBus modEventBus) {
        CREATIVE_MODE_TABS.register(modEventBus);
    }
}

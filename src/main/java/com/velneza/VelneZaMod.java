/*
 * Hooks the mod into Forge when the loader constructs it: the deferred item and creative-tab
 * registers attach to the mod event bus, and the instance subscribes to the game bus so the
 * command-registration event reaches DomainCommands.
 */
package com.velneza;

import com.velneza.event.DomainCommands;
import com.velneza.item.ModCreativeTabs;
import com.velneza.item.ModItems;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The class the loader constructs: items and the tab on the mod bus, /domain on the game bus.
 */
@Mod("velneza")
public class VelneZaMod {
    public VelneZaMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.register(modEventBus);
        ModCreativeTabs.register(modEventBus);
        // Registering the instance, not the class, is what lets the non-static handler below
        // receive game-bus events.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        DomainCommands.register(event.getDispatcher());
    }
}

/*
 * Declares the two velneza items in one deferred item register; register attaches it to the mod
 * event bus, and the item suppliers run only when that bus fires item registration.
 */
package com.velneza.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.f_256913_, "velneza");

    /**
     * Built through VelneZaItem's no-argument constructor, so the sword gets that class's
     * behaviour.
     */
    public static final RegistryObject<Item> ULTIMATE_SWORD = ITEMS.register("ultimate_sword", VelneZaItem::new);
    public static final RegistryObject<Item> VOID_FRAGMENT = ITEMS.register("void_fragment",
            () -> new Item(new Item.Properties()));

    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}

package com.zenletra.registry;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds menu types under the "zenletra" namespace; entries reach the game only after register
 * attaches MENUS to the bus.
 */
public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.CONTAINERS, "zenletra");

    /**
     * Call once with the mod event bus during mod construction, before the registry events fire.
     */
    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}

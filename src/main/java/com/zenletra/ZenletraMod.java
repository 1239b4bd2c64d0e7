/*
 * Mod entry point: when the loader constructs it, it fetches the mod event bus and hands it to
 * ModRegistry, ModBlockEntities and ModMenuTypes in that order.
 */
package com.zenletra;

import com.zenletra.registry.ModBlockEntities;
import com.zenletra.registry.ModMenuTypes;
import com.zenletra.registry.ModRegistry;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("zenletra")
public class ZenletraMod {

    public ZenletraMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModRegistry.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModMenuTypes.register(modEventBus);
    }
}

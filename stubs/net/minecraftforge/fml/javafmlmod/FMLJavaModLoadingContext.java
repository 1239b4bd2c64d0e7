// Stand-in for Forge's FMLJavaModLoadingContext (host, not rebuilt): plain, only what this mod calls.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final IEventBus modEventBus;

    public FMLJavaModLoadingContext(IEventBus modEventBus) { this.modEventBus = modEventBus; }

    public static void setCurrent(FMLJavaModLoadingContext context) { current = context; }

    /**
     * Forge's get() reads the context from ModLoadingContext rather than from a static field set
     * through setCurrent.
     */
    public static FMLJavaModLoadingContext get() {
        if (current == null) throw new IllegalStateException("No mod is being loaded");
        return current;
    }

    public IEventBus getModEventBus() { return modEventBus; }
}

// Stand-in for Forge's DeferredRegister (host, not rebuilt): plain, only what this mod calls.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    public final Registry<T> registry;
    private final String modid;
    private final Map<ResourceLocation, Supplier<? extends T>> suppliers = new LinkedHashMap<>();
    private final Map<ResourceLocation, RegistryObject<T>> objects = new LinkedHashMap<>();
    private boolean filled;

    private DeferredRegister(Registry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(Registry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        if (filled) throw new IllegalStateException("Cannot register new entries to DeferredRegister after its registry was filled");
        ResourceLocation id = new ResourceLocation(modid, name);
        if (suppliers.containsKey(id)) throw new IllegalArgumentException("Duplicate registration " + name);
        RegistryObject<I> ro = new RegistryObject<>(id);
        suppliers.put(id, sup);
        objects.put(id, (RegistryObject<T>) ro);
        return ro;
    }

    public void register(IEventBus bus) { bus.registers.add(this); }

    /**
     * Forge has no public method like this; it adds entries when the registry event fires. Here
     * the launcher calls it for each register, and it returns 0 after the first call.
     */
    public int fill() {
        if (filled) return 0;
        filled = true;
        for (Map.Entry<ResourceLocation, Supplier<? extends T>> e : suppliers.entrySet()) {
            T value = e.getValue().get();
            registry.register(e.getKey(), value);
            objects.get(e.getKey()).fill(value);
        }
        return suppliers.size();
    }
}

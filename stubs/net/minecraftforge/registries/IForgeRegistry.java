// Stand-in for Forge's IForgeRegistry (host, not rebuilt): plain, only what this mod calls.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<T> extends Registry<T> {
    public IForgeRegistry(String name) { super(name); }

    public T getValue(ResourceLocation id) { return byId.get(id); }
    public ResourceLocation getKey(T value) { return byValue.get(value); }
    public Collection<T> getValues() { return Collections.unmodifiableCollection(byId.values()); }
    public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }
}

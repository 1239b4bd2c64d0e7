// Stand-in for Minecraft's ServerAdvancementManager (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    public final Map<ResourceLocation, Advancement> advancements = new LinkedHashMap<>();

    public void add(Advancement advancement) { advancements.put(advancement.id, advancement); }

    public Advancement m_136041_(ResourceLocation id) { return advancements.get(id); }
}

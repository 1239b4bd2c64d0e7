// Stand-in for Minecraft's ServerAdvancementManager (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    public final Map<ResourceLocation, Advancement> advancements = new LinkedHashMap<>();

    public void add(Advancement advancement) { advancements.put(advancement.id, advancement); }

    /**
     * Only the key names of the criteria object are read; parent, display, rewards and
     * requirements are ignored, though Minecraft's loader reads them all.
     */
    public void load(ResourceLocation id, String json) {
        List<String> criteria = new ArrayList<>();
        int start = json.indexOf("\"criteria\""), depth = 0;
        for (int i = start < 0 ? -1 : json.indexOf('{', start); i >= 0 && i < json.length(); i++) {
            char c = json.charAt(i);
            if (c == '"') {
                int end = json.indexOf('"', i + 1);
                if (depth == 1 && json.substring(end + 1).trim().startsWith(":")) criteria.add(json.substring(i + 1, end));
                i = end;
            } else if (c == '{' || c == '[') depth++;
            else if ((c == '}' || c == ']') && --depth == 0) break;
        }
        add(new Advancement(id, criteria));
    }

    public Advancement m_136041_(ResourceLocation id) { return advancements.get(id); }
}

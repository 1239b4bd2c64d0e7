// Stand-in for Minecraft's ResourceManager (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    private final Map<ResourceLocation, byte[]> added = new HashMap<>();

    public void add(ResourceLocation id, byte[] data) { added.put(id, data); }

    public boolean m_7165_(ResourceLocation id) {
        return added.containsKey(id) || ResourceManager.class.getResource(classpathName(id)) != null;
    }

    public Resource m_142591_(ResourceLocation id) throws IOException {
        byte[] data = added.get(id);
        if (data == null) {
            try (InputStream in = ResourceManager.class.getResourceAsStream(classpathName(id))) {
                if (in == null) throw new FileNotFoundException(id.toString());
                data = in.readAllBytes();
            }
        }
        return new Resource(data);
    }

    /**
     * Unadded ids are read from the classpath under /assets/namespace/path; Minecraft searches its
     * loaded packs instead, the topmost winning.
     */
    private static String classpathName(ResourceLocation id) { return "/assets/" + id.m_135827_() + "/" + id.m_135815_(); }
}

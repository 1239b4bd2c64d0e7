// Stand-in for Minecraft's Resource (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.server.packs.resources;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class Resource {
    private final byte[] data;

    public Resource(byte[] data) { this.data = data; }

    public InputStream m_6679_() { return new ByteArrayInputStream(data); }
}

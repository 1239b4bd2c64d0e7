// Stand-in for Minecraft's Util (host, not rebuilt): plain, only what this mod calls.
package net.minecraft;

import java.util.UUID;

public class Util {
    public static final UUID f_137441_ = new UUID(0L, 0L);
}

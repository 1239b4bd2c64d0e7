// Stand-in for Forge's ITeleporter (host, not rebuilt): plain, only what this mod calls.
package net.minecraftforge.common.util;

public interface ITeleporter {
}

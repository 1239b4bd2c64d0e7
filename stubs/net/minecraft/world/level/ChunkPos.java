// Stand-in for Minecraft's ChunkPos (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.level;

public class ChunkPos {
    public final int f_45578_, f_45579_;

    public ChunkPos(int x, int z) { f_45578_ = x; f_45579_ = z; }

    public int m_45604_() { return f_45578_ << 4; }
    public int m_45605_() { return f_45579_ << 4; }
}

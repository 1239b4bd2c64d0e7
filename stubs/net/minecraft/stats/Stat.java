// Stand-in for Minecraft's Stat (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.stats;

public class Stat<T> {
    public final StatType<T> type;
    public final T value;

    public Stat(StatType<T> type, T value) { this.type = type; this.value = value; }

    @Override public String toString() { return type.id + ":" + value; }
}

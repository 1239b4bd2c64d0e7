// Stand-in for Minecraft's CompoundTag (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    public final Map<String, Object> map = new LinkedHashMap<>();

    public void m_128405_(String k, int v) { map.put(k, v); }
    public void m_128356_(String k, long v) { map.put(k, v); }
    public void m_128347_(String k, double v) { map.put(k, v); }
    public void m_128379_(String k, boolean v) { map.put(k, (byte) (v ? 1 : 0)); }
    public void m_128359_(String k, String v) { map.put(k, v); }

    public boolean m_128441_(String k) { return map.containsKey(k); }
    public void m_128473_(String k) { map.remove(k); }

    public int m_128451_(String k) { return map.get(k) instanceof Number n ? n.intValue() : 0; }
    public long m_128454_(String k) { return map.get(k) instanceof Number n ? n.longValue() : 0L; }
    public double m_128459_(String k) { return map.get(k) instanceof Number n ? n.doubleValue() : 0.0; }
    public boolean m_128471_(String k) { return map.get(k) instanceof Number n && n.byteValue() != 0; }
    public String m_128461_(String k) { return map.get(k) instanceof String s ? s : ""; }

    public CompoundTag m_6426_() { CompoundTag c = new CompoundTag(); c.map.putAll(map); return c; }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag t && t.map.equals(map); }
    @Override public int hashCode() { return map.hashCode(); }
    /**
     * Prints Java map form such as {a=1}, not the SNBT text Minecraft gives, such as {a:1}.
     */
    @Override public String toString() { return map.toString(); }
}

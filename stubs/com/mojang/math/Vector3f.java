// Stand-in for Minecraft's Vector3f (host, not rebuilt): plain, only what this mod calls.
package com.mojang.math;

public class Vector3f {
    private final float x, y, z;

    public Vector3f(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }

    public float m_122239_() { return x; }
    public float m_122260_() { return y; }
    public float m_122269_() { return z; }
}

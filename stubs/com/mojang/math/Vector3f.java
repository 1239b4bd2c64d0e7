// Stand-in for Minecraft's Vector3f (host, not rebuilt): plain, only what this mod calls.
package com.mojang.math;

public class Vector3f {
    public final float x, y, z;

    public Vector3f(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }
}

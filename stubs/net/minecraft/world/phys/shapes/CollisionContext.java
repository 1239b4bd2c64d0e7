// Stand-in for Minecraft's CollisionContext (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.phys.shapes;

public class CollisionContext {
}

// Stand-in for Minecraft's Camera (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;

public class Camera {
    public Entity entity;

    public Camera(Entity entity) { this.entity = entity; }

    public Entity m_90592_() { return entity; }
}

// Stand-in for Forge's EntityViewRenderEvent (host, not rebuilt): plain, only what this mod calls.
package net.minecraftforge.client.event;

import net.minecraft.client.Camera;
import net.minecraftforge.eventbus.api.Event;

public class EntityViewRenderEvent extends Event {
    private final Camera camera;

    public EntityViewRenderEvent(Camera camera) { this.camera = camera; }

    public Camera getCamera() { return camera; }

    public static class FogColors extends EntityViewRenderEvent {
        public float red, green, blue;

        public FogColors(Camera camera, float red, float green, float blue) {
            super(camera);
            this.red = red; this.green = green; this.blue = blue;
        }

        public void setRed(float red) { this.red = red; }
        public void setGreen(float green) { this.green = green; }
        public void setBlue(float blue) { this.blue = blue; }
    }

    public static class RenderFogEvent extends EntityViewRenderEvent {
        public float nearPlaneDistance, farPlaneDistance;

        public RenderFogEvent(Camera camera, float nearPlaneDistance, float farPlaneDistance) {
            super(camera);
            this.nearPlaneDistance = nearPlaneDistance; this.farPlaneDistance = farPlaneDistance;
        }

        public void setNearPlaneDistance(float distance) { nearPlaneDistance = distance; }
        public void setFarPlaneDistance(float distance) { farPlaneDistance = distance; }
    }

    /**
     * Only yaw and pitch have setters here, unlike Forge's CameraSetup, which also has setRoll.
     */
    public static class CameraSetup extends EntityViewRenderEvent {
        public float yaw, pitch, roll;

        public CameraSetup(Camera camera, float yaw, float pitch, float roll) {
            super(camera);
            this.yaw = yaw; this.pitch = pitch; this.roll = roll;
        }

        public void setYaw(float yaw) { this.yaw = yaw; }
        public void setPitch(float pitch) { this.pitch = pitch; }
    }
}

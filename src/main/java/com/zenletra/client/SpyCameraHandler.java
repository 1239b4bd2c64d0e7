package com.zenletra.client;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.TextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Manages the client-side state of the "Spy Observer" camera mode.
 * When active, the player's view is forced to the camera position and angles,
 * without actually moving the player entity in the world.
 */
@Mod.EventBusSubscriber(modid = "zenletra", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SpyCameraHandler {

    /**
     * State is static, so only one spy camera exists at a time. A second activation overwrites the
     * position and entity without calling deactivateCamera first.
     */
    private static boolean active = false;
    private static BlockPos cameraPos = null;

    // Fake RemotePlayer entity used as the camera view
    private static net.minecraft.client.player.RemotePlayer spyCameraEntity = null;

    // Spy camera world position and view angles
    private static double targetX, targetY, targetZ;
    private static float cameraYaw = 0f;
    private static float cameraPitch = 0f;

    public static void activateCamera(BlockPos pos, Direction face) {
        // A null face falls back to NORTH, so the offset and angle math below always has a
        // direction.
        if (face == null) face = Direction.NORTH;

        Minecraft mc = Minecraft.m_91087_();
        // Returns before active is set, so a failed activation leaves the mode off.
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;

        active = true;
        cameraPos = pos;

        // Face normal components
        double dx = face.m_122429_();
        double dy = face.m_122430_();
        double dz = face.m_122431_();

        // Offset the camera slightly along the face normal from the block center
        double offset = 0.55;
        // The block centre plus 0.5 lies on the face, and the extra 0.05 pushes the view just
        // outside it. For a block at (10, 64, -3) with dx = 1 and dy = dz = 0, the target is
        // (11.05, 64.5, -2.5).
        targetX = pos.m_123341_() + 0.5 + dx * offset;
        targetY = pos.m_123342_() + 0.5 + dy * offset;
        targetZ = pos.m_123343_() + 0.5 + dz * offset;

        // Compute view direction based on face
        cameraYaw = face.m_122435_();
        // Negative pitch looks up in Minecraft, so an UP face looks straight up. Horizontal faces
        // stay level.
        cameraPitch = (face == Direction.UP) ? -90f :
                      (face == Direction.DOWN) ? 90f : 0f;

        // Stand-in entity that serves as the render camera
        spyCameraEntity = new net.minecraft.client.player.RemotePlayer(
                mc.f_91073_,
                new com.mojang.authlib.GameProfile(UUID.randomUUID(), "SpyCam")) {
            @Override
            public boolean m_5833_() { return true; } // treated as a spectator
        };
        // The position is set before the entity is handed to mc, so its eyes are already at the
        // target when it takes over.
        updateCameraPosition();
        mc.m_91118_(spyCameraEntity);

        if (mc.f_91074_ != null) {
            mc.f_91074_.m_5661_(
                new TextComponent("[Spy Observer] Camera activated. Press SHIFT or ESC to exit."),
                true);
        }
    }

    private static void updateCameraPosition() {
        if (spyCameraEntity != null) {
            // The render camera adds the entity's eye height, so the feet sit that far below the
            // target.
            spyCameraEntity.m_6034_(targetX, targetY - spyCameraEntity.m_20192_(), targetZ);
            spyCameraEntity.m_146922_(cameraYaw);
            spyCameraEntity.m_146926_(cameraPitch);
            spyCameraEntity.f_19859_ = cameraYaw;
            spyCameraEntity.f_19860_ = cameraPitch;
            // The entity is never ticked, so the previous position the render blends from is set
            // here too.
            spyCameraEntity.f_19854_ = spyCameraEntity.m_20185_();
            spyCameraEntity.f_19855_ = spyCameraEntity.m_20186_();
            spyCameraEntity.f_19856_ = spyCameraEntity.m_20189_();
        }
    }

    public static void deactivateCamera() {
        // The early return makes repeated calls from the tick and screen handlers do nothing.
        if (!active) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null)
            mc.m_91118_(mc.f_91074_); // switch the camera back to the player

        // References are cleared only after the view has been handed back to the player.
        spyCameraEntity = null;
        cameraPos = null;
        active = false;
    }

    public static boolean isActive() {
        return active;
    }

    /**
     * Override camera angles while in spy mode.
     */
    @SubscribeEvent
    public static void onComputeCameraAngles(EntityViewRenderEvent.CameraSetup event) {
        // This runs for every camera setup while active, so the fixed angles win over any mouse
        // turning.
        if (!active) return;
        event.setYaw(cameraYaw);
        event.setPitch(cameraPitch);
    }

    /**
     * Called each client tick to check if spyCamera block is still present,
     * and keep player motion locked to zero.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Runs once per tick, in the END phase only.
        if (event.phase != TickEvent.Phase.END || !active) return;

        Minecraft mc = Minecraft.m_91087_();
        // If the world or the player is gone, the mode ends instead of waiting.
        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            deactivateCamera();
            return;
        }

        // Exit if spyCamera block was broken
        if (cameraPos != null && mc.f_91073_.m_8055_(cameraPos).m_60795_()) {
            deactivateCamera();
            return;
        }

        // Sneak exits the camera
        if (mc.f_91074_.m_6047_()) {
            deactivateCamera();
            return;
        }

        // Keep camera entity still and position correct each tick
        updateCameraPosition();
        mc.f_91074_.m_20256_(net.minecraft.world.phys.Vec3.f_82478_);
    }

    /**
     * If a screen other than chat opens, deactivate camera and cancel the screen.
     */
    @SubscribeEvent
    public static void onScreenOpen(net.minecraftforge.client.event.ScreenOpenEvent event) {
        // A null screen and chat are let through. Any other screen ends the mode and is cancelled,
        // so the first ESC press only exits the camera.
        if (active && event.getScreen() != null && !(event.getScreen() instanceof net.minecraft.client.gui.screens.ChatScreen)) {
            deactivateCamera();
            event.setCanceled(true);
        }
    }
}

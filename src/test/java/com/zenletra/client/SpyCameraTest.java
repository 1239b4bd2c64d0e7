/*
 * Drives the spy observer item on a hand-built client. A use on a block face links the held stack,
 * and a use in air switches the view to a separate camera entity pinned at that face.
 * SpyCameraHandler ends the view on sneak, on a non-chat screen, or once the linked block is gone.
 * The handler is queried and reset through static methods, so tearDown switches the camera off
 * after every test. Client ticks and screen-open events are posted on the Forge event bus to drive
 * the handler.
 */
package com.zenletra.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import com.zenletra.registry.ModRegistry;
import java.util.UUID;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.ScreenOpenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.loading.Launcher;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SpyCameraTest {
    /**
     * setUp places the linked block here, and the camera positions below are taken from its faces.
     */
    private static final BlockPos POS = new BlockPos(10, 64, -3);
    private Launcher.Boot boot;
    private Minecraft mc;
    private ClientLevel level;
    private LocalPlayer player;
    private Item observer;
    private ItemStack stack;

    @BeforeEach
    void setUp() throws Exception {
        boot = Launcher.boot(true);
        mc = Minecraft.m_91087_();
        level = new ClientLevel(Level.f_46428_);
        player = new LocalPlayer(level, new GameProfile(UUID.randomUUID(), "Spy"));
        level.m_7967_(player);
        // The client's level and player fields are pointed at this test's objects before the
        // observer is used, and the view must later come back to this player.
        mc.f_91073_ = level;
        mc.f_91074_ = player;
        mc.m_91118_(player);
        level.m_46597_(POS, Blocks.f_50652_.m_49966_());
        observer = ModRegistry.SPY_OBSERVER.get();
        stack = new ItemStack(observer);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
    }

    @AfterEach
    void tearDown() {
        SpyCameraHandler.deactivateCamera();
    }

    /**
     * Order matters: the use on the face at POS links the stack, and only then does the use in air
     * start the camera.
     */
    private void linkAndUse(Direction face) {
        assertEquals(InteractionResult.SUCCESS, observer.m_6225_(new UseOnContext(level, player, InteractionHand.MAIN_HAND, stack, POS, face)));
        assertEquals(InteractionResult.SUCCESS, observer.m_7203_(level, player, InteractionHand.MAIN_HAND).result);
    }

    private static void clientTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    private static String last(Player p) {
        // Returns the text of the newest action bar message, or null if none was sent.
        return p.actionBar.isEmpty() ? null : p.actionBar.get(p.actionBar.size() - 1).getString();
    }

    @Test
    void usingALinkedObserverPinsTheViewAtTheFaceUntilSneak() {
        linkAndUse(Direction.EAST);
        assertTrue(SpyCameraHandler.isActive());
        Entity camera = mc.cameraEntity;
        assertInstanceOf(RemotePlayer.class, camera);
        assertTrue(((RemotePlayer) camera).m_5833_());
        assertEquals("[Spy Observer] Camera activated. Press SHIFT or ESC to exit.", last(player));
        // The render blends from the previous position and adds the eye height: the eyes stay on the face.
        assertEquals(11.05, camera.f_19854_, 1e-9);
        // 11.05 is the block's east edge at x 11 plus 0.05; 64.5 and -2.5 are the block's middle
        // in y and z.
        assertEquals(64.5, camera.f_19855_ + camera.m_20192_(), 1e-9);
        assertEquals(-2.5, camera.f_19856_, 1e-9);

        EntityViewRenderEvent.CameraSetup setup = new EntityViewRenderEvent.CameraSetup(new Camera(camera), 12F, 34F, 0F);
        MinecraftForge.EVENT_BUS.post(setup);
        // The handler overrides the 12 and 34 passed in: an east face gives yaw 270 and pitch 0.
        assertEquals(270F, setup.yaw);
        assertEquals(0F, setup.pitch);

        // The camera is moved away and the player pushed, then one tick must put the camera back
        // on the face and zero the player's motion.
        camera.m_6034_(0, 0, 0);
        player.m_20334_(0.4, 0, 0.4);
        clientTick();
        assertEquals(11.05, camera.m_20185_(), 1e-9);
        assertEquals(64.5, camera.m_20186_() + camera.m_20192_(), 1e-9);
        assertEquals(-2.5, camera.m_20189_(), 1e-9);
        assertSame(Vec3.f_82478_, player.m_20184_());

        // Sneaking ends the view on the next tick and hands the camera back to the player.
        player.crouching = true;
        clientTick();
        assertFalse(SpyCameraHandler.isActive());
        assertSame(player, mc.cameraEntity);
    }

    @Test
    void chatKeepsTheCameraOtherScreensAndABrokenBlockEndIt() {
        linkAndUse(Direction.UP);
        ScreenOpenEvent chat = new ScreenOpenEvent(new ChatScreen());
        // Opening chat is not cancelled and keeps the view, while any other screen is cancelled
        // and ends it.
        assertFalse(MinecraftForge.EVENT_BUS.post(chat));
        assertTrue(SpyCameraHandler.isActive());
        assertTrue(MinecraftForge.EVENT_BUS.post(new ScreenOpenEvent(new Screen())));
        assertFalse(SpyCameraHandler.isActive());
        assertSame(player, mc.cameraEntity);

        // The stack is still linked from the first use, so a use in air alone restarts the camera.
        observer.m_7203_(level, player, InteractionHand.MAIN_HAND);
        assertTrue(SpyCameraHandler.isActive());
        // Once the linked block is air, the next tick ends the view.
        level.m_46597_(POS, Blocks.f_50016_.m_49966_());
        clientTick();
        assertFalse(SpyCameraHandler.isActive());
        assertSame(player, mc.cameraEntity);
    }
}

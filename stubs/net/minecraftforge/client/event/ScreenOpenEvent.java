// Stand-in for Forge's ScreenOpenEvent (host, not rebuilt): plain, only what this mod calls.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public class ScreenOpenEvent extends Event {
    private final Screen screen;

    public ScreenOpenEvent(Screen screen) { this.screen = screen; }

    public Screen getScreen() { return screen; }
}

// Stand-in for Minecraft's CreativeModeTab (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.item;

public abstract class CreativeModeTab {
    public final String label;

    public CreativeModeTab(String label) { this.label = label; }

    public abstract ItemStack m_6976_();
}

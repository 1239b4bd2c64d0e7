// Stand-in for Minecraft's Fluid (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.level.material;

import net.minecraftforge.registries.ForgeRegistries;

public abstract class Fluid {
    @Override public String toString() { return "Fluid{" + ForgeRegistries.FLUIDS.getKey(this) + "}"; }
}

// Stand-in for Minecraft's StructureFeatureManager (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.level;

public class StructureFeatureManager {
}

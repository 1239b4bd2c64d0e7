// Stand-in for Minecraft's BlockEntityType (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.level.block.entity;

public class BlockEntityType<T extends BlockEntity> {
}

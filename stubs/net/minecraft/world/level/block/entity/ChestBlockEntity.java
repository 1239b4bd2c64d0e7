// Stand-in for Minecraft's ChestBlockEntity (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BlockEntity {
    public final ItemStack[] items = new ItemStack[27];
    public ResourceLocation lootTable;
    public long lootSeed;

    public ChestBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
        Arrays.fill(items, ItemStack.f_41583_);
    }

    public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }

    /**
     * Loot table and seed are only stored; nothing here ever fills items from them.
     */
    public void m_59626_(ResourceLocation lootTable, long seed) { this.lootTable = lootTable; this.lootSeed = seed; }
}

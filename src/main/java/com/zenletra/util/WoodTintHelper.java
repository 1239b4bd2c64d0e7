/*
 * Returns a packed 0xRRGGBB color for a stack's block. Seven pairs of block constants each map to
 * a fixed color. Any other block gets a color derived from the hash of the stack's m_41786_
 * string, so the same text always yields the same color.
 */
package com.zenletra.util;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class WoodTintHelper {
    public static int getPlankColor(ItemStack plankStack) {
        Block block = Block.m_49814_(plankStack.m_41720_());
        
        if (block == Blocks.f_50741_ || block == Blocks.f_50000_) return 0x684E32;
        if (block == Blocks.f_50742_ || block == Blocks.f_50001_) return 0xD7C185;
        if (block == Blocks.f_50743_ || block == Blocks.f_50002_) return 0xB88764;
        if (block == Blocks.f_50744_ || block == Blocks.f_50003_) return 0xAD5D37;
        if (block == Blocks.f_50745_ || block == Blocks.f_50004_) return 0x463116;
        if (block == Blocks.f_50655_ || block == Blocks.f_50695_) return 0x7A334D;
        if (block == Blocks.f_50656_ || block == Blocks.f_50686_) return 0x3A8E8B;

        // deterministic fallback based on item name
        int hash = plankStack.m_41786_().getString().hashCode();
        // Each channel stays inside one byte, so the shifts never overlap: r is 100 to 219, g is
        // 60 to 159, b is 40 to 119. Math.abs is applied to a small remainder, so a negative hash
        // cannot overflow. Example: a hash of 12345 gives r = 100 + 105 = 205, g = 60 + 23 = 83, b
        // = 40 + 12 = 52, which packs to 0xCD5334.
        int r = 100 + Math.abs(hash % 120);
        int g = 60 + Math.abs((hash / 100) % 100);
        int b = 40 + Math.abs((hash / 1000) % 80);
        return (r << 16) | (g << 8) | b;
    }
}

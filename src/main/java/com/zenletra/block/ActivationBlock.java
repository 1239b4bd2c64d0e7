/*
 * Drops 2 to 5 ACTIVATION_FRAGMENT items when broken, without consulting the state or loot
 * context.
 */
package com.zenletra.block;

import com.zenletra.registry.ModRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;

public class ActivationBlock extends Block {
    public ActivationBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        List<ItemStack> drops = new ArrayList<>();
        // A fresh Random on every call, so the count does not follow the world's random source.
        Random rng = new Random();
        int count = 2 + rng.nextInt(4); // 2 to 5
        drops.add(new ItemStack(ModRegistry.ACTIVATION_FRAGMENT.get(), count));
        return drops;
    }
}

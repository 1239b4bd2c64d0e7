// Stand-in for Minecraft's SmeltingRecipe (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.item.crafting;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class SmeltingRecipe {
    public final Ingredient input;
    private final ItemStack result;

    public SmeltingRecipe(Ingredient input, ItemStack result) { this.input = input; this.result = result; }

    public boolean matches(SimpleContainer container) { return input.test(container.m_8020_(0)); }

    public ItemStack m_8043_() { return result; }
}

// Stand-in for Minecraft's RecipeType (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.item.crafting;

public class RecipeType<T> {
    public static final RecipeType<SmeltingRecipe> f_44108_ = new RecipeType<>();
}

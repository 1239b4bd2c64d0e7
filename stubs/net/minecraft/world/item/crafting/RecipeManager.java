// Stand-in for Minecraft's RecipeManager (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.level.Level;

public class RecipeManager {
    public final List<SmeltingRecipe> smelting = new ArrayList<>();

    public void add(SmeltingRecipe recipe) { smelting.add(recipe); }

    @SuppressWarnings("unchecked")
    public <T> Optional<T> m_44015_(RecipeType<T> type, SimpleContainer container, Level level) {
        // Every type but smelting finds nothing here, unlike Minecraft's lookup.
        if (type != RecipeType.f_44108_) return Optional.empty();
        for (SmeltingRecipe r : smelting) if (r.matches(container)) return Optional.of((T) r);
        return Optional.empty();
    }
}

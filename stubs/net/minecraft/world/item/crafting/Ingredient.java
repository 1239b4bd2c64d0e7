// Stand-in for Minecraft's Ingredient (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    public final List<Item> items = new ArrayList<>();

    public static Ingredient m_43929_(ItemLike... items) {
        Ingredient in = new Ingredient();
        for (ItemLike i : items) in.items.add(i.m_5456_());
        return in;
    }

    /**
     * An empty ingredient rejects an empty stack here; Minecraft's accepts it.
     */
    @Override
    public boolean test(ItemStack stack) { return stack != null && !stack.m_41619_() && items.contains(stack.m_41720_()); }
}

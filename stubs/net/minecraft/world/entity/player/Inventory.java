// Stand-in for Minecraft's Inventory (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final Player player;
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public final List<ItemStack> armor = new ArrayList<>(Collections.nCopies(4, ItemStack.f_41583_));
    public final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));
    public int selected;

    public Inventory(Player player) { this.player = player; }

    private List<ItemStack> listFor(int[] slot) {
        if (slot[0] < 36) return items;
        slot[0] -= 36;
        if (slot[0] < 4) return armor;
        slot[0] -= 4;
        return offhand;
    }

    public int m_6643_() { return 41; }
    public ItemStack m_8020_(int slot) { int[] s = {slot}; return listFor(s).get(s[0]); }
    public void m_6836_(int slot, ItemStack stack) { int[] s = {slot}; listFor(s).set(s[0], stack); }

    /**
     * Unlike Minecraft, which first tries the selected and offhand slots and tops up partial
     * stacks piece by piece, this merges only when the whole count fits one untagged stack in the
     * main list.
     */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        for (int i = 0; i < items.size(); i++) {
            ItemStack s = items.get(i);
            if (!s.m_41619_() && s.m_41720_() == stack.m_41720_() && !s.m_41782_() && !stack.m_41782_() && s.m_41613_() + stack.m_41613_() <= s.m_41720_().maxStackSize) {
                s.m_41764_(s.m_41613_() + stack.m_41613_());
                stack.m_41764_(0);
                return true;
            }
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).m_41619_()) {
                items.set(i, stack.m_41777_());
                stack.m_41764_(0);
                return true;
            }
        }
        return false;
    }

    public void m_36057_(ItemStack stack) {
        for (List<ItemStack> l : List.of(items, armor, offhand))
            for (int i = 0; i < l.size(); i++) if (l.get(i) == stack) l.set(i, ItemStack.f_41583_);
    }

    public void m_36006_(Inventory other) {
        for (int i = 0; i < m_6643_(); i++) m_6836_(i, other.m_8020_(i));
        selected = other.selected;
    }
}

// Stand-in for Minecraft's AdvancementProgress (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
    private final List<String> criteria;
    private final Set<String> granted = new LinkedHashSet<>();

    public AdvancementProgress(List<String> criteria) { this.criteria = List.copyOf(criteria); }

    public boolean grant(String criterion) { return criteria.contains(criterion) && granted.add(criterion); }

    /**
     * Every criterion is required here, without the game's requirement groups.
     */
    public boolean m_8193_() { return !criteria.isEmpty() && granted.containsAll(criteria); }

    public Iterable<String> m_8219_() {
        List<String> left = new ArrayList<>(criteria);
        left.removeAll(granted);
        return left;
    }
}

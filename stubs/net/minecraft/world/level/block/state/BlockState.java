// Stand-in for Minecraft's BlockState (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
    private final StateDefinition<Block, BlockState> definition;
    public final Map<Property<?>, Comparable<?>> values;

    public BlockState(StateDefinition<Block, BlockState> definition, Map<Property<?>, Comparable<?>> values) {
        this.definition = definition; this.values = values;
    }

    public Block m_60734_() { return definition.owner; }

    public boolean m_60713_(Block block) { return definition.owner == block; }

    public boolean m_60795_() { return definition.owner == Blocks.f_50016_; }

    /**
     * Ignores level and pos; only air and the collision flag decide the answer.
     */
    public boolean m_60804_(BlockGetter level, BlockPos pos) { return !m_60795_() && definition.owner.properties.hasCollision; }

    public FluidState m_60819_() { return definition.owner.fluidState(this); }

    public boolean m_204336_(TagKey<Block> tag) { return tag.contains(definition.owner); }

    public boolean m_61138_(Property<?> property) { return values.containsKey(property); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("No property " + property + " in " + this);
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("No property " + property + " in " + this);
        if (!property.values.contains(value)) throw new IllegalArgumentException(value + " is not a value of " + property);
        Map<Property<?>, Comparable<?>> next = new HashMap<>(values);
        next.put(property, value);
        return definition.state(next);
    }

    @Override public String toString() { return definition.owner + (values.isEmpty() ? "" : values.toString()); }
}

// Stand-in for Minecraft's BlockStateProperties (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import net.minecraft.core.Direction;

public class BlockStateProperties {
    public static final EnumProperty<Direction.Axis> f_61364_ = new EnumProperty<>("axis", List.of(Direction.Axis.X, Direction.Axis.Z));
}

// Stand-in for Minecraft's BlockHitResult (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final boolean miss;
    private final Direction face;
    private final BlockPos pos;

    public BlockHitResult(boolean miss, Vec3 location, Direction face, BlockPos pos) {
        super(location);
        this.miss = miss; this.face = face; this.pos = pos;
    }

    @Override public Type m_6662_() { return miss ? Type.MISS : Type.BLOCK; }
    public BlockPos m_82425_() { return pos; }
    public Direction m_82434_() { return face; }
}

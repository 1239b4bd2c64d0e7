// Stand-in for Forge's BlockEvent (host, not rebuilt): plain, only what this mod calls.
package net.minecraftforge.event.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    private final Level world;
    private final BlockPos pos;
    private final BlockState state;

    public BlockEvent(Level world, BlockPos pos, BlockState state) {
        this.world = world;
        this.pos = pos;
        this.state = state;
    }

    public Level getWorld() { return world; }
    public BlockPos getPos() { return pos; }
    public BlockState getState() { return state; }

    public static class BreakEvent extends BlockEvent {
        private final Player player;
        private int expToDrop;

        /**
         * Experience is taken as given here; Forge's BreakEvent works it out from the block and
         * the player's tool.
         */
        public BreakEvent(Level world, BlockPos pos, BlockState state, Player player, int expToDrop) {
            super(world, pos, state);
            this.player = player;
            this.expToDrop = expToDrop;
        }

        public Player getPlayer() { return player; }
        public int getExpToDrop() { return expToDrop; }
        public void setExpToDrop(int exp) { this.expToDrop = exp; }
    }
}

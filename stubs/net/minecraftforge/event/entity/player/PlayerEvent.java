// Stand-in for Forge's PlayerEvent (host, not rebuilt): plain, only what this mod calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent {
    private final Player player;

    public PlayerEvent(Player player) {
        super(player);
        this.player = player;
    }

    public Player getPlayer() { return player; }

    public static class Clone extends PlayerEvent {
        private final Player original;
        private final boolean wasDeath;

        public Clone(Player newPlayer, Player original, boolean wasDeath) {
            super(newPlayer);
            this.original = original;
            this.wasDeath = wasDeath;
        }

        public Player getOriginal() { return original; }
        public boolean isWasDeath() { return wasDeath; }
    }

    /**
     * Unlike Forge's BreakSpeed, no block state or position is carried.
     */
    public static class BreakSpeed extends PlayerEvent {
        private final float originalSpeed;
        private float newSpeed;

        public BreakSpeed(Player player, float originalSpeed) {
            super(player);
            this.originalSpeed = this.newSpeed = originalSpeed;
        }

        public float getOriginalSpeed() { return originalSpeed; }
        public float getNewSpeed() { return newSpeed; }
        public void setNewSpeed(float newSpeed) { this.newSpeed = newSpeed; }
    }

    /**
     * Only the origin dimension is kept; Forge's event also gives the destination through getTo.
     */
    public static class PlayerChangedDimensionEvent extends PlayerEvent {
        private final ResourceKey<Level> from;

        public PlayerChangedDimensionEvent(Player player, ResourceKey<Level> from) {
            super(player);
            this.from = from;
        }

        public ResourceKey<Level> getFrom() { return from; }
    }
}

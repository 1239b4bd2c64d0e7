// Stand-in for Minecraft's MeleeAttackGoal (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class MeleeAttackGoal extends Goal {
    public final Mob mob;
    public final double speed;
    public final boolean followWithoutSight;

    public MeleeAttackGoal(Mob mob, double speed, boolean followWithoutSight) { this.mob = mob; this.speed = speed; this.followWithoutSight = followWithoutSight; }
}

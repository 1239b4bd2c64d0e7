// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class WaterAvoidingRandomStrollGoal extends Goal {
    public final Mob mob;
    public final double speed;

    public WaterAvoidingRandomStrollGoal(Mob mob, double speed) { this.mob = mob; this.speed = speed; }
}

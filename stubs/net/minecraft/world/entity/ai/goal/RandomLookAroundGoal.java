// Stand-in for Minecraft's RandomLookAroundGoal (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    public final Mob mob;

    public RandomLookAroundGoal(Mob mob) { this.mob = mob; }
}

// Stand-in for Minecraft's MoveControl (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class MoveControl {
    public final Mob mob;

    public MoveControl(Mob mob) { this.mob = mob; }
}

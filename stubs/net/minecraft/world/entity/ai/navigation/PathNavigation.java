// Stand-in for Minecraft's PathNavigation (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class PathNavigation {
    public final Mob mob;
    public final Level level;
    public boolean canFloat;

    public PathNavigation(Mob mob, Level level) { this.mob = mob; this.level = level; }

    public void m_7008_(boolean canFloat) { this.canFloat = canFloat; }
}

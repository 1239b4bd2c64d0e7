// Stand-in for Minecraft's FlyingPathNavigation (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class FlyingPathNavigation extends PathNavigation {
    public boolean canOpenDoors, canPassDoors;

    public FlyingPathNavigation(Mob mob, Level level) { super(mob, level); }

    public void m_26440_(boolean b) { canOpenDoors = b; }
    public void m_26443_(boolean b) { canPassDoors = b; }
}

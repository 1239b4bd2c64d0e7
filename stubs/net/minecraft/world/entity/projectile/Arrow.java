// Stand-in for Minecraft's Arrow (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Arrow extends AbstractArrow {
    public Arrow(Level level, LivingEntity shooter) { super(EntityType.ARROW, level, shooter); }
}

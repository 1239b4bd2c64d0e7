// Stand-in for Minecraft's AbstractArrow (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Entity {
    public Entity owner;
    private double baseDamage = 2.0;
    public int knockback;
    public boolean crit;
    /**
     * Defaults to ALLOWED for every shooter, whereas Minecraft starts at DISALLOWED and allows
     * pickup only for player-shot arrows.
     */
    public Pickup f_36705_ = Pickup.ALLOWED;

    public enum Pickup { ALLOWED, CREATIVE_ONLY }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level, LivingEntity shooter) {
        super(type, level);
        if (shooter != null) { m_6034_(shooter.m_20185_(), shooter.eyeY() - 0.1, shooter.m_20189_()); owner = shooter; }
    }

    public void m_5602_(Entity owner) { this.owner = owner; }
    public double m_36789_() { return baseDamage; }
    public void m_36781_(double damage) { baseDamage = damage; }
    public void m_36735_(int knockback) { this.knockback = knockback; }
    public void m_36762_(boolean crit) { this.crit = crit; }

    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double p = Math.toRadians(xRot), w = Math.toRadians(yRot);
        Vec3 dir = new Vec3(-Math.sin(w) * Math.cos(p), -Math.sin(Math.toRadians(xRot + roll)), Math.cos(w) * Math.cos(p)).m_82541_();
        double spread = 0.0075 * inaccuracy;
        Vec3 v = dir.m_82520_(f_19796_.nextGaussian() * spread, f_19796_.nextGaussian() * spread, f_19796_.nextGaussian() * spread).m_82490_(velocity);
        Vec3 s = shooter.m_20184_();
        // Vertical shooter motion is always dropped, whereas Minecraft adds it when the shooter is
        // airborne.
        m_20256_(v.m_82520_(s.f_82479_, 0, s.f_82481_));
        m_146922_((float) Math.toDegrees(Math.atan2(v.f_82479_, v.f_82481_)));
        m_146926_((float) Math.toDegrees(Math.atan2(v.f_82480_, Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_))));
    }
}

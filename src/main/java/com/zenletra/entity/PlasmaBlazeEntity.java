/*
 * A Blaze subclass with its own attribute values and an extra particle effect. The static m_32238_
 * builds on Monster.m_33035_, and m_8107_ adds particles before running the Blaze behaviour.
 */
package com.zenletra.entity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class PlasmaBlazeEntity extends Blaze {
    public PlasmaBlazeEntity(EntityType<? extends Blaze> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Being static, this hides rather than overrides a same-named Blaze method, so callers must
     * name this class.
     */
    public static AttributeSupplier.Builder m_32238_() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 30.0D)
                .m_22268_(Attributes.f_22281_, 8.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22277_, 48.0D);
    }

    @Override
    public void m_8107_() {
        if (f_19853_.f_46443_) {
            // One call in four while f_19853_.f_46443_ holds spawns the particle with zero
            // velocity; super still runs every call.
            if (f_19796_.nextInt(4) == 0) {
                f_19853_.m_7106_(ParticleTypes.f_123810_, m_20208_(0.5D), m_20187_(), m_20262_(0.5D), 0.0D, 0.0D, 0.0D);
            }
        }
        super.m_8107_();
    }
}

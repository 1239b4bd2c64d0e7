// Stand-in for Minecraft's DamageSource (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSource {
    public static final DamageSource f_19305_ = fire("f_19305_");
    public static final DamageSource f_19306_ = new DamageSource("lightning");
    public static final DamageSource f_19307_ = fire("f_19307_");
    public static final DamageSource f_19308_ = fire("f_19308_");
    public static final DamageSource f_19315_ = new DamageSource("f_19315_");
    public static final DamageSource f_19317_ = new DamageSource("void");
    public static final DamageSource f_19319_ = new DamageSource("f_19319_");
    public static final DamageSource f_146701_ = new DamageSource("freeze");

    public final String msgId;
    private final Entity direct, cause;
    /**
     * Only these two flags exist here, as public fields. The game keeps more of them, such as
     * armor and invulnerability bypass, in private fields with setters.
     */
    public boolean fire, explosion;

    public DamageSource(String msgId) { this(msgId, null, null); }
    public DamageSource(String msgId, Entity direct, Entity cause) { this.msgId = msgId; this.direct = direct; this.cause = cause; }

    private static DamageSource fire(String id) { DamageSource s = new DamageSource(id); s.fire = true; return s; }

    public static DamageSource m_19335_(Entity thornsOwner) { return new DamageSource("thorns", thornsOwner, thornsOwner); }
    public static DamageSource m_19370_(LivingEntity mob) { return new DamageSource("mob", mob, mob); }

    public Entity m_7639_() { return cause; }
    public Entity m_7640_() { return direct; }
    public boolean m_19384_() { return fire; }
    public boolean m_19372_() { return explosion; }

    @Override public String toString() { return msgId; }
}

// Stand-in for Minecraft's ParticleTypes (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = register("f_123744_");
    public static final SimpleParticleType f_123745_ = register("f_123745_");
    public static final SimpleParticleType f_123747_ = register("f_123747_");
    public static final SimpleParticleType f_123750_ = register("f_123750_");
    public static final SimpleParticleType f_123753_ = register("f_123753_");
    public static final SimpleParticleType f_123755_ = register("f_123755_");
    public static final SimpleParticleType f_123756_ = register("f_123756_");
    public static final SimpleParticleType f_123760_ = register("f_123760_");
    public static final SimpleParticleType f_123762_ = register("f_123762_");
    public static final SimpleParticleType f_123766_ = register("f_123766_");
    public static final SimpleParticleType f_123771_ = register("f_123771_");
    public static final SimpleParticleType f_123777_ = register("f_123777_");
    public static final SimpleParticleType f_123783_ = register("f_123783_");
    public static final SimpleParticleType f_123784_ = register("f_123784_");
    public static final SimpleParticleType f_123785_ = register("f_123785_");
    public static final SimpleParticleType f_123787_ = register("f_123787_");
    public static final SimpleParticleType f_123789_ = register("f_123789_");
    public static final SimpleParticleType f_123796_ = register("f_123796_");
    public static final SimpleParticleType f_123797_ = register("f_123797_");
    public static final SimpleParticleType f_123799_ = register("f_123799_");
    public static final SimpleParticleType f_123810_ = register("f_123810_");
    public static final SimpleParticleType f_123812_ = register("f_123812_");
    public static final SimpleParticleType f_123813_ = register("f_123813_");
    public static final SimpleParticleType f_175821_ = register("f_175821_");
    public static final SimpleParticleType f_175827_ = register("f_175827_");
    public static final SimpleParticleType f_175830_ = register("f_175830_");
    public static final SimpleParticleType f_175834_ = register("f_175834_");

    /**
     * Each type's id is its field name in the minecraft namespace, not the game's particle name,
     * so printed or compared ids will not match Minecraft's.
     */
    private static SimpleParticleType register(String name) { return new SimpleParticleType(new ResourceLocation(name)); }
}

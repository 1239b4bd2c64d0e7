// Stand-in for Minecraft's MobType (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.entity;

public class MobType {
    public static final MobType UNDEFINED = new MobType();
    public static final MobType f_21641_ = new MobType();
}

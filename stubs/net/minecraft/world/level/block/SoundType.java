// Stand-in for Minecraft's SoundType (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56725_ = new SoundType("f_56725_"), f_56726_ = new SoundType("f_56726_"),
            f_56743_ = new SoundType("f_56743_"), f_56744_ = new SoundType("f_56744_"), f_56745_ = new SoundType("f_56745_"),
            f_154654_ = new SoundType("f_154654_"), f_154658_ = new SoundType("f_154658_"), f_154663_ = new SoundType("f_154663_");
    private final String name;

    public SoundType(String name) { this.name = name; }

    @Override public String toString() { return name; }
}

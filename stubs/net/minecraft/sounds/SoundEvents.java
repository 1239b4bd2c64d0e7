// Stand-in for Minecraft's SoundEvents (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11673_ = register("f_11673_");
    public static final SoundEvent f_11677_ = register("f_11677_");
    public static final SoundEvent f_11678_ = register("f_11678_");
    public static final SoundEvent f_11679_ = register("f_11679_");
    public static final SoundEvent f_11687_ = register("f_11687_");
    public static final SoundEvent f_11689_ = register("f_11689_");
    public static final SoundEvent f_11705_ = register("f_11705_");
    public static final SoundEvent f_11736_ = register("f_11736_");
    public static final SoundEvent f_11737_ = register("f_11737_");
    public static final SoundEvent f_11770_ = register("f_11770_");
    public static final SoundEvent f_11775_ = register("f_11775_");
    public static final SoundEvent f_11778_ = register("f_11778_");
    public static final SoundEvent f_11780_ = register("f_11780_");
    public static final SoundEvent f_11781_ = register("f_11781_");
    public static final SoundEvent f_11783_ = register("f_11783_");
    public static final SoundEvent f_11797_ = register("f_11797_");
    public static final SoundEvent f_11860_ = register("f_11860_");
    public static final SoundEvent f_11871_ = register("f_11871_");
    public static final SoundEvent f_11874_ = register("f_11874_");
    public static final SoundEvent f_11911_ = register("f_11911_");
    public static final SoundEvent f_11913_ = register("entity.lightning_bolt.thunder");
    public static final SoundEvent f_11937_ = register("f_11937_");
    public static final SoundEvent f_11983_ = register("f_11983_");
    public static final SoundEvent f_12018_ = register("f_12018_");
    public static final SoundEvent f_12031_ = register("f_12031_");
    public static final SoundEvent f_12090_ = register("entity.lightning_bolt.impact");
    public static final SoundEvent f_12228_ = register("f_12228_");
    public static final SoundEvent f_12286_ = register("f_12286_");
    public static final SoundEvent f_12287_ = register("f_12287_");
    public static final SoundEvent f_12288_ = register("f_12288_");
    public static final SoundEvent f_12321_ = register("f_12321_");
    public static final SoundEvent f_12326_ = register("f_12326_");
    public static final SoundEvent f_12346_ = register("f_12346_");
    public static final SoundEvent f_12375_ = register("f_12375_");
    public static final SoundEvent f_12376_ = register("f_12376_");
    public static final SoundEvent f_12443_ = register("f_12443_");
    public static final SoundEvent f_12444_ = register("f_12444_");
    public static final SoundEvent f_12555_ = register("f_12555_");
    public static final SoundEvent f_12630_ = register("f_12630_");
    public static final SoundEvent f_12631_ = register("f_12631_");
    public static final SoundEvent f_12632_ = register("f_12632_");
    public static final SoundEvent f_144243_ = register("f_144243_");

    /**
     * Ids are the field names in the minecraft namespace rather than the game's sound names,
     * except the two lightning-bolt sounds, which carry the game's names.
     */
    private static SoundEvent register(String name) { return new SoundEvent(new ResourceLocation(name)); }
}

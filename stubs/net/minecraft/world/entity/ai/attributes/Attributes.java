// Stand-in for Minecraft's Attributes (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22276_ = new Attribute("f_22276_", 20.0);
    public static final Attribute f_22277_ = new Attribute("f_22277_", 0.0);
    public static final Attribute f_22278_ = new Attribute("f_22278_", 0.0);
    public static final Attribute f_22279_ = new Attribute("f_22279_", 0.0);
    public static final Attribute f_22280_ = new Attribute("f_22280_", 0.0);
    public static final Attribute f_22281_ = new Attribute("f_22281_", 0.0);
    public static final Attribute f_22284_ = new Attribute("f_22284_", 0.0);
}

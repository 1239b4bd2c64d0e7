// Stand-in for Minecraft's FoodProperties (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.food;

/**
 * Keeps no fast-food flag or effects, both of which Minecraft's FoodProperties carries.
 */
public class FoodProperties {
    public final int nutrition;
    public final float saturation;
    public final boolean meat, canAlwaysEat;

    private FoodProperties(Builder b) { nutrition = b.nutrition; saturation = b.saturation; meat = b.meat; canAlwaysEat = b.canAlwaysEat; }

    public static class Builder {
        private int nutrition;
        private float saturation;
        private boolean meat, canAlwaysEat;

        public Builder m_38760_(int nutrition) { this.nutrition = nutrition; return this; }
        public Builder m_38758_(float saturation) { this.saturation = saturation; return this; }
        public Builder m_38757_() { meat = true; return this; }
        public Builder m_38765_() { canAlwaysEat = true; return this; }
        public FoodProperties m_38767_() { return new FoodProperties(this); }
    }
}

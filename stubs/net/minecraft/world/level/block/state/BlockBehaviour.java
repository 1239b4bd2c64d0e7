// Stand-in for Minecraft's BlockBehaviour (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;

public abstract class BlockBehaviour {
    public final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    /**
     * Default fluid state holds a null fluid, unlike Minecraft's empty fluid state.
     */
    protected FluidState fluidState(BlockState state) { return new FluidState(null, false); }

    public static class Properties {
        public boolean hasCollision = true;
        public float destroyTime, explosionResistance;
        public SoundType soundType;
        public ToIntFunction<BlockState> lightEmission = s -> 0;
        public boolean requiresCorrectToolForDrops;

        /**
         * Copies just these six fields.
         */
        public static Properties m_60926_(BlockBehaviour block) {
            Properties from = block.properties, p = new Properties();
            p.hasCollision = from.hasCollision; p.destroyTime = from.destroyTime; p.explosionResistance = from.explosionResistance;
            p.soundType = from.soundType; p.lightEmission = from.lightEmission; p.requiresCorrectToolForDrops = from.requiresCorrectToolForDrops;
            return p;
        }

        public Properties m_60910_() { hasCollision = false; return this; }

        public Properties m_60978_(float strength) { return m_60913_(strength, strength); }

        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime; this.explosionResistance = explosionResistance; return this;
        }

        public Properties m_60918_(SoundType soundType) { this.soundType = soundType; return this; }

        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) { this.lightEmission = lightEmission; return this; }

        public Properties m_60999_() { requiresCorrectToolForDrops = true; return this; }
    }
}

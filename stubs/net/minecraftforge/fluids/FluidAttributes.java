// Stand-in for Forge's FluidAttributes (host, not rebuilt): plain, only what this mod calls.
package net.minecraftforge.fluids;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class FluidAttributes {
    public static Builder builder(ResourceLocation stillTexture, ResourceLocation flowingTexture) { return new Builder(stillTexture, flowingTexture); }

    public static class Builder {
        public final ResourceLocation stillTexture, flowingTexture;
        public int luminosity, density = 1000, viscosity = 1000, temperature = 300;
        public SoundEvent fillSound, emptySound;

        protected Builder(ResourceLocation stillTexture, ResourceLocation flowingTexture) {
            this.stillTexture = stillTexture;
            this.flowingTexture = flowingTexture;
        }

        public Builder luminosity(int luminosity) { this.luminosity = luminosity; return this; }
        public Builder density(int density) { this.density = density; return this; }
        public Builder viscosity(int viscosity) { this.viscosity = viscosity; return this; }
        public Builder temperature(int temperature) { this.temperature = temperature; return this; }

        public Builder sound(SoundEvent fillSound, SoundEvent emptySound) {
            this.fillSound = fillSound;
            this.emptySound = emptySound;
            return this;
        }
    }
}

// Stand-in for Minecraft's ButtonBlock (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.state.BlockBehaviour;

public abstract class ButtonBlock extends Block {
    public final boolean sensitive;

    protected ButtonBlock(boolean sensitive, BlockBehaviour.Properties properties) {
        super(properties);
        this.sensitive = sensitive;
    }

    protected abstract SoundEvent m_5722_(boolean isOn);
}

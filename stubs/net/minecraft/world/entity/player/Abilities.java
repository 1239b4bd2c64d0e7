// Stand-in for Minecraft's Abilities (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean invulnerable, flying, f_35936_, f_35937_, mayBuild = true;
}

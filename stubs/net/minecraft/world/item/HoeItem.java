// Stand-in for Minecraft's HoeItem (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.item;

public class HoeItem extends TieredItem {
    public final float attackDamage, attackSpeed;

    public HoeItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        super(tier, properties);
        this.attackDamage = attackDamage + tier.m_6631_();
        this.attackSpeed = attackSpeed;
    }
}

// Stand-in for Minecraft's AxeItem (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.item;

public class AxeItem extends TieredItem {
    public final float attackDamage, attackSpeed;

    public AxeItem(Tier tier, float attackDamage, float attackSpeed, Properties properties) {
        super(tier, properties);
        this.attackDamage = attackDamage + tier.m_6631_();
        this.attackSpeed = attackSpeed;
    }
}

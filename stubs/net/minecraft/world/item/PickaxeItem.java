// Stand-in for Minecraft's PickaxeItem (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.item;

public class PickaxeItem extends TieredItem {
    public final float attackDamage, attackSpeed;

    public PickaxeItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        super(tier, properties);
        this.attackDamage = attackDamage + tier.m_6631_();
        this.attackSpeed = attackSpeed;
    }
}

/*
 * An item type that adds nothing to the base Item behaviour.
 */
package com.zenletra.item;

import net.minecraft.world.item.Item;

public class EnergeticBottleItem extends Item {

    public EnergeticBottleItem(Properties pProperties) {
        super(pProperties);
    }
}

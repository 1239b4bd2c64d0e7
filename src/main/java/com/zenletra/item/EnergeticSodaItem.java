/*
 * An item type that adds nothing to the base Item behaviour.
 */
package com.zenletra.item;

import net.minecraft.world.item.Item;

public class EnergeticSodaItem extends Item {

    public EnergeticSodaItem(Properties pProperties) {
        super(pProperties);
    }
}

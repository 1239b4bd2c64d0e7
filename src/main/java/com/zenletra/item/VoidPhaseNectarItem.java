/*
 * An item type that adds nothing to the base Item behaviour.
 */
package com.zenletra.item;

import net.minecraft.world.item.Item;

public class VoidPhaseNectarItem extends Item {

    public VoidPhaseNectarItem(Properties pProperties) {
        super(pProperties);
    }
}

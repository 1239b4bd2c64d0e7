/*
 * An item type that adds nothing to the base Item behaviour.
 */
package com.zenletra.item;

import net.minecraft.world.item.Item;

public class MoltenObsidianBottleItem extends Item {

    public MoltenObsidianBottleItem(Properties pProperties) {
        super(pProperties);
    }
}

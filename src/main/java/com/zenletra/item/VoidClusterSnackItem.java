/*
 * Gives the item one shared FoodProperties, built once: 8 via m_38760_, 1.0F via m_38758_, plus
 * the m_38765_ flag.
 */
package com.zenletra.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class VoidClusterSnackItem extends Item {
    private static final FoodProperties VOID_SNACK_FOOD = new FoodProperties.Builder()
            .m_38760_(8)
            .m_38758_(1.0F)
            .m_38765_()
            .m_38767_();

    public VoidClusterSnackItem(Properties properties) {
        super(properties.m_41489_(VOID_SNACK_FOOD));
    }
}

/*
 * Attaches one shared FoodProperties object, built once when the class loads, to each instance's
 * properties before passing them to Item.
 */
package com.zenletra.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class SolarBerryItem extends Item {
    private static final FoodProperties SOLAR_BERRY_FOOD = new FoodProperties.Builder()
            .m_38760_(6)
            .m_38758_(0.8f)
            .m_38765_()
            .m_38767_();
    
    public SolarBerryItem(Properties properties) {
        super(properties.m_41489_(SOLAR_BERRY_FOOD));
    }
}

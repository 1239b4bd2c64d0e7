/*
 * A wood armour piece that wears down under some conditions, takes its name from a stored plank
 * type and picks its worn texture by variant. onArmorTick acts only when f_46443_ is false.
 * m_7626_ reads the PlankName tag. getArmorTexture checks the item's registry name first, then the
 * WoodBlock tag, which is resolved through ProceduralWoodTextureEngine.
 */
package com.zenletra.item;

import com.zenletra.client.ProceduralWoodTextureEngine;
import com.zenletra.client.WoodItemRenderer;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.IItemRenderProperties;
import net.minecraftforge.registries.ForgeRegistries;

public class WoodArmorItem extends ArmorItem {
    public WoodArmorItem(ArmorMaterial material, EquipmentSlot slot, Properties propertiesIn) { super(material, slot, propertiesIn); }

    @Override
    public void onArmorTick(ItemStack stack, Level world, Player player) {
        if (!world.f_46443_) {
            // Both checks use the world time m_46467_, so damage lands on ticks divisible by 10 or
            // 40. While m_6060_ is true that is 5 points every 10 ticks; in dimension f_46429_ it
            // is 1 point every 40. Both can hit on the same tick, and a break calls m_21166_ with
            // this piece's slot.
            if (player.m_6060_() && world.m_46467_() % 10 == 0) {
                stack.m_41622_(5, player, p -> p.m_21166_(f_40377_));
            }
            if (world.m_46472_() == Level.f_46429_ && world.m_46467_() % 40 == 0) {
                stack.m_41622_(1, player, p -> p.m_21166_(f_40377_));
            }
        }
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // A PlankName of Oak on a CHEST piece gives the name Oak Chestplate; without the tag the
        // default name is used.
        if (stack.m_41782_() && stack.m_41783_().m_128441_("PlankName")) {
            String woodName = stack.m_41783_().m_128461_("PlankName");
            String slotName;
            switch (f_40377_) {
                case HEAD: slotName = "Helmet"; break;
                case CHEST: slotName = "Chestplate"; break;
                case LEGS: slotName = "Leggings"; break;
                case FEET: slotName = "Boots"; break;
                // Any other slot value is also named Boots.
                default: slotName = "Boots"; break;
            }
            return new TextComponent(woodName + " " + slotName);
        }
        return super.m_7626_(stack);
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // Only LEGS uses layer 2. A registry name containing reinforced wins over any WoodBlock
        // tag.
        int layer = (slot == EquipmentSlot.LEGS) ? 2 : 1;
        String itemName = ForgeRegistries.ITEMS.getKey(this).m_135815_();
        if (itemName.contains("reinforced")) {
            return "zenletra:textures/models/armor/reinforced_wood_layer_" + layer + ".png";
        } else if (stack.m_41782_() && stack.m_41783_().m_128441_("WoodBlock")) {
            // Wood armour made from a wood block wears that wood's texture.
            return ProceduralWoodTextureEngine.getOrCreateArmorTexture(stack.m_41783_().m_128461_("WoodBlock"), layer);
        } else {
            return "zenletra:textures/models/armor/wood_layer_" + layer + ".png";
        }
    }

    @Override
    public void initializeClient(Consumer<IItemRenderProperties> consumer) {
        // The item models use builtin/entity, so the game draws these items with WoodItemRenderer.
        consumer.accept(new IItemRenderProperties() {
            @Override
            public BlockEntityWithoutLevelRenderer getItemStackRenderer() { return WoodItemRenderer.INSTANCE; }
        });
    }
}

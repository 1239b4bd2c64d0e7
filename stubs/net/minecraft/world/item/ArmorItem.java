// Stand-in for Minecraft's ArmorItem (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {
    protected final EquipmentSlot f_40377_;
    public final ArmorMaterial material;

    public ArmorItem(ArmorMaterial material, EquipmentSlot slot, Properties properties) {
        super(properties.defaultDurability(material.m_7366_(slot)));
        this.material = material;
        this.f_40377_ = slot;
    }

    public EquipmentSlot m_40402_() { return f_40377_; }
}

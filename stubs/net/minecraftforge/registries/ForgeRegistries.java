// Stand-in for Forge's ForgeRegistries (host, not rebuilt): plain, only what this mod calls.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;

public class ForgeRegistries {
    /**
     * Unlike Forge, where both share entries, this block registry is separate from vanilla's; only
     * ITEMS reuses vanilla's.
     */
    public static final IForgeRegistry<Block> BLOCKS = new IForgeRegistry<>("block");
    public static final IForgeRegistry<Item> ITEMS = (IForgeRegistry<Item>) Registry.f_122827_;
    public static final IForgeRegistry<Fluid> FLUIDS = new IForgeRegistry<>("fluid");
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = new IForgeRegistry<>("enchantment");
    public static final IForgeRegistry<EntityType<?>> ENTITIES = new IForgeRegistry<>("entity_type");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITIES = new IForgeRegistry<>("block_entity_type");
    public static final IForgeRegistry<MenuType<?>> CONTAINERS = new IForgeRegistry<>("menu");
}

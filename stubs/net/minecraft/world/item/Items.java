// Stand-in for Minecraft's Items (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registers each item in Forge's item registry under the minecraft namespace when the class loads.
 * Only bow, arrow and enchanted book get their Minecraft item classes; every other field is a
 * plain Item, so the netherite sword, tools and armor fail weapon, digger and armor checks that
 * they pass in Minecraft. Fields registered under their own field name do not use a Minecraft item
 * id.
 */
public class Items {
    public static final Item AIR = register("air");
    public static final Item f_41832_ = register("f_41832_");
    public static final Item f_41837_ = register("f_41837_");
    public static final Item f_41904_ = register("glass");
    public static final Item f_41905_ = register("f_41905_");
    public static final Item f_41910_ = register("f_41910_");
    public static final Item f_41982_ = register("f_41982_");
    public static final Item f_41999_ = register("obsidian");
    public static final Item f_42000_ = register("f_42000_");
    public static final Item f_42027_ = register("f_42027_");
    public static final Item f_42109_ = register("f_42109_");
    public static final Item f_42393_ = register("netherite_sword");
    public static final Item f_42394_ = register("netherite_shovel");
    public static final Item f_42395_ = register("netherite_pickaxe");
    public static final Item f_42396_ = register("netherite_axe");
    public static final Item f_42397_ = register("netherite_hoe");
    public static final Item f_42398_ = register("stick");
    public static final Item f_42401_ = register("f_42401_");
    public static final Item f_42402_ = register("f_42402_");
    public static final Item f_42403_ = register("f_42403_");
    public static final Item f_42409_ = register("f_42409_");
    public static final Item f_42411_ = register("bow", new BowItem(new Item.Properties()));
    public static final Item f_42412_ = register("arrow", new ArrowItem(new Item.Properties()));
    public static final Item f_42413_ = register("f_42413_");
    public static final Item f_42414_ = register("f_42414_");
    public static final Item f_42415_ = register("diamond");
    public static final Item f_42416_ = register("iron_ingot");
    public static final Item f_42417_ = register("gold_ingot");
    public static final Item f_42436_ = register("golden_apple");
    public static final Item f_42446_ = register("bucket");
    public static final Item f_42452_ = register("snowball");
    public static final Item f_42454_ = register("f_42454_");
    public static final Item f_42461_ = register("f_42461_");
    public static final Item f_42480_ = register("netherite_helmet");
    public static final Item f_42481_ = register("netherite_chestplate");
    public static final Item f_42482_ = register("netherite_leggings");
    public static final Item f_42483_ = register("netherite_boots");
    public static final Item f_42484_ = register("flint");
    public static final Item f_42501_ = register("f_42501_");
    public static final Item f_42517_ = register("book");
    public static final Item f_42525_ = register("glowstone_dust");
    public static final Item f_42529_ = register("f_42529_");
    public static final Item f_42534_ = register("lapis_lazuli");
    public static final Item f_42542_ = register("f_42542_");
    public static final Item f_42545_ = register("f_42545_");
    public static final Item f_42584_ = register("ender_pearl");
    public static final Item f_42587_ = register("f_42587_");
    public static final Item f_42590_ = register("glass_bottle");
    public static final Item f_42591_ = register("f_42591_");
    public static final Item f_42593_ = register("blaze_powder");
    public static final Item f_42594_ = register("f_42594_");
    public static final Item f_42612_ = register("experience_bottle");
    public static final Item f_42613_ = register("f_42613_");
    public static final Item f_42616_ = register("emerald");
    public static final Item f_42647_ = register("oak_planks");
    public static final Item f_42686_ = register("f_42686_");
    public static final Item f_42688_ = register("firework_rocket");
    public static final Item f_42690_ = register("enchanted_book", new EnchantedBookItem(new Item.Properties().m_41487_(1)));
    public static final Item f_42749_ = register("f_42749_");
    public static final Item f_151034_ = register("f_151034_");
    public static final Item f_151041_ = register("lightning_rod");
    public static final Item f_151049_ = register("amethyst_shard");
    public static final Item f_151052_ = register("copper_ingot");
    public static final Item f_151079_ = register("f_151079_");

    private static Item register(String name) { return register(name, new Item(new Item.Properties())); }

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }
}

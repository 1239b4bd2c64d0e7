// Stand-in for Minecraft's Blocks (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    /**
     * Air, fire, water, lava, the nether portal and f_50084_ are built without collision; every
     * other entry uses default properties, so none has its Minecraft strength, sound or light.
     */
    public static final Block f_50016_ = register("air", new Block(open()));
    public static final Block f_49994_ = register("gravel");
    public static final Block f_50074_ = register("gold_block");
    public static final Block f_50080_ = register("obsidian");
    /**
     * Fire, chest and the other entries made through register(id) are bare Block instances,
     * without the behaviour or block entities of Minecraft's own classes.
     */
    public static final Block f_50083_ = register("fire", new Block(open()));
    /**
     * Entries registered under their own field name get that name as id, not Minecraft's block id.
     */
    public static final Block f_50084_ = register("f_50084_", new Block(open()));
    public static final Block f_50087_ = register("chest");
    public static final Block f_50259_ = register("end_stone");
    public static final Block f_50330_ = register("redstone_block");
    public static final Block f_50386_ = register("sea_lantern");
    public static final Block f_50472_ = register("smooth_quartz");
    public static final Block f_50282_ = register("chiseled_quartz_block");
    public static final Block f_50283_ = register("quartz_pillar");
    public static final Block f_50493_ = register("dirt");
    public static final Block f_50652_ = register("cobblestone");
    public static final Block f_50723_ = register("crying_obsidian");
    public static final Block f_50752_ = register("bedrock");
    public static final Block f_152588_ = register("pointed_dripstone");
    public static final Block f_152490_ = register("f_152490_");
    public static final Block f_152497_ = register("f_152497_");
    public static final Block f_152504_ = register("f_152504_");
    public static final Block f_50000_ = register("f_50000_");
    public static final Block f_50001_ = register("f_50001_");
    public static final Block f_50002_ = register("f_50002_");
    public static final Block f_50003_ = register("f_50003_");
    public static final Block f_50004_ = register("f_50004_");
    public static final Block f_50060_ = register("f_50060_");
    public static final Block f_50075_ = register("f_50075_");
    public static final Block f_50137_ = register("f_50137_");
    public static final Block f_50209_ = register("f_50209_");
    public static final Block f_50251_ = register("f_50251_");
    public static final Block f_50273_ = register("f_50273_");
    public static final Block f_50333_ = register("f_50333_");
    public static final Block f_50354_ = register("f_50354_");
    public static final Block f_50377_ = register("f_50377_");
    public static final Block f_50378_ = register("f_50378_");
    public static final Block f_50379_ = register("f_50379_");
    public static final Block f_50450_ = register("f_50450_");
    public static final Block f_50453_ = register("f_50453_");
    public static final Block f_50568_ = register("f_50568_");
    public static final Block f_50655_ = register("f_50655_");
    public static final Block f_50656_ = register("f_50656_");
    public static final Block f_50686_ = register("f_50686_");
    public static final Block f_50690_ = register("f_50690_");
    public static final Block f_50691_ = register("f_50691_");
    public static final Block f_50693_ = register("f_50693_");
    public static final Block f_50695_ = register("f_50695_");
    public static final Block f_50704_ = register("f_50704_");
    public static final Block f_50721_ = register("f_50721_");
    public static final Block f_50722_ = register("f_50722_");
    public static final Block f_50730_ = register("f_50730_");
    public static final Block f_50735_ = register("f_50735_");
    public static final Block f_50737_ = register("f_50737_");
    public static final Block f_50741_ = register("f_50741_");
    public static final Block f_50742_ = register("f_50742_");
    public static final Block f_50743_ = register("f_50743_");
    public static final Block f_50744_ = register("f_50744_");
    public static final Block f_50745_ = register("f_50745_");
    public static final Block f_49990_ = register("water", new LiquidBlock(() -> Fluids.f_76193_, open()));
    public static final Block f_49991_ = register("lava", new LiquidBlock(() -> Fluids.f_76195_, open()));
    public static final Block f_50142_ = register("nether_portal", new NetherPortalBlock(open()));
    public static final Block f_50261_ = register("redstone_lamp", new RedstoneLampBlock(new BlockBehaviour.Properties()));

    private static BlockBehaviour.Properties open() { return new BlockBehaviour.Properties().m_60910_(); }

    private static Block register(String id) { return register(id, new Block(new BlockBehaviour.Properties())); }

    private static Block register(String id, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", id), block);
        return block;
    }
}

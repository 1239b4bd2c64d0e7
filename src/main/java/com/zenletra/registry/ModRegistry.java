/*
 * Declares the mod's blocks, items, fluids, entity types, enchantments and chunk-generator codecs
 * as deferred registry entries, each held in a static RegistryObject handle. Every handle is
 * created during class initialization, but its supplier runs only when Forge fires the matching
 * registry event. Because of that, entries that need each other pass handles or lazy lambdas
 * instead of values: each fluid's source and flowing entries get their settings from a shared
 * factory that links back to a liquid block and a bucket item. The register method attaches every
 * deferred register and the attribute handler to the mod bus, and without that call no entry is
 * registered.
 */
package com.zenletra.registry;

import com.mojang.serialization.Codec;
import com.zenletra.block.ActivationBlock;
import com.zenletra.block.AscenderBlock;
import com.zenletra.block.BluePortalBlock;
import com.zenletra.block.ConductorBlock;
import com.zenletra.block.EnergeticFluidBlock;
import com.zenletra.block.EnergizedPlasmaFluidBlock;
import com.zenletra.block.EnergizedPortalBlock;
import com.zenletra.block.GoldButtonBlock;
import com.zenletra.block.HypergelFluidBlock;
import com.zenletra.block.InfernalButtonBlock;
import com.zenletra.block.InfusedPlateBlock;
import com.zenletra.block.InfuserBlock;
import com.zenletra.block.InfusionCrystalBlock;
import com.zenletra.block.MoltenObsidianFluidBlock;
import com.zenletra.block.NetheriteButtonBlock;
import com.zenletra.block.RawEnergyBlock;
import com.zenletra.block.RedPortalBlock;
import com.zenletra.block.StaticPlateBlock;
import com.zenletra.block.UpgraderBlock;
import com.zenletra.enchantment.AntideathEnchantment;
import com.zenletra.enchantment.BasicAltarEnchantment;
import com.zenletra.enchantment.FusionEnchantment;
import com.zenletra.enchantment.SmitingAuraEnchantment;
import com.zenletra.enchantment.StaticShieldingEnchantment;
import com.zenletra.enchantment.ThunderousStrikerEnchantment;
import com.zenletra.entity.PlasmaBlazeEntity;
import com.zenletra.entity.SkyrainerEntity;
import com.zenletra.item.ActivationTriggerItem;
import com.zenletra.item.AmethystArmorItem;
import com.zenletra.item.AmethystArmorMaterial;
import com.zenletra.item.AmethystItemTier;
import com.zenletra.item.AstralArmorItem;
import com.zenletra.item.AstralArmorMaterial;
import com.zenletra.item.AstralBowItem;
import com.zenletra.item.AstralItemTier;
import com.zenletra.item.AstralSwordItem;
import com.zenletra.item.ChargedAstralArmorItem;
import com.zenletra.item.ChargedAstralArmorMaterial;
import com.zenletra.item.ChargedAstralItemTier;
import com.zenletra.item.CloudArmorItem;
import com.zenletra.item.CloudArmorMaterial;
import com.zenletra.item.CloudItemTier;
import com.zenletra.item.CloudSwordItem;
import com.zenletra.item.CopperArmorItem;
import com.zenletra.item.CopperArmorMaterial;
import com.zenletra.item.CopperItemTier;
import com.zenletra.item.CryoideArmorItem;
import com.zenletra.item.CryoideArmorMaterial;
import com.zenletra.item.CryoideIceFruitItem;
import com.zenletra.item.EmeraldArmorItem;
import com.zenletra.item.EmeraldArmorMaterial;
import com.zenletra.item.EmeraldItemTier;
import com.zenletra.item.EnergeticBottleItem;
import com.zenletra.item.EnergeticSodaItem;
import com.zenletra.item.GalaxyDrinkItem;
import com.zenletra.item.GlassArmorItem;
import com.zenletra.item.GlassArmorMaterial;
import com.zenletra.item.HyperEnergeticBottleItem;
import com.zenletra.item.InfernalArmorItem;
import com.zenletra.item.InfernalArmorMaterial;
import com.zenletra.item.InfernalItemTier;
import com.zenletra.item.InfernalJerkyItem;
import com.zenletra.item.JoltedArmorItem;
import com.zenletra.item.JoltedArmorMaterial;
import com.zenletra.item.JoltedBowItem;
import com.zenletra.item.JoltedItemTier;
import com.zenletra.item.MoltenObsidianBottleItem;
import com.zenletra.item.ReinforcedWoodArmorMaterial;
import com.zenletra.item.SkyArmorItem;
import com.zenletra.item.SkyArmorMaterial;
import com.zenletra.item.SkyBowItem;
import com.zenletra.item.SkyItemTier;
import com.zenletra.item.SkyrainerCubeItem;
import com.zenletra.item.SolarArmorItem;
import com.zenletra.item.SolarArmorMaterial;
import com.zenletra.item.SolarBerryItem;
import com.zenletra.item.SolarBowItem;
import com.zenletra.item.SolarEnergyBarItem;
import com.zenletra.item.SolarFlareTonicItem;
import com.zenletra.item.SolarItemTier;
import com.zenletra.item.SpyObserverItem;
import com.zenletra.item.SuperCloudArmorItem;
import com.zenletra.item.SuperCloudArmorMaterial;
import com.zenletra.item.SuperCloudItemTier;
import com.zenletra.item.SuperCloudSwordItem;
import com.zenletra.item.SuperCosmicElixirItem;
import com.zenletra.item.SuperCosmicFeastItem;
import com.zenletra.item.SuperCryoideArmorItem;
import com.zenletra.item.SuperCryoideArmorMaterial;
import com.zenletra.item.SuperCryoideItemTier;
import com.zenletra.item.SuperInfernalArmorItem;
import com.zenletra.item.SuperInfernalArmorMaterial;
import com.zenletra.item.SuperInfernalItemTier;
import com.zenletra.item.SuperJoltedArmorItem;
import com.zenletra.item.SuperJoltedArmorMaterial;
import com.zenletra.item.SuperJoltedItemTier;
import com.zenletra.item.SuperSkyArmorItem;
import com.zenletra.item.SuperSkyArmorMaterial;
import com.zenletra.item.SuperSkyBowItem;
import com.zenletra.item.SuperSkyItemTier;
import com.zenletra.item.SuperSolarArmorItem;
import com.zenletra.item.SuperSolarArmorMaterial;
import com.zenletra.item.SuperSolarBowItem;
import com.zenletra.item.SuperSolarItemTier;
import com.zenletra.item.SuperVoidArmorItem;
import com.zenletra.item.SuperVoidArmorMaterial;
import com.zenletra.item.SuperVoidBowItem;
import com.zenletra.item.SuperVoidItemTier;
import com.zenletra.item.TestOneItem;
import com.zenletra.item.TestTwoItem;
import com.zenletra.item.VoidArmorItem;
import com.zenletra.item.VoidArmorMaterial;
import com.zenletra.item.VoidBowItem;
import com.zenletra.item.VoidClusterSnackItem;
import com.zenletra.item.VoidItemTier;
import com.zenletra.item.VoidPhaseNectarItem;
import com.zenletra.item.WoodArmorItem;
import com.zenletra.item.WoodArmorMaterial;
import com.zenletra.world.gen.EnergizedCaveChunkGenerator;
import com.zenletra.world.gen.EnergizedNetherHijackChunkGenerator;
import com.zenletra.world.gen.RedstoneChunkGenerator;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fluids.FluidAttributes;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "zenletra", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModRegistry {

    // --- Deferred Registers ---
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "zenletra");
    /**
     * A second block register under the minecraft namespace: entries added through it get ids such
     * as minecraft:red_portal rather than zenletra ids. It writes to the same block registry as
     * BLOCKS, and register attaches it to the bus in the same way. It has to be declared above the
     * portal fields, because their initializers call register on it directly.
     */
    public static final DeferredRegister<Block> MINECRAFT_BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "minecraft");

    /**
     * Registers the red portal as minecraft:red_portal. The supplier starts from a copy of the
     * properties of the vanilla block in Blocks.f_50142_ and then applies the chained calls. The
     * state lambda ignores its argument and returns 11 for every block state. None of this chain
     * runs at class load, only when Forge calls the supplier during block registration.
     */
    public static final RegistryObject<Block> RED_PORTAL_BLOCK = MINECRAFT_BLOCKS.register("red_portal", () -> new RedPortalBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50142_)
            .m_60910_()
            .m_60978_(-1.0F)
            .m_60918_(SoundType.f_56744_)
            .m_60953_((state) -> 11))
    );

    /**
     * Same property chain as RED_PORTAL_BLOCK, down to the constant 11, but it builds a
     * BluePortalBlock under minecraft:blue_portal. The two suppliers are independent copies, so a
     * change to one portal's properties has to be repeated in the other if they are to stay alike.
     */
    public static final RegistryObject<Block> BLUE_PORTAL_BLOCK = MINECRAFT_BLOCKS.register("blue_portal", () -> new BluePortalBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50142_)
            .m_60910_()
            .m_60978_(-1.0F)
            .m_60918_(SoundType.f_56744_)
            .m_60953_((state) -> 11))
    );

    /**
     * Item register for the zenletra namespace. Each register must sit above its first entry,
     * since those field initializers call register on it while the class is still initializing.
     * Many item suppliers below call get() on a block handle, so they only work once the block
     * registry has been filled; creating the item handles earlier is fine, because register only
     * stores the supplier.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "zenletra");
    /**
     * Enchantment register; the string given to each register call becomes the enchantment id, and
     * that id, not the Java field name, is what item data refers to.
     */
    public static final DeferredRegister<Enchantment> ENCHANTMENTS = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "zenletra");
    /**
     * Entity type register. The wildcard type lets one register hold both the SkyrainerEntity and
     * PlasmaBlazeEntity types. Their attribute sets are not attached here; onAttributeCreation
     * supplies them separately.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITIES, "zenletra");

    // --- Custom Tab ---
    public static final CreativeModeTab SMITING_TAB = new CreativeModeTab("zenletra") {
        // Icon for the creative tab. The tab object is built during class initialization, long
        // before the item registry event, so the sword is resolved inside this method on each call
        // rather than stored. Reading SUPER_CLOUD_SWORD earlier would find an empty handle.
        // Because this is a method body in an anonymous class, it may name the sword field even
        // though that field is declared much further down.
        @Override
        public ItemStack m_6976_() {
            // Builds a fresh one-item stack from the registered sword each time the tab asks for
            // its icon; nothing is cached, so the icon always reflects whatever SUPER_CLOUD_SWORD
            // currently resolves to.
            return new ItemStack(SUPER_CLOUD_SWORD.get());
        }
    };

    // --- Fluids ---
    public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(ForgeRegistries.FLUIDS, "zenletra");
    /**
     * The type parameter shows this register holds chunk generator codecs. An entry's id is the
     * name under which its codec is looked up, for example zenletra:energized_cave, so renaming
     * one breaks any dimension data that names it.
     */
    public static final DeferredRegister<Codec<? extends ChunkGenerator>> CHUNK_GENERATORS = DeferredRegister.create(Registry.f_122853_, "zenletra");
    /**
     * Codec register under the minecraft namespace, used only for REDSTONE_CHUNK_GENERATOR. It
     * receives the same vanilla registry key as CHUNK_GENERATORS, so the two registers add to one
     * registry and differ only in the namespace given to their ids. Both must be attached in
     * register for all three codecs to exist.
     */
    public static final DeferredRegister<Codec<? extends ChunkGenerator>> MINECRAFT_CHUNK_GENERATORS  = DeferredRegister.create(Registry.f_122853_, "minecraft");

    /**
     * The supplier hands back the generator's existing static CODEC instead of creating one, so
     * the registry entry and any direct use of EnergizedCaveChunkGenerator.CODEC refer to the same
     * object. The handle is typed to that concrete codec, so get() returns it without a cast.
     */
    public static final RegistryObject<Codec<EnergizedCaveChunkGenerator>> ENERGIZED_CAVE_GENERATOR = CHUNK_GENERATORS.register("energized_cave", () -> EnergizedCaveChunkGenerator.CODEC);
    /**
     * Same pattern for the nether generator, registered as zenletra:energized_nether. The field
     * name says NETHER_GENERATOR while the id says energized_nether, so search by the id string
     * when matching it against data files.
     */
    public static final RegistryObject<Codec<EnergizedNetherHijackChunkGenerator>> ENERGIZED_NETHER_GENERATOR = CHUNK_GENERATORS.register("energized_nether", () -> EnergizedNetherHijackChunkGenerator.CODEC);
    /**
     * This codec is registered as minecraft:redstone_chunk_generator, not under zenletra,
     * because it goes through MINECRAFT_CHUNK_GENERATORS.
     */
    public static final RegistryObject<Codec<RedstoneChunkGenerator>> REDSTONE_CHUNK_GENERATOR = MINECRAFT_CHUNK_GENERATORS.register("redstone_chunk_generator", () -> RedstoneChunkGenerator.CODEC);

    /**
     * Builds the settings shared by both molten obsidian fluid entries. Each of the two suppliers
     * below calls it, so the source and the flowing fluid each get their own, identically
     * configured Properties object. It takes the handles MOLTEN_OBSIDIAN_SOURCE and
     * MOLTEN_OBSIDIAN_FLOWING rather than their values, since it runs inside the source's own
     * supplier, before that fluid is registered. It must not be called during static
     * initialization, because those handle fields are assigned further down and would still be
     * null.
     */
    public static ForgeFlowingFluid.Properties makeMoltenProperties() {
        // Its density and viscosity, 3000 and 6000, are the largest of the fluids in this class.
        // With levelDecreasePerBlock(2), a source level of 8 drops to 6, 4 and 2 on successive
        // blocks and reaches 0 at the fourth, so on flat ground the flow reaches three blocks out.
        // A drop of 1, as the energetic, plasma and hypergel fluids use, gives 7 down to 1, or
        // seven blocks. The casts in block() require MOLTEN_OBSIDIAN_BLOCK to hold a LiquidBlock,
        // and the check happens only when the block is first asked for.
        return new ForgeFlowingFluid.Properties(
                MOLTEN_OBSIDIAN_SOURCE, MOLTEN_OBSIDIAN_FLOWING,
                FluidAttributes.builder(
                                new ResourceLocation("zenletra", "block/molten_obsidian_still"),
                                new ResourceLocation("zenletra", "block/molten_obsidian_flow")
                        )
                        .luminosity(15)
                        .density(3000)
                        .viscosity(6000)
                        .temperature(1300)
                        .sound(SoundEvents.f_11783_, SoundEvents.f_11780_)
        ).slopeFindDistance(2).levelDecreasePerBlock(2)
                .block(() -> (LiquidBlock) MOLTEN_OBSIDIAN_BLOCK.get())
                .bucket(() -> MOLTEN_OBSIDIAN_BUCKET.get());
    }

    /**
     * Source entry. Its supplier runs at fluid registration and calls makeMoltenProperties, which
     * only stores handles, so neither the flowing fluid nor the block nor the bucket needs to
     * exist yet. MOLTEN_OBSIDIAN_BUCKET and MOLTEN_OBSIDIAN_BLOCK reach the fluid through this
     * handle.
     */
    public static final RegistryObject<FlowingFluid> MOLTEN_OBSIDIAN_SOURCE = FLUIDS.register("molten_obsidian_source", () -> new ForgeFlowingFluid.Source(makeMoltenProperties()));
    /**
     * Flowing counterpart, built from a second call to the same factory. Source and flowing must
     * name each other through the same pair of handles, which is why the factory always passes
     * both, whichever fluid it is building for.
     */
    public static final RegistryObject<FlowingFluid> MOLTEN_OBSIDIAN_FLOWING = FLUIDS.register("molten_obsidian_flowing", () -> new ForgeFlowingFluid.Flowing(makeMoltenProperties()));


    /**
     * Settings for the energetic liquid, called by both its source and flowing suppliers, like
     * makeMoltenProperties. Both texture ids name block/energetic_block, so the still and the
     * flowing fluid draw the same texture.
     */
    public static ForgeFlowingFluid.Properties makeEnergeticProperties() {
        // Uses the sound pair that the plasma fluid also uses, not the one shared by molten
        // obsidian, experience and hypergel. slopeFindDistance(4) with a drop of 1 per level gives
        // the seven-block spread worked out for molten obsidian, against three blocks there.
        return new ForgeFlowingFluid.Properties(
                ENERGETIC_LIQUID_SOURCE, ENERGETIC_LIQUID_FLOWING,
                FluidAttributes.builder(
                                new ResourceLocation("zenletra", "block/energetic_block"),
                                new ResourceLocation("zenletra", "block/energetic_block")
                        )
                        .luminosity(12)      // faint glow
                        .density(1000)       // water-like
                        .viscosity(1000)     // water viscosity
                        .temperature(300)    // neutral temp
                        .sound(SoundEvents.f_11781_, SoundEvents.f_11778_)
        ).slopeFindDistance(4).levelDecreasePerBlock(1)
                .block(() -> (LiquidBlock) ENERGETIC_BLOCK.get())
                .bucket(() -> ENERGETIC_BUCKET.get());
    }

    /**
     * Energetic source fluid. ENERGETIC_BUCKET and ENERGETIC_BLOCK both receive this handle, so
     * the fluid that the bucket places and the block wraps is the one registered under
     * energetic_liquid_source.
     */
    public static final RegistryObject<FlowingFluid> ENERGETIC_LIQUID_SOURCE = FLUIDS.register("energetic_liquid_source", () -> new ForgeFlowingFluid.Source(makeEnergeticProperties()));
    /**
     * Flowing energetic fluid, from a separate call to makeEnergeticProperties; the source and
     * flowing fluids hold different Properties objects that carry the same values and handles.
     */
    public static final RegistryObject<FlowingFluid> ENERGETIC_LIQUID_FLOWING = FLUIDS.register("energetic_liquid_flowing", () -> new ForgeFlowingFluid.Flowing(makeEnergeticProperties()));


    /**
     * Plasma settings. They differ from the energetic liquid only in the texture id, the four
     * linked handles, and the luminosity, viscosity and temperature values; the sounds, density
     * and spread settings are the same.
     */
    public static ForgeFlowingFluid.Properties makeEnergizedPlasmaProperties() {
        // As with the energetic liquid, both texture slots name one texture, here
        // block/energized_plasma_block, so still and flowing plasma look alike.
        return new ForgeFlowingFluid.Properties(
                ENERGIZED_PLASMA_SOURCE, ENERGIZED_PLASMA_FLOWING,
                FluidAttributes.builder(
                                new ResourceLocation("zenletra", "block/energized_plasma_block"),
                                new ResourceLocation("zenletra", "block/energized_plasma_block")
                        )
                        .luminosity(15)        // max glow
                        .density(1000)         // water-like density
                        .viscosity(800)        // slightly "thinner" than water
                        .temperature(500)      // hot
                        .sound(SoundEvents.f_11781_, SoundEvents.f_11778_)
        ).slopeFindDistance(4).levelDecreasePerBlock(1)
                .block(() -> (LiquidBlock) ENERGIZED_PLASMA_BLOCK.get())
                .bucket(() -> ENERGIZED_PLASMA_BUCKET.get());
    }

    /**
     * Plasma source fluid; ENERGIZED_PLASMA_BUCKET and ENERGIZED_PLASMA_BLOCK hold this handle and
     * resolve it lazily.
     */
    public static final RegistryObject<FlowingFluid> ENERGIZED_PLASMA_SOURCE = FLUIDS.register("energized_plasma_source", () -> new ForgeFlowingFluid.Source(makeEnergizedPlasmaProperties()));
    /**
     * Flowing plasma fluid, built from its own call to makeEnergizedPlasmaProperties.
     */
    public static final RegistryObject<FlowingFluid> ENERGIZED_PLASMA_FLOWING = FLUIDS.register("energized_plasma_flowing", () -> new ForgeFlowingFluid.Flowing(makeEnergizedPlasmaProperties()));




    /**
     * Declared above the experience fluids, so its supplier reads EXPERIENCE_LIQUID_SOURCE through
     * the class name. Java rejects a simple-name read of a later static field inside a field
     * initializer, lambdas included. The extra lambda around get() keeps the lookup until the
     * bucket is used. Its properties chain matches the other bucket items except that it has no
     * m_41486_ call.
     */
    public static final RegistryObject<Item> EXPERIENCE_BUCKET = ITEMS.register("experience_bucket", () -> new BucketItem(() -> ModRegistry.EXPERIENCE_LIQUID_SOURCE.get(), new Item.Properties().m_41491_(SMITING_TAB).m_41495_(Items.f_42446_).m_41487_(1)));
    /**
     * Liquid block for the experience fluid. It is a plain vanilla LiquidBlock rather than a
     * custom subclass, and it copies Blocks.f_49991_ as MOLTEN_OBSIDIAN_BLOCK does, whereas the
     * energetic, plasma and hypergel blocks copy f_49990_. It is registered through BLOCKS, so its
     * id is zenletra:experience_liquid_block, and its state lambda returns 15, the fluid's
     * luminosity.
     */
    public static final RegistryObject<Block> EXPERIENCE_LIQUID_BLOCK = BLOCKS.register("experience_liquid_block", () -> new LiquidBlock(() -> ModRegistry.EXPERIENCE_LIQUID_SOURCE.get(), BlockBehaviour.Properties.m_60926_(Blocks.f_49991_).m_60953_((state) -> 15)));
    /**
     * Unlike the other fluid factories, this one sets no temperature, slopeFindDistance or
     * levelDecreasePerBlock, so those settings stay at the Forge builder defaults. It uses the
     * sound pair shared with molten obsidian and hypergel.
     */
    public static ForgeFlowingFluid.Properties makeExperienceLiquidProperties() {
        // The qualified ModRegistry names are not needed inside a method body. Unlike the
        // EXPERIENCE_BUCKET and EXPERIENCE_LIQUID_BLOCK initializers, a method can name later
        // fields directly.
        return new ForgeFlowingFluid.Properties(
                ModRegistry.EXPERIENCE_LIQUID_SOURCE,
                ModRegistry.EXPERIENCE_LIQUID_FLOWING,
                FluidAttributes.builder(
                                new ResourceLocation("zenletra", "block/experience_liquid_still"),
                                new ResourceLocation("zenletra", "block/experience_liquid_flow")
                        )
                        .luminosity(15)
                        .density(2000)
                        .viscosity(4000)
                        .sound(SoundEvents.f_11783_, SoundEvents.f_11780_)
        )
                .block(() -> (LiquidBlock) ModRegistry.EXPERIENCE_LIQUID_BLOCK.get())
                .bucket(() -> ModRegistry.EXPERIENCE_BUCKET.get());
    }

    /**
     * Experience source fluid. The ModRegistry qualifier is optional here, because FLUIDS and the
     * factory are both declared above; the factory runs only when the supplier does, after every
     * handle it reads has been assigned.
     */
    public static final RegistryObject<FlowingFluid> EXPERIENCE_LIQUID_SOURCE =
            ModRegistry.FLUIDS.register("experience_liquid_source", () -> new ForgeFlowingFluid.Source(makeExperienceLiquidProperties()));

    /**
     * Flowing experience fluid. Its supplier calls the factory again, so it gets its own
     * Properties object pointing at the same two fluid handles, block and bucket.
     */
    public static final RegistryObject<FlowingFluid> EXPERIENCE_LIQUID_FLOWING =
            ModRegistry.FLUIDS.register("experience_liquid_flowing", () -> new ForgeFlowingFluid.Flowing(makeExperienceLiquidProperties()));

    /**
     * Hypergel settings: the same spread values as the energetic liquid, luminosity 14, one below
     * the molten and plasma fluids' 15, and the sound pair shared with molten obsidian and
     * experience.
     */
    public static ForgeFlowingFluid.Properties makeHypergelProperties() {
        // Separate still and flow texture ids, like molten obsidian and experience; the energetic
        // and plasma fluids use one texture for both.
        return new ForgeFlowingFluid.Properties(
                HYPERGEL_LIQUID_SOURCE, HYPERGEL_LIQUID_FLOWING,
                FluidAttributes.builder(
                                new ResourceLocation("zenletra", "block/hypergel_still"),
                                new ResourceLocation("zenletra", "block/hypergel_flow")
                        )
                        .luminosity(14)
                        .density(1200)          // heavier than water, but not syrup
                        .viscosity(2500)        // thick, but still able to flow
                        .temperature(300)
                        .sound(SoundEvents.f_11783_, SoundEvents.f_11780_)
        )
                .slopeFindDistance(4)
                .levelDecreasePerBlock(1)
                .block(() -> (LiquidBlock) HYPERGEL_BLOCK.get())
                .bucket(() -> HYPERGEL_BUCKET.get());
    }

    /**
     * Hypergel source fluid; HYPERGEL_BUCKET and HYPERGEL_BLOCK hold this handle.
     */
    public static final RegistryObject<FlowingFluid> HYPERGEL_LIQUID_SOURCE =
            ModRegistry.FLUIDS.register("hypergel_liquid_source",
                    () -> new ForgeFlowingFluid.Source(makeHypergelProperties()));

    /**
     * Flowing hypergel fluid from a second factory call; its Properties is distinct from the
     * source's but holds the same values and handles.
     */
    public static final RegistryObject<FlowingFluid> HYPERGEL_LIQUID_FLOWING =
            ModRegistry.FLUIDS.register("hypergel_liquid_flowing",
                    () -> new ForgeFlowingFluid.Flowing(makeHypergelProperties()));


    /**
     * Skyrainer entity type under zenletra:skyrainer, in the MONSTER category. The string passed
     * to the final builder call repeats the registry name, so a rename has to change both strings
     * together. The type is only created when the supplier runs, so SKYRAINER_ENTITY.get() is
     * empty before entity registration.
     */
    public static final RegistryObject<EntityType<SkyrainerEntity>> SKYRAINER_ENTITY = ENTITY_TYPES.register("skyrainer",
            () -> EntityType.Builder.m_20704_(SkyrainerEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.2f, 1.8f)                   // hitbox size
                    .m_20712_("skyrainer")                  // build with id
    );


    /**
     * Plasma blaze type under zenletra:plasma_blaze, also a MONSTER. Compared with
     * SKYRAINER_ENTITY it is half as wide, 0.6 against 1.2, with the same 1.8 height, and its
     * chain has one extra call before the id string. The id string again repeats the registry
     * name.
     */
    public static final RegistryObject<EntityType<PlasmaBlazeEntity>> PLASMA_BLAZE_ENTITY = ENTITY_TYPES.register("plasma_blaze", () ->
            EntityType.Builder.m_20704_(PlasmaBlazeEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.8F)     // hitbox size
                    .m_20719_()               // make it fireproof
                    .m_20712_("plasma_blaze") // build with id
    );

    // --- Blocks ---
    public static final RegistryObject<Block> ACTIVATION_BLOCK = BLOCKS.register("activation_block",
            () -> new ActivationBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50722_).m_60953_((state) -> 10).m_60918_(SoundType.f_56726_)));
    /**
     * Block item for ACTIVATION_BLOCK under the same id, activation_block; blocks and items live
     * in different registries, so the shared name does not clash. The supplier reads the block
     * with get(), so it relies on the block registry having been filled before items are created.
     */
    public static final RegistryObject<Item> ACTIVATION_BLOCK_ITEM = ITEMS.register("activation_block", () -> new BlockItem(ACTIVATION_BLOCK.get(), new Item.Properties().m_41491_(SMITING_TAB)));

    /**
     * A plain Item with no custom class; only its id and tab set it apart.
     */
    public static final RegistryObject<Item> ACTIVATION_FRAGMENT = ITEMS.register("activation_fragment", () -> new Item(new Item.Properties().m_41491_(SMITING_TAB)));

    /**
     * Raw energy block, copying Blocks.f_50080_. It is the only block in this class whose chain
     * passes explicit values, 50 and 1200, to m_60913_; every other block keeps whatever it copies
     * for that setting. Its state lambda returns 12 for every state.
     */
    public static final RegistryObject<Block> RAW_ENERGY_BLOCK = BLOCKS.register("raw_energy_block",
            () -> new RawEnergyBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50080_).m_60999_().m_60913_(50f, 1200f).m_60953_((state) -> 12).m_60918_(SoundType.f_154658_)));
    /**
     * Its item form. Unlike the material block items further down, this one does not call
     * m_41486_.
     */
    public static final RegistryObject<Item> RAW_ENERGY_BLOCK_ITEM = ITEMS.register("raw_energy_block", () -> new BlockItem(RAW_ENERGY_BLOCK.get(), new Item.Properties().m_41491_(SMITING_TAB)));

    /**
     * Ascender block; its item, ASCENDER_ITEM, is declared with the other block items below and is
     * the only way to hold this block as an item.
     */
    public static final RegistryObject<Block> ASCENDER = BLOCKS.register("ascender",
            () -> new AscenderBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60953_((state) -> 7).m_60918_(SoundType.f_56743_)));

    /**
     * Gold button, copying Blocks.f_50251_. NETHERITE_BUTTON, INFUSED_BUTTON and INFERNAL_BUTTON
     * copy the same vanilla block, and of these four only the gold button uses sound f_56743_.
     */
    public static final RegistryObject<Block> GOLD_BUTTON = BLOCKS.register("gold_button",
            () -> new GoldButtonBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50251_).m_60918_(SoundType.f_56743_)));

    /**
     * STATIC_PLATE, UPGRADER, INFUSER and INFUSED_PLATE all copy Blocks.f_50721_ with sound
     * f_56725_. Only their class and the constant from the state lambda tell them apart: 5, 10, 12
     * and 6.
     */
    public static final RegistryObject<Block> STATIC_PLATE = BLOCKS.register("static_plate",
            () -> new StaticPlateBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50721_).m_60953_((state) -> 5).m_60918_(SoundType.f_56725_)));

    /**
     * Conductor, the only block here based on Blocks.f_152504_, with sound f_154663_, which is
     * shared with the jolted and solar storage blocks.
     */
    public static final RegistryObject<Block> CONDUCTOR = BLOCKS.register("conductor",
            () -> new ConductorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152504_).m_60953_((state) -> 8).m_60918_(SoundType.f_154663_)));

    /**
     * Upgrader; its state lambda returns 10, the same as ACTIVATION_BLOCK.
     */
    public static final RegistryObject<Block> UPGRADER = BLOCKS.register("upgrader",
            () -> new UpgraderBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50721_).m_60953_((state) -> 10).m_60918_(SoundType.f_56725_)));

    /**
     * Netherite button; same properties chain as INFERNAL_BUTTON, differing only in class.
     */
    public static final RegistryObject<Block> NETHERITE_BUTTON = BLOCKS.register("netherite_button",
            () -> new NetheriteButtonBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50251_).m_60918_(SoundType.f_56725_)));

    /**
     * Infuser block; its item is INFUSER_BLOCK_ITEM with id infuser, not INFUSER_ITEM, which is a
     * separate plain item with id infuser_item.
     */
    public static final RegistryObject<Block> INFUSER = BLOCKS.register("infuser",
            () -> new InfuserBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50721_).m_60953_((state) -> 12).m_60918_(SoundType.f_56725_)));

    /**
     * Infused plate; same base and sound as STATIC_PLATE, with 6 in place of 5 from the state
     * lambda.
     */
    public static final RegistryObject<Block> INFUSED_PLATE = BLOCKS.register("infused_plate",
            () -> new InfusedPlateBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50721_).m_60953_((state) -> 6).m_60918_(SoundType.f_56725_)));

    /**
     * Infusion crystal, copying Blocks.f_152490_. Its state lambda returns 15, the highest
     * constant among the custom-class blocks registered through BLOCKS.
     */
    public static final RegistryObject<Block> INFUSION_CRYSTAL = BLOCKS.register("infusion_crystal",
            () -> new InfusionCrystalBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152490_).m_60953_((state) -> 15).m_60918_(SoundType.f_154654_)));

    public static final RegistryObject<Block> INFUSED_BUTTON = BLOCKS.register("infused_button",
            () -> new InfernalButtonBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50251_).m_60918_(SoundType.f_56725_)));

    /**
     * Infernal button, built with InfernalButtonBlock from the gold-button base and sound
     * f_56725_.
     */
    public static final RegistryObject<Block> INFERNAL_BUTTON = BLOCKS.register("infernal_button",
            () -> new InfernalButtonBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50251_).m_60918_(SoundType.f_56725_)));

    // --- Liquids & Blocks ---
    public static final RegistryObject<Block> MOLTEN_OBSIDIAN_BLOCK = BLOCKS.register("molten_obsidian",
            () -> new MoltenObsidianFluidBlock(MOLTEN_OBSIDIAN_SOURCE,
                    BlockBehaviour.Properties.m_60926_(Blocks.f_49991_).m_60953_((state) -> 15).m_60910_().m_60978_(100.0F)));

    /**
     * Energetic liquid block. It passes ENERGETIC_LIQUID_SOURCE as a handle, so the block can be
     * built before the fluid registry has run. Its state lambda returns 12, matching the fluid's
     * luminosity(12); every fluid block here mirrors its fluid's luminosity this way, so keep the
     * two numbers together when changing one. The fluid factory casts this block to LiquidBlock.
     */
    public static final RegistryObject<Block> ENERGETIC_BLOCK = BLOCKS.register("energetic_block",
            () -> new EnergeticFluidBlock(ENERGETIC_LIQUID_SOURCE,
                    BlockBehaviour.Properties.m_60926_(Blocks.f_49990_).m_60953_((state) -> 12).m_60910_().m_60978_(100.0F)));

    /**
     * Plasma liquid block; 15 from the state lambda matches luminosity(15) in
     * makeEnergizedPlasmaProperties, and its chain matches ENERGETIC_BLOCK apart from that value
     * and the class.
     */
    public static final RegistryObject<Block> ENERGIZED_PLASMA_BLOCK = BLOCKS.register("energized_plasma_block",
            () -> new EnergizedPlasmaFluidBlock(ENERGIZED_PLASMA_SOURCE,
                    BlockBehaviour.Properties.m_60926_(Blocks.f_49990_).m_60953_((state) -> 15).m_60910_().m_60978_(100.0F)));

    /**
     * Hypergel liquid block; its state lambda returns 14, matching the hypergel luminosity, with
     * the same f_49990_ base as the energetic and plasma blocks.
     */
    public static final RegistryObject<Block> HYPERGEL_BLOCK = BLOCKS.register("hypergel_block",
            () -> new HypergelFluidBlock(HYPERGEL_LIQUID_SOURCE,
                    BlockBehaviour.Properties.m_60926_(Blocks.f_49990_).m_60953_((state) -> 14).m_60910_().m_60978_(100.0F)));

    /**
     * Plain Block for the dimension, copying Blocks.f_50259_, with the sound also used by the sky
     * and astral storage blocks and the infusion crystal; its state lambda returns 5.
     */
    public static final RegistryObject<Block> ENERGIZED_DIMENSION_BLOCK = BLOCKS.register("energized_dimension_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50259_).m_60999_().m_60953_((state) -> 5).m_60918_(SoundType.f_154654_)));

    /**
     * Portal for the energized dimension. Like the red and blue portals, it copies Blocks.f_50142_
     * and passes -1.0F to m_60978_, but it is registered under zenletra rather than minecraft, and
     * its state lambda returns 15 instead of 11.
     */
    public static final RegistryObject<Block> ENERGIZED_PORTAL_BLOCK = BLOCKS.register("energized_portal_block",
            () -> new EnergizedPortalBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50142_).m_60910_().m_60953_((state) -> 15).m_60978_(-1.0F)));

    /**
     * Start of the material storage blocks. Each is a plain Block copying Blocks.f_50721_ with
     * m_60999_, and they differ only in the optional state lambda and the sound. INFERNAL_BLOCK,
     * CRYOIDE_BLOCK and VOID_BLOCK have no state lambda, so they keep whatever the copied block
     * supplies.
     */
    public static final RegistryObject<Block> INFERNAL_BLOCK = BLOCKS.register("infernal_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50721_).m_60999_().m_60918_(SoundType.f_56725_)));
    /**
     * Cryoide storage block; the same chain as INFERNAL_BLOCK.
     */
    public static final RegistryObject<Block> CRYOIDE_BLOCK = BLOCKS.register("cryoide_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50721_).m_60999_().m_60918_(SoundType.f_56725_)));
    /**
     * Jolted storage block; 6 from the state lambda and sound f_154663_, shared with SUPER_JOLTED,
     * SOLAR and SUPER_SOLAR.
     */
    public static final RegistryObject<Block> JOLTED_BLOCK = BLOCKS.register("jolted_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50721_).m_60999_().m_60953_((state) -> 6).m_60918_(SoundType.f_154663_)));
    /**
     * In each base and super pair, the super block's state constant is at least the base's:
     * cryoide none to 10, infernal none to 10, jolted 6 to 12, sky 8 to 15, void none to 8, solar
     * 10 to 15, cloud 6 to 12, astral 12 to charged 15.
     */
    public static final RegistryObject<Block> SUPER_CRYOIDE_BLOCK = BLOCKS.register("super_cryoide_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50721_).m_60999_().m_60953_((state) -> 10).m_60918_(SoundType.f_56725_)));
    public static final RegistryObject<Block> SUPER_INFERNAL_BLOCK = BLOCKS.register("super_infernal_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50721_).m_60999_().m_60953_((state) -> 10).m_60918_(SoundType.f_56725_)));
    /**
     * Super jolted block, 12 from the state lambda, with the jolted sound.
     */
    public static final RegistryObject<Block> SUPER_JOLTED_BLOCK = BLOCKS.register("super_jolted_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50721_).m_60999_().m_60953_((state) -> 12).m_60918_(SoundType.f_154663_)));
    /**
     * Super sky block, 15 from the state lambda, with the sound shared by the sky and astral
     * blocks.
     */
    public static final RegistryObject<Block> SUPER_SKY_BLOCK = BLOCKS.register("super_sky_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50721_).m_60999_().m_60953_((state) -> 15).m_60918_(SoundType.f_154654_)));
    public static final RegistryObject<Block> VOID_BLOCK = BLOCKS.register("void_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50721_).m_60999_().m_60918_(SoundType.f_56725_)));
    public static final RegistryObject<Block> SUPER_VOID_BLOCK = BLOCKS.register("super_void_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50721_).m_60999_().m_60953_((state) -> 8).m_60918_(SoundType.f_56725_)));
    /**
     * Solar storage block, 10 from the state lambda, with sound f_154663_.
     */
    public static final RegistryObject<Block> SOLAR_BLOCK = BLOCKS.register("solar_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50721_).m_60999_().m_60953_((state) -> 10).m_60918_(SoundType.f_154663_)));
    public static final RegistryObject<Block> SUPER_SOLAR_BLOCK = BLOCKS.register("super_solar_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50721_).m_60999_().m_60953_((state) -> 15).m_60918_(SoundType.f_154663_)));
    public static final RegistryObject<Block> SKY_BLOCK = BLOCKS.register("sky_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50721_).m_60999_().m_60953_((state) -> 8).m_60918_(SoundType.f_154654_)));
    /**
     * Cloud storage block; CLOUD_BLOCK and SUPER_CLOUD_BLOCK are the only blocks here with sound
     * f_56745_.
     */
    public static final RegistryObject<Block> CLOUD_BLOCK = BLOCKS.register("cloud_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50721_).m_60999_().m_60953_((state) -> 6).m_60918_(SoundType.f_56745_)));
    public static final RegistryObject<Block> SUPER_CLOUD_BLOCK = BLOCKS.register("super_cloud_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50721_).m_60999_().m_60953_((state) -> 12).m_60918_(SoundType.f_56745_)));
    /**
     * Astral storage block; 12 here and 15 for CHARGED_ASTRAL_BLOCK below.
     */
    public static final RegistryObject<Block> ASTRAL_BLOCK = BLOCKS.register("astral_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50721_).m_60999_().m_60953_((state) -> 12).m_60918_(SoundType.f_154654_)));
    public static final RegistryObject<Block> CHARGED_ASTRAL_BLOCK = BLOCKS.register("charged_astral_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50721_).m_60999_().m_60953_((state) -> 15).m_60918_(SoundType.f_154654_)));

    // --- Block Items ---
    public static final RegistryObject<Item> ENERGIZED_DIMENSION_BLOCK_ITEM = ITEMS.register("energized_dimension_block", () -> new BlockItem(ENERGIZED_DIMENSION_BLOCK.get(), new Item.Properties().m_41491_(SMITING_TAB)));
    /**
     * The block items from ENERGIZED_DIMENSION_BLOCK_ITEM to INFERNAL_BUTTON_ITEM each reuse their
     * block's id and call get() inside the supplier. What makes that work is that the supplier
     * runs after block registration, not that these fields come after the block fields.
     */
    public static final RegistryObject<Item> ASCENDER_ITEM = ITEMS.register("ascender", () -> new BlockItem(ASCENDER.get(), new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> GOLD_BUTTON_ITEM = ITEMS.register("gold_button", () -> new BlockItem(GOLD_BUTTON.get(), new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> STATIC_PLATE_ITEM = ITEMS.register("static_plate", () -> new BlockItem(STATIC_PLATE.get(), new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> CONDUCTOR_ITEM = ITEMS.register("conductor", () -> new BlockItem(CONDUCTOR.get(), new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> UPGRADER_ITEM = ITEMS.register("upgrader", () -> new BlockItem(UPGRADER.get(), new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> NETHERITE_BUTTON_ITEM = ITEMS.register("netherite_button", () -> new BlockItem(NETHERITE_BUTTON.get(), new Item.Properties().m_41491_(SMITING_TAB)));
    /**
     * Item for the infuser block, id infuser; the id infuser_item below belongs to a different,
     * plain item.
     */
    public static final RegistryObject<Item> INFUSER_BLOCK_ITEM = ITEMS.register("infuser", () -> new BlockItem(INFUSER.get(), new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> INFUSED_PLATE_ITEM = ITEMS.register("infused_plate", () -> new BlockItem(INFUSED_PLATE.get(), new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> INFUSION_CRYSTAL_ITEM = ITEMS.register("infusion_crystal", () -> new BlockItem(INFUSION_CRYSTAL.get(), new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> INFUSED_BUTTON_ITEM = ITEMS.register("infused_button", () -> new BlockItem(INFUSED_BUTTON.get(), new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> INFERNAL_BUTTON_ITEM = ITEMS.register("infernal_button", () -> new BlockItem(INFERNAL_BUTTON.get(), new Item.Properties().m_41491_(SMITING_TAB)));
    /**
     * SOLAR_ENERGY_BAR and ACTIVATION_TRIGGER sit among the block items but are standalone items
     * with their own classes and no block behind them.
     */
    public static final RegistryObject<Item> SOLAR_ENERGY_BAR = ITEMS.register("solar_energy_bar", () -> new SolarEnergyBarItem(new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> ACTIVATION_TRIGGER = ITEMS.register("activation_trigger",
            () -> new ActivationTriggerItem(new Item.Properties().m_41491_(SMITING_TAB)));

    /**
     * Material storage block items. Unlike the machine block items above, each adds m_41486_ to
     * its properties, as the ingots below also do.
     */
    public static final RegistryObject<Item> INFERNAL_BLOCK_ITEM = ITEMS.register("infernal_block", () -> new BlockItem(INFERNAL_BLOCK.get(), new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> CRYOIDE_BLOCK_ITEM = ITEMS.register("cryoide_block", () -> new BlockItem(CRYOIDE_BLOCK.get(), new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> JOLTED_BLOCK_ITEM = ITEMS.register("jolted_block", () -> new BlockItem(JOLTED_BLOCK.get(), new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_CRYOIDE_BLOCK_ITEM = ITEMS.register("super_cryoide_block", () -> new BlockItem(SUPER_CRYOIDE_BLOCK.get(), new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_INFERNAL_BLOCK_ITEM = ITEMS.register("super_infernal_block", () -> new BlockItem(SUPER_INFERNAL_BLOCK.get(), new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_JOLTED_BLOCK_ITEM = ITEMS.register("super_jolted_block", () -> new BlockItem(SUPER_JOLTED_BLOCK.get(), new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_SKY_BLOCK_ITEM = ITEMS.register("super_sky_block", () -> new BlockItem(SUPER_SKY_BLOCK.get(), new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> VOID_BLOCK_ITEM = ITEMS.register("void_block", () -> new BlockItem(VOID_BLOCK.get(), new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_VOID_BLOCK_ITEM = ITEMS.register("super_void_block", () -> new BlockItem(SUPER_VOID_BLOCK.get(), new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SOLAR_BLOCK_ITEM = ITEMS.register("solar_block", () -> new BlockItem(SOLAR_BLOCK.get(), new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_SOLAR_BLOCK_ITEM = ITEMS.register("super_solar_block", () -> new BlockItem(SUPER_SOLAR_BLOCK.get(), new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SKY_BLOCK_ITEM = ITEMS.register("sky_block", () -> new BlockItem(SKY_BLOCK.get(), new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> CLOUD_BLOCK_ITEM = ITEMS.register("cloud_block", () -> new BlockItem(CLOUD_BLOCK.get(), new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Item for the super cloud storage block; like its neighbors, it adds m_41486_.
     */
    public static final RegistryObject<Item> SUPER_CLOUD_BLOCK_ITEM = ITEMS.register("super_cloud_block", () -> new BlockItem(SUPER_CLOUD_BLOCK.get(), new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> ASTRAL_BLOCK_ITEM = ITEMS.register("astral_block", () -> new BlockItem(ASTRAL_BLOCK.get(), new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> CHARGED_ASTRAL_BLOCK_ITEM = ITEMS.register("charged_astral_block", () -> new BlockItem(CHARGED_ASTRAL_BLOCK.get(), new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));

    // --- Items ---
    public static final RegistryObject<Item> INFUSER_ITEM = ITEMS.register("infuser_item", () -> new Item(new Item.Properties().m_41491_(SMITING_TAB)));
    /**
     * INFERNAL_INGOT and the other ingots and shards in this section call m_41486_, while
     * POWER_CRYSTAL and INFUSER_ITEM do not; CHARGED_POWER_CRYSTAL does.
     */
    public static final RegistryObject<Item> INFERNAL_INGOT = ITEMS.register("infernal_ingot", () -> new Item(new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> CRYOIDE_INGOT = ITEMS.register("cryoide_ingot", () -> new Item(new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Passes 16 to m_41487_ where the buckets pass 1. MOLTEN_OBSIDIAN_BOTTLE,
     * HYPER_ENERGETIC_BOTTLE and GALAXY_DRINK use 16 as well.
     */
    public static final RegistryObject<Item> ENERGETIC_BOTTLE = ITEMS.register("energetic_bottle", () -> new EnergeticBottleItem(new Item.Properties().m_41491_(SMITING_TAB).m_41487_(16)));
    /**
     * Hands the handle ENERGETIC_LIQUID_SOURCE itself, not its value, to BucketItem, so the fluid
     * is resolved when the bucket is used rather than when the item is built. Every bucket in this
     * class passes Items.f_42446_ to m_41495_ and 1 to m_41487_. makeEnergeticProperties points
     * back at this item through bucket().
     */
    public static final RegistryObject<Item> ENERGETIC_BUCKET = ITEMS.register("energetic_bucket", () -> new BucketItem(ModRegistry.ENERGETIC_LIQUID_SOURCE, new Item.Properties().m_41491_(SMITING_TAB).m_41495_(Items.f_42446_).m_41487_(1).m_41486_()));
    /**
     * Plasma bucket; the same chain as ENERGETIC_BUCKET, linked both ways with
     * makeEnergizedPlasmaProperties.
     */
    public static final RegistryObject<Item> ENERGIZED_PLASMA_BUCKET = ITEMS.register("energized_plasma_bucket",
            () -> new BucketItem(ModRegistry.ENERGIZED_PLASMA_SOURCE, new Item.Properties().m_41491_(SMITING_TAB).m_41495_(Items.f_42446_).m_41487_(1).m_41486_()));
    public static final RegistryObject<Item> JOLTED_INGOT = ITEMS.register("jolted_ingot", () -> new Item(new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * POWER_CRYSTAL has no m_41486_ call, unlike CHARGED_POWER_CRYSTAL on the next line.
     */
    public static final RegistryObject<Item> POWER_CRYSTAL = ITEMS.register("power_crystal", () -> new Item(new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> CHARGED_POWER_CRYSTAL = ITEMS.register("charged_power_crystal", () -> new Item(new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_CRYOIDE_INGOT = ITEMS.register("super_cryoide_ingot", () -> new Item(new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_INFERNAL_INGOT = ITEMS.register("super_infernal_ingot", () -> new Item(new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_JOLTED_INGOT = ITEMS.register("super_jolted_ingot", () -> new Item(new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Skyrainer cube, a SkyrainerCubeItem with m_41486_.
     */
    public static final RegistryObject<Item> SKYRAINER_CUBE = ITEMS.register("skyrainer_cube", () -> new SkyrainerCubeItem(new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SKYRAINER_EGG = ITEMS.register("skyrainer_egg",
            () -> new SkyrainerCubeItem(new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * The only item here given Rarity.EPIC; every other item leaves rarity at its default.
     */
    public static final RegistryObject<Item> DUNGEON_KEY = ITEMS.register("dungeon_key", () -> new Item(new Item.Properties().m_41491_(SMITING_TAB).m_41497_(Rarity.EPIC)));
    /**
     * Hypergel bucket, with the same chain as the other buckets, just spread over several lines;
     * makeHypergelProperties links back to it through bucket().
     */
    public static final RegistryObject<Item> HYPERGEL_BUCKET = ITEMS.register("hypergel_bucket",
            () -> new BucketItem(ModRegistry.HYPERGEL_LIQUID_SOURCE,
                    new Item.Properties()
                            .m_41491_(SMITING_TAB)
                            .m_41495_(Items.f_42446_)
                            .m_41487_(1)
                            .m_41486_()));

    /**
     * The sky, void, solar, cloud and astral ingots come in base and super or charged forms, all
     * with m_41486_; ASTRAL_INGOT_SHARD is the only shard.
     */
    public static final RegistryObject<Item> SKY_INGOT = ITEMS.register("sky_ingot", () -> new Item(new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_SKY_INGOT = ITEMS.register("super_sky_ingot", () -> new Item(new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> VOID_INGOT = ITEMS.register("void_ingot", () -> new Item(new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_VOID_INGOT = ITEMS.register("super_void_ingot", () -> new Item(new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SOLAR_INGOT = ITEMS.register("solar_ingot", () -> new Item(new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_SOLAR_INGOT = ITEMS.register("super_solar_ingot", () -> new Item(new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> CLOUD_INGOT = ITEMS.register("cloud_ingot", () -> new Item(new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_CLOUD_INGOT = ITEMS.register("super_cloud_ingot", () -> new Item(new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> ASTRAL_INGOT_SHARD = ITEMS.register("astral_ingot_shard", () -> new Item(new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Astral ingot; CHARGED_ASTRAL_INGOT on the next line completes the astral pair.
     */
    public static final RegistryObject<Item> ASTRAL_INGOT = ITEMS.register("astral_ingot", () -> new Item(new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> CHARGED_ASTRAL_INGOT = ITEMS.register("charged_astral_ingot", () -> new Item(new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));

    // --- Regular Armor ---
    public static final RegistryObject<Item> WOOD_HELMET = ITEMS.register("wood_helmet", () -> new WoodArmorItem(WoodArmorMaterial.INSTANCE, EquipmentSlot.HEAD, new Item.Properties().m_41491_(SMITING_TAB)));
    /**
     * Wood armor pieces share WoodArmorMaterial.INSTANCE and differ only in the slot passed in;
     * none of them calls m_41486_.
     */
    public static final RegistryObject<Item> WOOD_CHESTPLATE = ITEMS.register("wood_chestplate", () -> new WoodArmorItem(WoodArmorMaterial.INSTANCE, EquipmentSlot.CHEST, new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> WOOD_LEGGINGS = ITEMS.register("wood_leggings", () -> new WoodArmorItem(WoodArmorMaterial.INSTANCE, EquipmentSlot.LEGS, new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> WOOD_BOOTS = ITEMS.register("wood_boots", () -> new WoodArmorItem(WoodArmorMaterial.INSTANCE, EquipmentSlot.FEET, new Item.Properties().m_41491_(SMITING_TAB)));

    /**
     * Reinforced wood armor reuses the WoodArmorItem class with ReinforcedWoodArmorMaterial, so
     * the material alone sets these four pieces apart from plain wood armor.
     */
    public static final RegistryObject<Item> REINFORCED_WOOD_HELMET = ITEMS.register("reinforced_wood_helmet", () -> new WoodArmorItem(ReinforcedWoodArmorMaterial.INSTANCE, EquipmentSlot.HEAD, new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> REINFORCED_WOOD_CHESTPLATE = ITEMS.register("reinforced_wood_chestplate", () -> new WoodArmorItem(ReinforcedWoodArmorMaterial.INSTANCE, EquipmentSlot.CHEST, new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> REINFORCED_WOOD_LEGGINGS = ITEMS.register("reinforced_wood_leggings", () -> new WoodArmorItem(ReinforcedWoodArmorMaterial.INSTANCE, EquipmentSlot.LEGS, new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> REINFORCED_WOOD_BOOTS = ITEMS.register("reinforced_wood_boots", () -> new WoodArmorItem(ReinforcedWoodArmorMaterial.INSTANCE, EquipmentSlot.FEET, new Item.Properties().m_41491_(SMITING_TAB)));

    // --- Misc Items & Food ---
    public static final RegistryObject<Item> MOLTEN_OBSIDIAN_BUCKET = ITEMS.register("molten_obsidian_bucket", () -> new BucketItem(MOLTEN_OBSIDIAN_SOURCE, new Item.Properties().m_41491_(SMITING_TAB).m_41495_(Items.f_42446_).m_41487_(1).m_41486_()));
    /**
     * Molten obsidian bottle. It passes Items.f_42590_ to m_41495_, where the buckets pass
     * Items.f_42446_, and 16 to m_41487_.
     */
    public static final RegistryObject<Item> MOLTEN_OBSIDIAN_BOTTLE = ITEMS.register("molten_obsidian_bottle", () -> new MoltenObsidianBottleItem(new Item.Properties().m_41491_(SMITING_TAB).m_41495_(Items.f_42590_).m_41487_(16).m_41486_()));
    /**
     * SPY_OBSERVER passes 1 to m_41487_, like the buckets, without being a fluid container.
     */
    public static final RegistryObject<Item> SPY_OBSERVER = ITEMS.register("spy_observer", () -> new SpyObserverItem(new Item.Properties().m_41491_(SMITING_TAB).m_41487_(1)));
    /**
     * INFERNAL_JERKY and CRYOIDE_ICE_FRUIT each have their own class and only the tab in their
     * properties.
     */
    public static final RegistryObject<Item> INFERNAL_JERKY = ITEMS.register("infernal_jerky", () -> new InfernalJerkyItem(new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> CRYOIDE_ICE_FRUIT = ITEMS.register("cryoide_ice_fruit", () -> new CryoideIceFruitItem(new Item.Properties().m_41491_(SMITING_TAB)));
    /**
     * SUPER_COSMIC_FEAST is the only food in this group with m_41486_.
     */
    public static final RegistryObject<Item> SUPER_COSMIC_FEAST = ITEMS.register("super_cosmic_feast", () -> new SuperCosmicFeastItem(new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));

    // --- Drinks & Snacks ---
    public static final RegistryObject<Item> ENERGETIC_THUNDER_SODA = ITEMS.register("energetic_thunder_soda", () -> new EnergeticSodaItem(new Item.Properties().m_41491_(SMITING_TAB)));
    /**
     * VOID_PHASE_NECTAR and SOLAR_FLARE_TONIC have only the tab in their properties.
     */
    public static final RegistryObject<Item> VOID_PHASE_NECTAR = ITEMS.register("void_phase_nectar", () -> new VoidPhaseNectarItem(new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> SOLAR_FLARE_TONIC = ITEMS.register("solar_flare_tonic", () -> new SolarFlareTonicItem(new Item.Properties().m_41491_(SMITING_TAB)));
    /**
     * SUPER_COSMIC_ELIXIR and GALAXY_DRINK are the drinks with m_41486_; GALAXY_DRINK also passes
     * 16 to m_41487_.
     */
    public static final RegistryObject<Item> SUPER_COSMIC_ELIXIR = ITEMS.register("super_cosmic_elixir", () -> new SuperCosmicElixirItem(new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> GALAXY_DRINK = ITEMS.register("galaxy_drink", () -> new GalaxyDrinkItem(new Item.Properties().m_41491_(SMITING_TAB).m_41487_(16).m_41486_()));
    /**
     * SOLAR_BERRY and VOID_CLUSTER_SNACK use their own classes with default properties apart from
     * the tab.
     */
    public static final RegistryObject<Item> SOLAR_BERRY = ITEMS.register("solar_berry", () -> new SolarBerryItem(new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> VOID_CLUSTER_SNACK = ITEMS.register("void_cluster_snack", () -> new VoidClusterSnackItem(new Item.Properties().m_41491_(SMITING_TAB)));

    // --- Super Cloud Tools ---
    public static final RegistryObject<Item> SUPER_CLOUD_SWORD = ITEMS.register("super_cloud_sword", () -> new SuperCloudSwordItem(SuperCloudItemTier.INSTANCE, 8, -1.2f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * The tool constructor numbers are modifiers on the vanilla player base values, not final
     * stats. Attack speed is 4.0 plus the float, so this pickaxe swings 4.0 - 1.8 = 2.2 times a
     * second, and SUPER_CLOUD_SWORD above, at -1.2, swings 2.8 times. Damage is the base 1 plus
     * the integer plus the tier's own bonus.
     */
    public static final RegistryObject<Item> SUPER_CLOUD_PICKAXE = ITEMS.register("super_cloud_pickaxe", () -> new PickaxeItem(SuperCloudItemTier.INSTANCE, 1, -1.8f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Axes take the damage modifier as a float: 14.0 here gives 1 + 14 plus the tier's bonus. It
     * is the largest axe modifier in the class, and with -2.0 the axe swings 2.0 times a second.
     */
    public static final RegistryObject<Item> SUPER_CLOUD_AXE = ITEMS.register("super_cloud_axe", () -> new AxeItem(SuperCloudItemTier.INSTANCE, 14.0f, -2.0f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Shovels in this class all take 1.5 for damage; only the speed modifier changes between
     * tiers, here -2.0 for 2.0 swings a second.
     */
    public static final RegistryObject<Item> SUPER_CLOUD_SHOVEL = ITEMS.register("super_cloud_shovel", () -> new ShovelItem(SuperCloudItemTier.INSTANCE, 1.5f, -2.0f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * The hoe damage modifiers in this class range from -4 to 2, and 2 here is the largest. With a
     * 0.0 speed modifier this hoe keeps the unmodified 4.0 attacks per second.
     */
    public static final RegistryObject<Item> SUPER_CLOUD_HOE = ITEMS.register("super_cloud_hoe", () -> new HoeItem(SuperCloudItemTier.INSTANCE, 2, 0.0f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));

    // --- Super Cloud Armor ---
    public static final RegistryObject<Item> SUPER_CLOUD_HELMET = ITEMS.register("super_cloud_helmet", () -> new SuperCloudArmorItem(SuperCloudArmorMaterial.INSTANCE, EquipmentSlot.HEAD, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * All four super cloud armor pieces share one material instance; the slot argument alone
     * decides which piece each item is.
     */
    public static final RegistryObject<Item> SUPER_CLOUD_CHESTPLATE = ITEMS.register("super_cloud_chestplate", () -> new SuperCloudArmorItem(SuperCloudArmorMaterial.INSTANCE, EquipmentSlot.CHEST, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_CLOUD_LEGGINGS = ITEMS.register("super_cloud_leggings", () -> new SuperCloudArmorItem(SuperCloudArmorMaterial.INSTANCE, EquipmentSlot.LEGS, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_CLOUD_BOOTS = ITEMS.register("super_cloud_boots", () -> new SuperCloudArmorItem(SuperCloudArmorMaterial.INSTANCE, EquipmentSlot.FEET, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));

    // --- Cloud Tools ---
    public static final RegistryObject<Item> CLOUD_SWORD = ITEMS.register("cloud_sword", () -> new CloudSwordItem(CloudItemTier.INSTANCE, 4, -1.6f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Cloud pickaxe: 4.0 - 2.0 gives 2.0 swings a second, slower than the super cloud pickaxe's
     * 2.2.
     */
    public static final RegistryObject<Item> CLOUD_PICKAXE = ITEMS.register("cloud_pickaxe", () -> new PickaxeItem(CloudItemTier.INSTANCE, 1, -2.0f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Cloud axe: 1 + 10 plus the tier bonus for damage, and 4.0 - 2.2 = 1.8 for speed.
     */
    public static final RegistryObject<Item> CLOUD_AXE = ITEMS.register("cloud_axe", () -> new AxeItem(CloudItemTier.INSTANCE, 10.0f, -2.2f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> CLOUD_SHOVEL = ITEMS.register("cloud_shovel", () -> new ShovelItem(CloudItemTier.INSTANCE, 1.5f, -2.2f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * A 0 damage modifier leaves this hoe at 1 plus the tier's bonus.
     */
    public static final RegistryObject<Item> CLOUD_HOE = ITEMS.register("cloud_hoe", () -> new HoeItem(CloudItemTier.INSTANCE, 0, 0.0f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));

    // --- Cloud Armor ---
    public static final RegistryObject<Item> CLOUD_HELMET = ITEMS.register("cloud_helmet", () -> new CloudArmorItem(CloudArmorMaterial.INSTANCE, EquipmentSlot.HEAD, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Cloud armor shares CloudArmorMaterial.INSTANCE across all four slots.
     */
    public static final RegistryObject<Item> CLOUD_CHESTPLATE = ITEMS.register("cloud_chestplate", () -> new CloudArmorItem(CloudArmorMaterial.INSTANCE, EquipmentSlot.CHEST, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> CLOUD_LEGGINGS = ITEMS.register("cloud_leggings", () -> new CloudArmorItem(CloudArmorMaterial.INSTANCE, EquipmentSlot.LEGS, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> CLOUD_BOOTS = ITEMS.register("cloud_boots", () -> new CloudArmorItem(CloudArmorMaterial.INSTANCE, EquipmentSlot.FEET, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));

    // --- Infernal Tools ---
    public static final RegistryObject<Item> INFERNAL_SWORD = ITEMS.register("infernal_sword", () -> new SwordItem(InfernalItemTier.INSTANCE, 3, -2.4f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Infernal speeds: the sword's -2.4 gives 1.6 swings a second, this pickaxe's -2.8 gives 1.2,
     * and the axe and shovel at -3.0 give 1.0.
     */
    public static final RegistryObject<Item> INFERNAL_PICKAXE = ITEMS.register("infernal_pickaxe", () -> new PickaxeItem(InfernalItemTier.INSTANCE, 1, -2.8f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Infernal axe: 1 + 6 plus the tier bonus for damage.
     */
    public static final RegistryObject<Item> INFERNAL_AXE = ITEMS.register("infernal_axe", () -> new AxeItem(InfernalItemTier.INSTANCE, 6.0f, -3.0f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> INFERNAL_SHOVEL = ITEMS.register("infernal_shovel", () -> new ShovelItem(InfernalItemTier.INSTANCE, 1.5f, -3.0f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * With -4, this hoe's damage is 1 - 4 plus the InfernalItemTier bonus, the lowest hoe modifier
     * in the class.
     */
    public static final RegistryObject<Item> INFERNAL_HOE = ITEMS.register("infernal_hoe", () -> new HoeItem(InfernalItemTier.INSTANCE, -4, 0.0f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));

    // --- Infernal Armor ---
    public static final RegistryObject<Item> INFERNAL_HELMET = ITEMS.register("infernal_helmet", () -> new InfernalArmorItem(InfernalArmorMaterial.INSTANCE, EquipmentSlot.HEAD, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Infernal armor, all four pieces on InfernalArmorMaterial.INSTANCE with m_41486_.
     */
    public static final RegistryObject<Item> INFERNAL_CHESTPLATE = ITEMS.register("infernal_chestplate", () -> new InfernalArmorItem(InfernalArmorMaterial.INSTANCE, EquipmentSlot.CHEST, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> INFERNAL_LEGGINGS = ITEMS.register("infernal_leggings", () -> new InfernalArmorItem(InfernalArmorMaterial.INSTANCE, EquipmentSlot.LEGS, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> INFERNAL_BOOTS = ITEMS.register("infernal_boots", () -> new InfernalArmorItem(InfernalArmorMaterial.INSTANCE, EquipmentSlot.FEET, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));

    // --- Cryoide Tools ---
    public static final RegistryObject<Item> CRYOIDE_SWORD = ITEMS.register("cryoide_sword", () -> new SwordItem(InfernalItemTier.INSTANCE, 3, -2.4f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * The cryoide pickaxe passes exactly the same modifiers as the infernal pickaxe, 1 and -2.8.
     */
    public static final RegistryObject<Item> CRYOIDE_PICKAXE = ITEMS.register("cryoide_pickaxe", () -> new PickaxeItem(InfernalItemTier.INSTANCE, 1, -2.8f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> CRYOIDE_AXE = ITEMS.register("cryoide_axe", () -> new AxeItem(InfernalItemTier.INSTANCE, 6.0f, -3.0f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> CRYOIDE_SHOVEL = ITEMS.register("cryoide_shovel", () -> new ShovelItem(InfernalItemTier.INSTANCE, 1.5f, -3.0f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> CRYOIDE_HOE = ITEMS.register("cryoide_hoe", () -> new HoeItem(InfernalItemTier.INSTANCE, -4, 0.0f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));

    // --- Cryoide Armor ---
    public static final RegistryObject<Item> CRYOIDE_HELMET = ITEMS.register("cryoide_helmet", () -> new CryoideArmorItem(CryoideArmorMaterial.INSTANCE, EquipmentSlot.HEAD, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Cryoide armor shares CryoideArmorMaterial.INSTANCE across its four slots.
     */
    public static final RegistryObject<Item> CRYOIDE_CHESTPLATE = ITEMS.register("cryoide_chestplate", () -> new CryoideArmorItem(CryoideArmorMaterial.INSTANCE, EquipmentSlot.CHEST, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> CRYOIDE_LEGGINGS = ITEMS.register("cryoide_leggings", () -> new CryoideArmorItem(CryoideArmorMaterial.INSTANCE, EquipmentSlot.LEGS, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> CRYOIDE_BOOTS = ITEMS.register("cryoide_boots", () -> new CryoideArmorItem(CryoideArmorMaterial.INSTANCE, EquipmentSlot.FEET, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));

    // --- Jolted Tools ---
    public static final RegistryObject<Item> JOLTED_SWORD = ITEMS.register("jolted_sword", () -> new SwordItem(JoltedItemTier.INSTANCE, 3, -2.2f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Jolted speeds are 0.2 faster than the infernal ones: the sword's -2.2 gives 1.8, and this
     * pickaxe's -2.6 gives 1.4.
     */
    public static final RegistryObject<Item> JOLTED_PICKAXE = ITEMS.register("jolted_pickaxe", () -> new PickaxeItem(JoltedItemTier.INSTANCE, 1, -2.6f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Jolted axe: 1 + 7 plus the tier bonus, at 4.0 - 2.8 = 1.2 swings a second.
     */
    public static final RegistryObject<Item> JOLTED_AXE = ITEMS.register("jolted_axe", () -> new AxeItem(JoltedItemTier.INSTANCE, 7.0f, -2.8f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> JOLTED_SHOVEL = ITEMS.register("jolted_shovel", () -> new ShovelItem(JoltedItemTier.INSTANCE, 1.5f, -2.8f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * A -3 modifier gives this hoe 1 - 3 plus the JoltedItemTier bonus.
     */
    public static final RegistryObject<Item> JOLTED_HOE = ITEMS.register("jolted_hoe", () -> new HoeItem(JoltedItemTier.INSTANCE, -3, 0.0f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));

    // --- Jolted Armor ---
    public static final RegistryObject<Item> JOLTED_HELMET = ITEMS.register("jolted_helmet", () -> new JoltedArmorItem(JoltedArmorMaterial.INSTANCE, EquipmentSlot.HEAD, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Jolted armor pieces share JoltedArmorMaterial.INSTANCE.
     */
    public static final RegistryObject<Item> JOLTED_CHESTPLATE = ITEMS.register("jolted_chestplate", () -> new JoltedArmorItem(JoltedArmorMaterial.INSTANCE, EquipmentSlot.CHEST, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> JOLTED_LEGGINGS = ITEMS.register("jolted_leggings", () -> new JoltedArmorItem(JoltedArmorMaterial.INSTANCE, EquipmentSlot.LEGS, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> JOLTED_BOOTS = ITEMS.register("jolted_boots", () -> new JoltedArmorItem(JoltedArmorMaterial.INSTANCE, EquipmentSlot.FEET, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Bows take no tier; their only number here is the value passed to m_41503_. It is 1200 for
     * this bow, 1500 for void and solar, 2000 for sky, 2500 for super void and super solar, 3000
     * for super sky, 5000 for astral and 10000 for charged astral.
     */
    public static final RegistryObject<Item> JOLTED_BOW = ITEMS.register("jolted_bow", () -> new JoltedBowItem(new Item.Properties().m_41491_(SMITING_TAB).m_41503_(1200).m_41486_()));

    // --- Super Tier Tools ---
    public static final RegistryObject<Item> SUPER_CRYOIDE_SWORD = ITEMS.register("super_cryoide_sword", () -> new SwordItem(SuperCryoideItemTier.INSTANCE, 3, -2.0f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Super cryoide pickaxe: -2.4 gives 1.6 swings a second; its sword's -2.0 gives 2.0.
     */
    public static final RegistryObject<Item> SUPER_CRYOIDE_PICKAXE = ITEMS.register("super_cryoide_pickaxe", () -> new PickaxeItem(SuperCryoideItemTier.INSTANCE, 1, -2.4f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Super cryoide axe: 1 + 8 plus the tier bonus, at 1.4 swings a second.
     */
    public static final RegistryObject<Item> SUPER_CRYOIDE_AXE = ITEMS.register("super_cryoide_axe", () -> new AxeItem(SuperCryoideItemTier.INSTANCE, 8.0f, -2.6f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_CRYOIDE_SHOVEL = ITEMS.register("super_cryoide_shovel", () -> new ShovelItem(SuperCryoideItemTier.INSTANCE, 1.5f, -2.6f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_CRYOIDE_HOE = ITEMS.register("super_cryoide_hoe", () -> new HoeItem(SuperCryoideItemTier.INSTANCE, -2, 0.0f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));

    /**
     * Super cryoide armor on SuperCryoideArmorMaterial.INSTANCE, one item per slot.
     */
    public static final RegistryObject<Item> SUPER_CRYOIDE_HELMET = ITEMS.register("super_cryoide_helmet", () -> new SuperCryoideArmorItem(SuperCryoideArmorMaterial.INSTANCE, EquipmentSlot.HEAD, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_CRYOIDE_CHESTPLATE = ITEMS.register("super_cryoide_chestplate", () -> new SuperCryoideArmorItem(SuperCryoideArmorMaterial.INSTANCE, EquipmentSlot.CHEST, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_CRYOIDE_LEGGINGS = ITEMS.register("super_cryoide_leggings", () -> new SuperCryoideArmorItem(SuperCryoideArmorMaterial.INSTANCE, EquipmentSlot.LEGS, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_CRYOIDE_BOOTS = ITEMS.register("super_cryoide_boots", () -> new SuperCryoideArmorItem(SuperCryoideArmorMaterial.INSTANCE, EquipmentSlot.FEET, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * The super infernal tools repeat the super cryoide modifiers exactly and differ only in tier.
     */
    public static final RegistryObject<Item> SUPER_INFERNAL_SWORD = ITEMS.register("super_infernal_sword", () -> new SwordItem(SuperInfernalItemTier.INSTANCE, 3, -2.0f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_INFERNAL_PICKAXE = ITEMS.register("super_infernal_pickaxe", () -> new PickaxeItem(SuperInfernalItemTier.INSTANCE, 1, -2.4f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_INFERNAL_AXE = ITEMS.register("super_infernal_axe", () -> new AxeItem(SuperInfernalItemTier.INSTANCE, 8.0f, -2.6f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_INFERNAL_SHOVEL = ITEMS.register("super_infernal_shovel", () -> new ShovelItem(SuperInfernalItemTier.INSTANCE, 1.5f, -2.6f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_INFERNAL_HOE = ITEMS.register("super_infernal_hoe", () -> new HoeItem(SuperInfernalItemTier.INSTANCE, -2, 0.0f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));

    /**
     * Super infernal armor; as with every armor set here, the four items differ only in their slot
     * argument.
     */
    public static final RegistryObject<Item> SUPER_INFERNAL_HELMET = ITEMS.register("super_infernal_helmet", () -> new SuperInfernalArmorItem(SuperInfernalArmorMaterial.INSTANCE, EquipmentSlot.HEAD, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_INFERNAL_CHESTPLATE = ITEMS.register("super_infernal_chestplate", () -> new SuperInfernalArmorItem(SuperInfernalArmorMaterial.INSTANCE, EquipmentSlot.CHEST, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_INFERNAL_LEGGINGS = ITEMS.register("super_infernal_leggings", () -> new SuperInfernalArmorItem(SuperInfernalArmorMaterial.INSTANCE, EquipmentSlot.LEGS, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_INFERNAL_BOOTS = ITEMS.register("super_infernal_boots", () -> new SuperInfernalArmorItem(SuperInfernalArmorMaterial.INSTANCE, EquipmentSlot.FEET, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));

    /**
     * Super jolted sword: -1.8 gives 2.2 swings a second, 0.4 faster than the plain jolted sword.
     */
    public static final RegistryObject<Item> SUPER_JOLTED_SWORD = ITEMS.register("super_jolted_sword", () -> new SwordItem(SuperJoltedItemTier.INSTANCE, 3, -1.8f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_JOLTED_PICKAXE = ITEMS.register("super_jolted_pickaxe", () -> new PickaxeItem(SuperJoltedItemTier.INSTANCE, 1, -2.2f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Super jolted axe: 1 + 9 plus the tier bonus, at 1.6 swings a second.
     */
    public static final RegistryObject<Item> SUPER_JOLTED_AXE = ITEMS.register("super_jolted_axe", () -> new AxeItem(SuperJoltedItemTier.INSTANCE, 9.0f, -2.4f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_JOLTED_SHOVEL = ITEMS.register("super_jolted_shovel", () -> new ShovelItem(SuperJoltedItemTier.INSTANCE, 1.5f, -2.4f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * A -1 modifier puts this hoe at the tier bonus alone, 1 - 1 = 0 before it.
     */
    public static final RegistryObject<Item> SUPER_JOLTED_HOE = ITEMS.register("super_jolted_hoe", () -> new HoeItem(SuperJoltedItemTier.INSTANCE, -1, 0.0f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));

    /**
     * Super jolted armor on SuperJoltedArmorMaterial.INSTANCE.
     */
    public static final RegistryObject<Item> SUPER_JOLTED_HELMET = ITEMS.register("super_jolted_helmet", () -> new SuperJoltedArmorItem(SuperJoltedArmorMaterial.INSTANCE, EquipmentSlot.HEAD, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_JOLTED_CHESTPLATE = ITEMS.register("super_jolted_chestplate", () -> new SuperJoltedArmorItem(SuperJoltedArmorMaterial.INSTANCE, EquipmentSlot.CHEST, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_JOLTED_LEGGINGS = ITEMS.register("super_jolted_leggings", () -> new SuperJoltedArmorItem(SuperJoltedArmorMaterial.INSTANCE, EquipmentSlot.LEGS, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_JOLTED_BOOTS = ITEMS.register("super_jolted_boots", () -> new SuperJoltedArmorItem(SuperJoltedArmorMaterial.INSTANCE, EquipmentSlot.FEET, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));

    // --- Sky Tools ---
    public static final RegistryObject<Item> SKY_SWORD = ITEMS.register("sky_sword", () -> new SwordItem(SkyItemTier.INSTANCE, 3, -1.6f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Sky tools repeat the cloud tools' speed modifiers: this pickaxe's -2.0 gives 2.0 swings a
     * second.
     */
    public static final RegistryObject<Item> SKY_PICKAXE = ITEMS.register("sky_pickaxe", () -> new PickaxeItem(SkyItemTier.INSTANCE, 1, -2.0f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Sky axe: 1 + 10 plus the tier bonus, at 1.8 swings a second, the same numbers as the cloud
     * axe.
     */
    public static final RegistryObject<Item> SKY_AXE = ITEMS.register("sky_axe", () -> new AxeItem(SkyItemTier.INSTANCE, 10.0f, -2.2f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SKY_SHOVEL = ITEMS.register("sky_shovel", () -> new ShovelItem(SkyItemTier.INSTANCE, 1.5f, -2.2f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SKY_HOE = ITEMS.register("sky_hoe", () -> new HoeItem(SkyItemTier.INSTANCE, 0, 0.0f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));

    // --- Sky Armor ---
    public static final RegistryObject<Item> SKY_HELMET = ITEMS.register("sky_helmet", () -> new SkyArmorItem(SkyArmorMaterial.INSTANCE, EquipmentSlot.HEAD, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Sky armor on SkyArmorMaterial.INSTANCE for all four slots.
     */
    public static final RegistryObject<Item> SKY_CHESTPLATE = ITEMS.register("sky_chestplate", () -> new SkyArmorItem(SkyArmorMaterial.INSTANCE, EquipmentSlot.CHEST, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SKY_LEGGINGS = ITEMS.register("sky_leggings", () -> new SkyArmorItem(SkyArmorMaterial.INSTANCE, EquipmentSlot.LEGS, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SKY_BOOTS = ITEMS.register("sky_boots", () -> new SkyArmorItem(SkyArmorMaterial.INSTANCE, EquipmentSlot.FEET, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Sky bow, with 2000 passed to m_41503_.
     */
    public static final RegistryObject<Item> SKY_BOW = ITEMS.register("sky_bow", () -> new SkyBowItem(new Item.Properties().m_41491_(SMITING_TAB).m_41503_(2000).m_41486_()));

    /**
     * Super sky sword: 1 + 4 plus the tier bonus for damage, and -1.4 gives 2.6 swings a second,
     * the fastest sword after SUPER_CLOUD_SWORD's 2.8.
     */
    public static final RegistryObject<Item> SUPER_SKY_SWORD = ITEMS.register("super_sky_sword", () -> new SwordItem(SuperSkyItemTier.INSTANCE, 4, -1.4f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_SKY_PICKAXE = ITEMS.register("super_sky_pickaxe", () -> new PickaxeItem(SuperSkyItemTier.INSTANCE, 1, -1.8f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Super sky axe: 1 + 12 plus the tier bonus, at 2.0 swings a second.
     */
    public static final RegistryObject<Item> SUPER_SKY_AXE = ITEMS.register("super_sky_axe", () -> new AxeItem(SuperSkyItemTier.INSTANCE, 12.0f, -2.0f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_SKY_SHOVEL = ITEMS.register("super_sky_shovel", () -> new ShovelItem(SuperSkyItemTier.INSTANCE, 1.5f, -2.0f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * At 1, this is the only positive hoe modifier besides the super cloud hoe's 2.
     */
    public static final RegistryObject<Item> SUPER_SKY_HOE = ITEMS.register("super_sky_hoe", () -> new HoeItem(SuperSkyItemTier.INSTANCE, 1, 0.0f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));

    /**
     * Super sky armor on SuperSkyArmorMaterial.INSTANCE.
     */
    public static final RegistryObject<Item> SUPER_SKY_HELMET = ITEMS.register("super_sky_helmet", () -> new SuperSkyArmorItem(SuperSkyArmorMaterial.INSTANCE, EquipmentSlot.HEAD, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_SKY_CHESTPLATE = ITEMS.register("super_sky_chestplate", () -> new SuperSkyArmorItem(SuperSkyArmorMaterial.INSTANCE, EquipmentSlot.CHEST, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_SKY_LEGGINGS = ITEMS.register("super_sky_leggings", () -> new SuperSkyArmorItem(SuperSkyArmorMaterial.INSTANCE, EquipmentSlot.LEGS, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_SKY_BOOTS = ITEMS.register("super_sky_boots", () -> new SuperSkyArmorItem(SuperSkyArmorMaterial.INSTANCE, EquipmentSlot.FEET, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Super sky bow, with 3000 passed to m_41503_.
     */
    public static final RegistryObject<Item> SUPER_SKY_BOW = ITEMS.register("super_sky_bow", () -> new SuperSkyBowItem(new Item.Properties().m_41491_(SMITING_TAB).m_41503_(3000).m_41486_()));

    // --- Void Tools ---
    public static final RegistryObject<Item> VOID_SWORD = ITEMS.register("void_sword", () -> new SwordItem(VoidItemTier.INSTANCE, 3, -2.2f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Void tools use the jolted modifiers: this pickaxe's -2.6 gives 1.4 swings a second.
     */
    public static final RegistryObject<Item> VOID_PICKAXE = ITEMS.register("void_pickaxe", () -> new PickaxeItem(VoidItemTier.INSTANCE, 1, -2.6f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> VOID_AXE = ITEMS.register("void_axe", () -> new AxeItem(VoidItemTier.INSTANCE, 7.0f, -2.8f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> VOID_SHOVEL = ITEMS.register("void_shovel", () -> new ShovelItem(VoidItemTier.INSTANCE, 1.5f, -2.8f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Void hoe: 1 - 3 plus the VoidItemTier bonus.
     */
    public static final RegistryObject<Item> VOID_HOE = ITEMS.register("void_hoe", () -> new HoeItem(VoidItemTier.INSTANCE, -3, 0.0f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));

    // --- Void Armor ---
    public static final RegistryObject<Item> VOID_HELMET = ITEMS.register("void_helmet", () -> new VoidArmorItem(VoidArmorMaterial.INSTANCE, EquipmentSlot.HEAD, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Void armor on VoidArmorMaterial.INSTANCE.
     */
    public static final RegistryObject<Item> VOID_CHESTPLATE = ITEMS.register("void_chestplate", () -> new VoidArmorItem(VoidArmorMaterial.INSTANCE, EquipmentSlot.CHEST, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> VOID_LEGGINGS = ITEMS.register("void_leggings", () -> new VoidArmorItem(VoidArmorMaterial.INSTANCE, EquipmentSlot.LEGS, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> VOID_BOOTS = ITEMS.register("void_boots", () -> new VoidArmorItem(VoidArmorMaterial.INSTANCE, EquipmentSlot.FEET, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Void bow, with 1500 passed to m_41503_, the same as SOLAR_BOW.
     */
    public static final RegistryObject<Item> VOID_BOW = ITEMS.register("void_bow", () -> new VoidBowItem(new Item.Properties().m_41491_(SMITING_TAB).m_41503_(1500).m_41486_()));

    /**
     * The super void tools use the super jolted modifiers: the sword's -1.8 gives 2.2 swings a
     * second.
     */
    public static final RegistryObject<Item> SUPER_VOID_SWORD = ITEMS.register("super_void_sword", () -> new SwordItem(SuperVoidItemTier.INSTANCE, 3, -1.8f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_VOID_PICKAXE = ITEMS.register("super_void_pickaxe", () -> new PickaxeItem(SuperVoidItemTier.INSTANCE, 1, -2.2f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Super void axe: 1 + 9 plus the tier bonus, at 1.6 swings a second.
     */
    public static final RegistryObject<Item> SUPER_VOID_AXE = ITEMS.register("super_void_axe", () -> new AxeItem(SuperVoidItemTier.INSTANCE, 9.0f, -2.4f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_VOID_SHOVEL = ITEMS.register("super_void_shovel", () -> new ShovelItem(SuperVoidItemTier.INSTANCE, 1.5f, -2.4f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_VOID_HOE = ITEMS.register("super_void_hoe", () -> new HoeItem(SuperVoidItemTier.INSTANCE, -1, 0.0f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));

    /**
     * Super void armor on SuperVoidArmorMaterial.INSTANCE.
     */
    public static final RegistryObject<Item> SUPER_VOID_HELMET = ITEMS.register("super_void_helmet", () -> new SuperVoidArmorItem(SuperVoidArmorMaterial.INSTANCE, EquipmentSlot.HEAD, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_VOID_CHESTPLATE = ITEMS.register("super_void_chestplate", () -> new SuperVoidArmorItem(SuperVoidArmorMaterial.INSTANCE, EquipmentSlot.CHEST, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_VOID_LEGGINGS = ITEMS.register("super_void_leggings", () -> new SuperVoidArmorItem(SuperVoidArmorMaterial.INSTANCE, EquipmentSlot.LEGS, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_VOID_BOOTS = ITEMS.register("super_void_boots", () -> new SuperVoidArmorItem(SuperVoidArmorMaterial.INSTANCE, EquipmentSlot.FEET, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Super void bow, with 2500 passed to m_41503_, matching SUPER_SOLAR_BOW.
     */
    public static final RegistryObject<Item> SUPER_VOID_BOW = ITEMS.register("super_void_bow", () -> new SuperVoidBowItem(new Item.Properties().m_41491_(SMITING_TAB).m_41503_(2500).m_41486_()));

    // --- Solar Tools ---
    public static final RegistryObject<Item> SOLAR_SWORD = ITEMS.register("solar_sword", () -> new SwordItem(SolarItemTier.INSTANCE, 3, -2.2f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Solar tools repeat the void and jolted modifiers; this pickaxe gives 1.4 swings a second.
     */
    public static final RegistryObject<Item> SOLAR_PICKAXE = ITEMS.register("solar_pickaxe", () -> new PickaxeItem(SolarItemTier.INSTANCE, 1, -2.6f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SOLAR_AXE = ITEMS.register("solar_axe", () -> new AxeItem(SolarItemTier.INSTANCE, 7.0f, -2.8f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SOLAR_SHOVEL = ITEMS.register("solar_shovel", () -> new ShovelItem(SolarItemTier.INSTANCE, 1.5f, -2.8f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SOLAR_HOE = ITEMS.register("solar_hoe", () -> new HoeItem(SolarItemTier.INSTANCE, -3, 0.0f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));

    // --- Solar Armor ---
    public static final RegistryObject<Item> SOLAR_HELMET = ITEMS.register("solar_helmet", () -> new SolarArmorItem(SolarArmorMaterial.INSTANCE, EquipmentSlot.HEAD, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Solar armor on SolarArmorMaterial.INSTANCE.
     */
    public static final RegistryObject<Item> SOLAR_CHESTPLATE = ITEMS.register("solar_chestplate", () -> new SolarArmorItem(SolarArmorMaterial.INSTANCE, EquipmentSlot.CHEST, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SOLAR_LEGGINGS = ITEMS.register("solar_leggings", () -> new SolarArmorItem(SolarArmorMaterial.INSTANCE, EquipmentSlot.LEGS, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SOLAR_BOOTS = ITEMS.register("solar_boots", () -> new SolarArmorItem(SolarArmorMaterial.INSTANCE, EquipmentSlot.FEET, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Solar bow, with 1500 passed to m_41503_.
     */
    public static final RegistryObject<Item> SOLAR_BOW = ITEMS.register("solar_bow", () -> new SolarBowItem(new Item.Properties().m_41491_(SMITING_TAB).m_41503_(1500).m_41486_()));

    /**
     * Super solar tools repeat the super void modifiers; the sword swings 2.2 times a second.
     */
    public static final RegistryObject<Item> SUPER_SOLAR_SWORD = ITEMS.register("super_solar_sword", () -> new SwordItem(SuperSolarItemTier.INSTANCE, 3, -1.8f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_SOLAR_PICKAXE = ITEMS.register("super_solar_pickaxe", () -> new PickaxeItem(SuperSolarItemTier.INSTANCE, 1, -2.2f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_SOLAR_AXE = ITEMS.register("super_solar_axe", () -> new AxeItem(SuperSolarItemTier.INSTANCE, 9.0f, -2.4f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_SOLAR_SHOVEL = ITEMS.register("super_solar_shovel", () -> new ShovelItem(SuperSolarItemTier.INSTANCE, 1.5f, -2.4f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_SOLAR_HOE = ITEMS.register("super_solar_hoe", () -> new HoeItem(SuperSolarItemTier.INSTANCE, -1, 0.0f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));

    /**
     * Super solar armor on SuperSolarArmorMaterial.INSTANCE.
     */
    public static final RegistryObject<Item> SUPER_SOLAR_HELMET = ITEMS.register("super_solar_helmet", () -> new SuperSolarArmorItem(SuperSolarArmorMaterial.INSTANCE, EquipmentSlot.HEAD, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_SOLAR_CHESTPLATE = ITEMS.register("super_solar_chestplate", () -> new SuperSolarArmorItem(SuperSolarArmorMaterial.INSTANCE, EquipmentSlot.CHEST, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_SOLAR_LEGGINGS = ITEMS.register("super_solar_leggings", () -> new SuperSolarArmorItem(SuperSolarArmorMaterial.INSTANCE, EquipmentSlot.LEGS, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> SUPER_SOLAR_BOOTS = ITEMS.register("super_solar_boots", () -> new SuperSolarArmorItem(SuperSolarArmorMaterial.INSTANCE, EquipmentSlot.FEET, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Super solar bow, with 2500 passed to m_41503_.
     */
    public static final RegistryObject<Item> SUPER_SOLAR_BOW = ITEMS.register("super_solar_bow", () -> new SuperSolarBowItem(new Item.Properties().m_41491_(SMITING_TAB).m_41503_(2500).m_41486_()));

    // --- Copper Tools ---
    public static final RegistryObject<Item> COPPER_SWORD = ITEMS.register("copper_sword", () -> new SwordItem(CopperItemTier.INSTANCE, 3, -2.4f, new Item.Properties().m_41491_(SMITING_TAB)));
    /**
     * Copper pickaxe: -2.8 gives 1.2 swings a second. The copper, amethyst, glass and emerald
     * items, and the wood armor sets, pass no m_41486_.
     */
    public static final RegistryObject<Item> COPPER_PICKAXE = ITEMS.register("copper_pickaxe", () -> new PickaxeItem(CopperItemTier.INSTANCE, 1, -2.8f, new Item.Properties().m_41491_(SMITING_TAB)));
    /**
     * At -3.1 this axe swings 4.0 - 3.1 = 0.9 times a second, the only tool here below 1.0.
     */
    public static final RegistryObject<Item> COPPER_AXE = ITEMS.register("copper_axe", () -> new AxeItem(CopperItemTier.INSTANCE, 6.0f, -3.1f, new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> COPPER_SHOVEL = ITEMS.register("copper_shovel", () -> new ShovelItem(CopperItemTier.INSTANCE, 1.5f, -3.0f, new Item.Properties().m_41491_(SMITING_TAB)));
    /**
     * The only hoe with a non-zero speed modifier: -1.0 gives 3.0 attacks a second, where the
     * others keep 4.0.
     */
    public static final RegistryObject<Item> COPPER_HOE = ITEMS.register("copper_hoe", () -> new HoeItem(CopperItemTier.INSTANCE, -1, -1.0f, new Item.Properties().m_41491_(SMITING_TAB)));

    // --- Copper Armor ---
    public static final RegistryObject<Item> COPPER_HELMET = ITEMS.register("copper_helmet", () -> new CopperArmorItem(CopperArmorMaterial.INSTANCE, EquipmentSlot.HEAD, new Item.Properties().m_41491_(SMITING_TAB)));
    /**
     * Copper armor on CopperArmorMaterial.INSTANCE, without m_41486_.
     */
    public static final RegistryObject<Item> COPPER_CHESTPLATE = ITEMS.register("copper_chestplate", () -> new CopperArmorItem(CopperArmorMaterial.INSTANCE, EquipmentSlot.CHEST, new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> COPPER_LEGGINGS = ITEMS.register("copper_leggings", () -> new CopperArmorItem(CopperArmorMaterial.INSTANCE, EquipmentSlot.LEGS, new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> COPPER_BOOTS = ITEMS.register("copper_boots", () -> new CopperArmorItem(CopperArmorMaterial.INSTANCE, EquipmentSlot.FEET, new Item.Properties().m_41491_(SMITING_TAB)));

        // --- Amethyst Tools ---
    public static final RegistryObject<Item> AMETHYST_SWORD = ITEMS.register("amethyst_sword", () -> new SwordItem(AmethystItemTier.INSTANCE, 4, -2.2f, new Item.Properties().m_41491_(SMITING_TAB)));
    /**
     * Amethyst pickaxe at 1.2 swings a second; the amethyst sword above passes 4 and -2.2, for 1 +
     * 4 plus the tier bonus at 1.8 swings.
     */
    public static final RegistryObject<Item> AMETHYST_PICKAXE = ITEMS.register("amethyst_pickaxe", () -> new PickaxeItem(AmethystItemTier.INSTANCE, 1, -2.8f, new Item.Properties().m_41491_(SMITING_TAB)));
    /**
     * Amethyst axe: 1 + 7 plus the tier bonus, at 1.0 swings a second.
     */
    public static final RegistryObject<Item> AMETHYST_AXE = ITEMS.register("amethyst_axe", () -> new AxeItem(AmethystItemTier.INSTANCE, 7.0f, -3.0f, new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> AMETHYST_SHOVEL = ITEMS.register("amethyst_shovel", () -> new ShovelItem(AmethystItemTier.INSTANCE, 1.5f, -3.0f, new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> AMETHYST_HOE = ITEMS.register("amethyst_hoe", () -> new HoeItem(AmethystItemTier.INSTANCE, -1, 0.0f, new Item.Properties().m_41491_(SMITING_TAB)));

    // --- Amethyst Armor ---
    public static final RegistryObject<Item> AMETHYST_HELMET = ITEMS.register("amethyst_helmet", () -> new AmethystArmorItem(AmethystArmorMaterial.INSTANCE, EquipmentSlot.HEAD, new Item.Properties().m_41491_(SMITING_TAB)));
    /**
     * Amethyst armor on AmethystArmorMaterial.INSTANCE.
     */
    public static final RegistryObject<Item> AMETHYST_CHESTPLATE = ITEMS.register("amethyst_chestplate", () -> new AmethystArmorItem(AmethystArmorMaterial.INSTANCE, EquipmentSlot.CHEST, new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> AMETHYST_LEGGINGS = ITEMS.register("amethyst_leggings", () -> new AmethystArmorItem(AmethystArmorMaterial.INSTANCE, EquipmentSlot.LEGS, new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> AMETHYST_BOOTS = ITEMS.register("amethyst_boots", () -> new AmethystArmorItem(AmethystArmorMaterial.INSTANCE, EquipmentSlot.FEET, new Item.Properties().m_41491_(SMITING_TAB)));


    /**
     * Glass armor on GlassArmorMaterial.INSTANCE, one item per slot, without m_41486_.
     */
    public static final RegistryObject<Item> GLASS_HELMET = ITEMS.register("glass_helmet", () -> new GlassArmorItem(GlassArmorMaterial.INSTANCE, EquipmentSlot.HEAD, new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> GLASS_CHESTPLATE = ITEMS.register("glass_chestplate", () -> new GlassArmorItem(GlassArmorMaterial.INSTANCE, EquipmentSlot.CHEST, new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> GLASS_LEGGINGS = ITEMS.register("glass_leggings", () -> new GlassArmorItem(GlassArmorMaterial.INSTANCE, EquipmentSlot.LEGS, new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> GLASS_BOOTS = ITEMS.register("glass_boots", () -> new GlassArmorItem(GlassArmorMaterial.INSTANCE, EquipmentSlot.FEET, new Item.Properties().m_41491_(SMITING_TAB)));

    /**
     * Hyper energetic bottle: 16 to m_41487_ like ENERGETIC_BOTTLE, plus m_41486_, which the plain
     * bottle lacks.
     */
    public static final RegistryObject<Item> HYPER_ENERGETIC_BOTTLE = ITEMS.register("hyper_energetic_bottle", () -> new HyperEnergeticBottleItem(new Item.Properties().m_41491_(SMITING_TAB).m_41487_(16).m_41486_()));

    /**
     * Astral sword, built with its own AstralSwordItem class: 1 + 4 plus the tier bonus, and -1.8
     * gives 2.2 swings a second.
     */
    public static final RegistryObject<Item> ASTRAL_SWORD = ITEMS.register("astral_sword", () -> new AstralSwordItem(AstralItemTier.INSTANCE, 4, -1.8f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> ASTRAL_PICKAXE = ITEMS.register("astral_pickaxe", () -> new PickaxeItem(AstralItemTier.INSTANCE, 1, -2.4f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Astral axe: 1 + 10 plus the tier bonus. Its -2.2 speed modifier gives 1.8 swings, faster
     * than the astral pickaxe and shovel at -2.4.
     */
    public static final RegistryObject<Item> ASTRAL_AXE = ITEMS.register("astral_axe", () -> new AxeItem(AstralItemTier.INSTANCE, 10.0f, -2.2f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> ASTRAL_SHOVEL = ITEMS.register("astral_shovel", () -> new ShovelItem(AstralItemTier.INSTANCE, 1.5f, -2.4f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Astral hoe: 1 - 1 plus the AstralItemTier bonus.
     */
    public static final RegistryObject<Item> ASTRAL_HOE = ITEMS.register("astral_hoe", () -> new HoeItem(AstralItemTier.INSTANCE, -1, 0.0f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));

    // --- Astral Armor ---
    public static final RegistryObject<Item> ASTRAL_HELMET = ITEMS.register("astral_helmet", () -> new AstralArmorItem(AstralArmorMaterial.INSTANCE, EquipmentSlot.HEAD, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Astral armor on AstralArmorMaterial.INSTANCE.
     */
    public static final RegistryObject<Item> ASTRAL_CHESTPLATE = ITEMS.register("astral_chestplate", () -> new AstralArmorItem(AstralArmorMaterial.INSTANCE, EquipmentSlot.CHEST, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> ASTRAL_LEGGINGS = ITEMS.register("astral_leggings", () -> new AstralArmorItem(AstralArmorMaterial.INSTANCE, EquipmentSlot.LEGS, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> ASTRAL_BOOTS = ITEMS.register("astral_boots", () -> new AstralArmorItem(AstralArmorMaterial.INSTANCE, EquipmentSlot.FEET, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));

    /**
     * Astral bow, with 5000 passed to m_41503_.
     */
    public static final RegistryObject<Item> ASTRAL_BOW = ITEMS.register("astral_bow", () -> new AstralBowItem(new Item.Properties().m_41491_(SMITING_TAB).m_41503_(5000).m_41486_()));

    /**
     * The emerald tools use the infernal modifiers except for the -3 hoe; the sword's -2.4 gives
     * 1.6 swings a second.
     */
    public static final RegistryObject<Item> EMERALD_SWORD = ITEMS.register("emerald_sword", () -> new SwordItem(EmeraldItemTier.INSTANCE, 3, -2.4f, new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> EMERALD_PICKAXE = ITEMS.register("emerald_pickaxe", () -> new PickaxeItem(EmeraldItemTier.INSTANCE, 1, -2.8f, new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> EMERALD_AXE = ITEMS.register("emerald_axe", () -> new AxeItem(EmeraldItemTier.INSTANCE, 6.0f, -3.0f, new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> EMERALD_SHOVEL = ITEMS.register("emerald_shovel", () -> new ShovelItem(EmeraldItemTier.INSTANCE, 1.5f, -3.0f, new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> EMERALD_HOE = ITEMS.register("emerald_hoe", () -> new HoeItem(EmeraldItemTier.INSTANCE, -3, 0.0f, new Item.Properties().m_41491_(SMITING_TAB)));

    /**
     * Emerald armor on EmeraldArmorMaterial.INSTANCE, without m_41486_.
     */
    public static final RegistryObject<Item> EMERALD_HELMET = ITEMS.register("emerald_helmet", () -> new EmeraldArmorItem(EmeraldArmorMaterial.INSTANCE, EquipmentSlot.HEAD, new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> EMERALD_CHESTPLATE = ITEMS.register("emerald_chestplate", () -> new EmeraldArmorItem(EmeraldArmorMaterial.INSTANCE, EquipmentSlot.CHEST, new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> EMERALD_LEGGINGS = ITEMS.register("emerald_leggings", () -> new EmeraldArmorItem(EmeraldArmorMaterial.INSTANCE, EquipmentSlot.LEGS, new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> EMERALD_BOOTS = ITEMS.register("emerald_boots", () -> new EmeraldArmorItem(EmeraldArmorMaterial.INSTANCE, EquipmentSlot.FEET, new Item.Properties().m_41491_(SMITING_TAB)));

    /**
     * The charged astral sword reuses AstralSwordItem with ChargedAstralItemTier. Its -1.5 gives
     * 2.5 swings a second, 0.3 faster than the astral sword.
     */
    public static final RegistryObject<Item> CHARGED_ASTRAL_SWORD = ITEMS.register("charged_astral_sword", () -> new AstralSwordItem(ChargedAstralItemTier.INSTANCE, 4, -1.5F, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> CHARGED_ASTRAL_PICKAXE = ITEMS.register("charged_astral_pickaxe", () -> new PickaxeItem(ChargedAstralItemTier.INSTANCE, 1, -2.2f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    /**
     * Charged astral axe: 1 + 12 plus the tier bonus, at 2.0 swings a second.
     */
    public static final RegistryObject<Item> CHARGED_ASTRAL_AXE = ITEMS.register("charged_astral_axe", () -> new AxeItem(ChargedAstralItemTier.INSTANCE, 12.0f, -2.0f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> CHARGED_ASTRAL_SHOVEL = ITEMS.register("charged_astral_shovel", () -> new ShovelItem(ChargedAstralItemTier.INSTANCE, 1.5f, -2.2f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> CHARGED_ASTRAL_HOE = ITEMS.register("charged_astral_hoe", () -> new HoeItem(ChargedAstralItemTier.INSTANCE, -1, 0.0f, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));

    /**
     * Charged astral armor on ChargedAstralArmorMaterial.INSTANCE, one item per slot.
     */
    public static final RegistryObject<Item> CHARGED_ASTRAL_HELMET = ITEMS.register("charged_astral_helmet", () -> new ChargedAstralArmorItem(ChargedAstralArmorMaterial.INSTANCE, EquipmentSlot.HEAD, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> CHARGED_ASTRAL_CHESTPLATE = ITEMS.register("charged_astral_chestplate", () -> new ChargedAstralArmorItem(ChargedAstralArmorMaterial.INSTANCE, EquipmentSlot.CHEST, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> CHARGED_ASTRAL_LEGGINGS = ITEMS.register("charged_astral_leggings", () -> new ChargedAstralArmorItem(ChargedAstralArmorMaterial.INSTANCE, EquipmentSlot.LEGS, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));
    public static final RegistryObject<Item> CHARGED_ASTRAL_BOOTS = ITEMS.register("charged_astral_boots", () -> new ChargedAstralArmorItem(ChargedAstralArmorMaterial.INSTANCE, EquipmentSlot.FEET, new Item.Properties().m_41491_(SMITING_TAB).m_41486_()));

    /**
     * Uses the AstralBowItem class, with 10000 passed to m_41503_, twice the astral bow's 5000.
     */
    public static final RegistryObject<Item> CHARGED_ASTRAL_BOW = ITEMS.register("charged_astral_bow", () -> new AstralBowItem(new Item.Properties().m_41491_(SMITING_TAB).m_41503_(10000).m_41486_()));

    /**
     * The ids test_1 and test_2 differ in form from the field names; saved data refers to the ids.
     */
    public static final RegistryObject<Item> TEST_ONE_ITEM = ITEMS.register("test_1", () -> new TestOneItem(new Item.Properties().m_41491_(SMITING_TAB)));
    public static final RegistryObject<Item> TEST_TWO_ITEM = ITEMS.register("test_2", () -> new TestTwoItem(new Item.Properties().m_41491_(SMITING_TAB)));


    // --- Enchantments ---
    public static final RegistryObject<Enchantment> SMITING_AURA = ENCHANTMENTS.register("smiting_aura", () -> new SmitingAuraEnchantment(EquipmentSlot.MAINHAND));
    /**
     * Like SMITING_AURA above, it is built for the main hand only.
     */
    public static final RegistryObject<Enchantment> THUNDEROUS_STRIKER = ENCHANTMENTS.register("thunderous_striker", () -> new ThunderousStrikerEnchantment(EquipmentSlot.MAINHAND));
    /**
     * Five slots: every EquipmentSlot except MAINHAND.
     */
    public static final RegistryObject<Enchantment> STATIC_SHIELDING = ENCHANTMENTS.register("static_shielding", () -> new StaticShieldingEnchantment(EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.HEAD, EquipmentSlot.OFFHAND));
    /**
     * EquipmentSlot.values() passes all six slots, so this enchantment applies to every slot,
     * whatever order the enum lists them in.
     */
    public static final RegistryObject<Enchantment> ANTIDEATH = ENCHANTMENTS.register("antideath", () -> new AntideathEnchantment(EquipmentSlot.values()));

    /**
     * FusionEnchantment takes a rarity, a category, an integer and then slots. The weapon entries
     * here all use MAINHAND, with 3 for the RARE ones and 2 for the VERY_RARE ones.
     */
    public static final RegistryObject<Enchantment> INFERNAL_STRIKE = ENCHANTMENTS.register("infernal_strike", () -> new FusionEnchantment(Enchantment.Rarity.RARE, EnchantmentCategory.WEAPON, 3, EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> VENOMOUS_EDGE = ENCHANTMENTS.register("venomous_edge", () -> new FusionEnchantment(Enchantment.Rarity.RARE, EnchantmentCategory.WEAPON, 3, EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> HOLY_RADIANCE = ENCHANTMENTS.register("holy_radiance", () -> new FusionEnchantment(Enchantment.Rarity.RARE, EnchantmentCategory.WEAPON, 3, EquipmentSlot.MAINHAND));
    /**
     * VORTEX_CLEAVE and LEECHING_BLADE are the VERY_RARE weapon fusions, each with 2.
     */
    public static final RegistryObject<Enchantment> VORTEX_CLEAVE = ENCHANTMENTS.register("vortex_cleave", () -> new FusionEnchantment(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.WEAPON, 2, EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> LEECHING_BLADE = ENCHANTMENTS.register("leeching_blade", () -> new FusionEnchantment(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.WEAPON, 2, EquipmentSlot.MAINHAND));

    /**
     * The armor fusions list the four armor slots, all with 4 and RARE.
     */
    public static final RegistryObject<Enchantment> BLAZE_WARD = ENCHANTMENTS.register("blaze_ward", () -> new FusionEnchantment(Enchantment.Rarity.RARE, EnchantmentCategory.ARMOR, 4, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.HEAD));
    public static final RegistryObject<Enchantment> BLAST_ABSORPTION = ENCHANTMENTS.register("blast_absorption", () -> new FusionEnchantment(Enchantment.Rarity.RARE, EnchantmentCategory.ARMOR, 4, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.HEAD));
    public static final RegistryObject<Enchantment> DEFLECTING_PLATING = ENCHANTMENTS.register("deflecting_plating", () -> new FusionEnchantment(Enchantment.Rarity.RARE, EnchantmentCategory.ARMOR, 4, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.HEAD));
    /**
     * Feet-only fusions use ARMOR_FEET with the FEET slot alone; their integers are 2 or 3.
     */
    public static final RegistryObject<Enchantment> ABYSSAL_ANCHOR = ENCHANTMENTS.register("abyssal_anchor", () -> new FusionEnchantment(Enchantment.Rarity.RARE, EnchantmentCategory.ARMOR_FEET, 2, EquipmentSlot.FEET));
    public static final RegistryObject<Enchantment> AEGIS_STRIDE = ENCHANTMENTS.register("aegis_stride", () -> new FusionEnchantment(Enchantment.Rarity.RARE, EnchantmentCategory.ARMOR_FEET, 3, EquipmentSlot.FEET));
    /**
     * GRAVEBOUND is the only fusion for the head category, and its integer is 1.
     */
    public static final RegistryObject<Enchantment> GRAVEBOUND = ENCHANTMENTS.register("gravebound", () -> new FusionEnchantment(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.ARMOR_HEAD, 1, EquipmentSlot.HEAD));
    public static final RegistryObject<Enchantment> SOUL_DASH = ENCHANTMENTS.register("soul_dash", () -> new FusionEnchantment(Enchantment.Rarity.RARE, EnchantmentCategory.ARMOR_FEET, 3, EquipmentSlot.FEET));
    /**
     * FROSTBOUND_STRIDE is the only VERY_RARE feet fusion.
     */
    public static final RegistryObject<Enchantment> FROSTBOUND_STRIDE = ENCHANTMENTS.register("frostbound_stride", () -> new FusionEnchantment(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.ARMOR_FEET, 2, EquipmentSlot.FEET));

    /**
     * Bow fusions; PERPETUAL_PULL below is VERY_RARE with 1.
     */
    public static final RegistryObject<Enchantment> THUNDERBURST = ENCHANTMENTS.register("thunderburst", () -> new FusionEnchantment(Enchantment.Rarity.RARE, EnchantmentCategory.BOW, 3, EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> PERPETUAL_PULL = ENCHANTMENTS.register("perpetual_pull", () -> new FusionEnchantment(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.BOW, 1, EquipmentSlot.MAINHAND));

    /**
     * The only crossbow-category entries in this class are this one and HYPER_VELOCITY.
     */
    public static final RegistryObject<Enchantment> PIERCING_BARRAGE = ENCHANTMENTS.register("piercing_barrage", () -> new FusionEnchantment(Enchantment.Rarity.RARE, EnchantmentCategory.CROSSBOW, 3, EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> HYPER_VELOCITY = ENCHANTMENTS.register("hyper_velocity", () -> new FusionEnchantment(Enchantment.Rarity.RARE, EnchantmentCategory.CROSSBOW, 3, EquipmentSlot.MAINHAND));

    /**
     * Digger fusions: MOLTEN_TOUCH with 1, EXCAVATORS_FORTUNE with 3 and TIMBERS_HARVEST with 2.
     */
    public static final RegistryObject<Enchantment> MOLTEN_TOUCH = ENCHANTMENTS.register("molten_touch", () -> new FusionEnchantment(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.DIGGER, 1, EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> EXCAVATORS_FORTUNE = ENCHANTMENTS.register("excavators_fortune", () -> new FusionEnchantment(Enchantment.Rarity.RARE, EnchantmentCategory.DIGGER, 3, EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> TIMBERS_HARVEST = ENCHANTMENTS.register("timbers_harvest", () -> new FusionEnchantment(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.DIGGER, 2, EquipmentSlot.MAINHAND));

    // --- Basic enchantments (common-uncommon) ---
    public static final RegistryObject<Enchantment> EMBER_SPARK = ENCHANTMENTS.register("ember_spark", () -> new BasicAltarEnchantment(Enchantment.Rarity.COMMON, EnchantmentCategory.WEAPON, 2, EquipmentSlot.MAINHAND));
    /**
     * BasicAltarEnchantment takes arguments in the same order as FusionEnchantment, but only
     * COMMON and UNCOMMON rarities appear among these entries.
     */
    public static final RegistryObject<Enchantment> BLUNT_FORCE = ENCHANTMENTS.register("blunt_force", () -> new BasicAltarEnchantment(Enchantment.Rarity.COMMON, EnchantmentCategory.WEAPON, 3, EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> LIGHT_CLEAVE = ENCHANTMENTS.register("light_cleave", () -> new BasicAltarEnchantment(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.WEAPON, 2, EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> VENOM_PRICK = ENCHANTMENTS.register("venom_prick", () -> new BasicAltarEnchantment(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.WEAPON, 2, EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> SERRATED_EDGE = ENCHANTMENTS.register("serrated_edge", () -> new BasicAltarEnchantment(Enchantment.Rarity.COMMON, EnchantmentCategory.WEAPON, 2, EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> CRUDE_IMPACT = ENCHANTMENTS.register("crude_impact", () -> new BasicAltarEnchantment(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.WEAPON, 2, EquipmentSlot.MAINHAND));
    /**
     * It covers the same four armor slots as BLAZE_WARD, listed in the reverse order.
     */
    public static final RegistryObject<Enchantment> PADDED_LINING = ENCHANTMENTS.register("padded_lining", () -> new BasicAltarEnchantment(Enchantment.Rarity.COMMON, EnchantmentCategory.ARMOR, 2, EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD));
    public static final RegistryObject<Enchantment> THERMAL_PADDING = ENCHANTMENTS.register("thermal_padding", () -> new BasicAltarEnchantment(Enchantment.Rarity.COMMON, EnchantmentCategory.ARMOR, 2, EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD));
    /**
     * KINETIC_CUSHION and THORN_SCRATCH list only the chest and leg slots.
     */
    public static final RegistryObject<Enchantment> KINETIC_CUSHION = ENCHANTMENTS.register("kinetic_cushion", () -> new BasicAltarEnchantment(Enchantment.Rarity.COMMON, EnchantmentCategory.ARMOR, 2, EquipmentSlot.CHEST, EquipmentSlot.LEGS));
    /**
     * STONE_SKIN lists the chest slot alone, though its category is the general ARMOR one.
     */
    public static final RegistryObject<Enchantment> STONE_SKIN = ENCHANTMENTS.register("stone_skin", () -> new BasicAltarEnchantment(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.ARMOR, 2, EquipmentSlot.CHEST));
    public static final RegistryObject<Enchantment> THORN_SCRATCH = ENCHANTMENTS.register("thorn_scratch", () -> new BasicAltarEnchantment(Enchantment.Rarity.COMMON, EnchantmentCategory.ARMOR, 2, EquipmentSlot.CHEST, EquipmentSlot.LEGS));
    /**
     * GROUNDING and GLOW_SIGHT are the only basic entries with the integer 1.
     */
    public static final RegistryObject<Enchantment> GROUNDING = ENCHANTMENTS.register("grounding", () -> new BasicAltarEnchantment(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.ARMOR_FEET, 1, EquipmentSlot.FEET));
    public static final RegistryObject<Enchantment> SWIFT_STRIDE = ENCHANTMENTS.register("swift_stride", () -> new BasicAltarEnchantment(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.ARMOR_FEET, 2, EquipmentSlot.FEET));
    public static final RegistryObject<Enchantment> FEATHERWEIGHT = ENCHANTMENTS.register("featherweight", () -> new BasicAltarEnchantment(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.ARMOR_FEET, 2, EquipmentSlot.FEET));
    public static final RegistryObject<Enchantment> AIR_POCKET = ENCHANTMENTS.register("air_pocket", () -> new BasicAltarEnchantment(Enchantment.Rarity.COMMON, EnchantmentCategory.ARMOR_HEAD, 2, EquipmentSlot.HEAD));
    public static final RegistryObject<Enchantment> GLOW_SIGHT = ENCHANTMENTS.register("glow_sight", () -> new BasicAltarEnchantment(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.ARMOR_HEAD, 1, EquipmentSlot.HEAD));
    /**
     * Digger entries for the main hand; both are COMMON with 2.
     */
    public static final RegistryObject<Enchantment> QUICK_SWING = ENCHANTMENTS.register("quick_swing", () -> new BasicAltarEnchantment(Enchantment.Rarity.COMMON, EnchantmentCategory.DIGGER, 2, EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> FLINT_FINDER = ENCHANTMENTS.register("flint_finder", () -> new BasicAltarEnchantment(Enchantment.Rarity.COMMON, EnchantmentCategory.DIGGER, 2, EquipmentSlot.MAINHAND));
    /**
     * The bow entries SMOLDERING_SHOT and RECOIL_STRING are UNCOMMON with 2.
     */
    public static final RegistryObject<Enchantment> SMOLDERING_SHOT = ENCHANTMENTS.register("smoldering_shot", () -> new BasicAltarEnchantment(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.BOW, 2, EquipmentSlot.MAINHAND));
    public static final RegistryObject<Enchantment> RECOIL_STRING = ENCHANTMENTS.register("recoil_string", () -> new BasicAltarEnchantment(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.BOW, 2, EquipmentSlot.MAINHAND));

    /**
     * Handles EntityAttributeCreationEvent on the mod bus. It calls get() on both entity handles,
     * so it depends on ENTITY_TYPES having been registered before the event fires. Each custom
     * living entity type needs an attribute set from this event, or the game has none to give it.
     */
    @SubscribeEvent
    public static void onAttributeCreation(EntityAttributeCreationEvent event) {
        // SkyrainerEntity supplies its own createAttributes builder, and the chained call turns it
        // into the value the event stores for that type.
        event.put(SKYRAINER_ENTITY.get(), SkyrainerEntity.createAttributes().m_22265_());
        // PlasmaBlazeEntity supplies its builder through the static m_32238_, and the result is
        // stored in the same way as the Skyrainer entry.
        event.put(PLASMA_BLAZE_ENTITY.get(), PlasmaBlazeEntity.m_32238_().m_22265_());
    }

    // --- Register Method ---
    public static void register(IEventBus eventBus) {
        // Attaches each deferred register to the mod bus, so that its entries are added when Forge
        // fires that registry's event. A register left out here keeps all its handles empty, and
        // any get() on them fails. The fluids, blocks and buckets can refer to one another
        // whatever order their registries fill in, because every supplier and factory holds
        // handles, not values.
        FLUIDS.register(eventBus);
        // Both codec registers write into the same vanilla registry under different namespaces, so
        // each must be attached for all three generator codecs to exist.
        CHUNK_GENERATORS.register(eventBus);
        MINECRAFT_CHUNK_GENERATORS.register(eventBus);
        // Subscribes the static @SubscribeEvent methods of this class, onAttributeCreation being
        // the only one, to this bus.
        eventBus.register(ModRegistry.class);
        // Attaches the zenletra blocks; every block item supplier calls get() on one of these.
        BLOCKS.register(eventBus);
        // Without this line red_portal and blue_portal would never be registered, since they live
        // only in MINECRAFT_BLOCKS.
        MINECRAFT_BLOCKS.register(eventBus);
        // Attaches the items, which SMITING_TAB's icon lookup of SUPER_CLOUD_SWORD depends on.
        ITEMS.register(eventBus);
        // Attaches the enchantments.
        ENCHANTMENTS.register(eventBus);
        // Attaches the entity types that onAttributeCreation reads.
        ENTITY_TYPES.register(eventBus);
    }
}

/*
 * Subscribes static handlers to the Forge event bus for the zenletra mod and sends each game event
 * to the mod feature it drives: armor set effects on hurt, fall, lightning and death, item
 * tooltips, liquid pickups, chest loot in the energized dimension, and altar activation by
 * pressing a button. Tick handlers drive shared managers. The server tick advances CooldownManager
 * once and RitualManager once for each level. The level tick runs regeneration marks, periodic
 * spawners, ambient particles, dimensional key checks and lightning item fusion. The right-click
 * handler tests its cases in a fixed order and returns at the first that acts, so earlier cases
 * shadow later ones for the same held item.
 */
package com.zenletra;

import com.zenletra.block.EnergizedPortalBlock;
import com.zenletra.block.RedPortalTransformHandler;
import com.zenletra.enchantment.VoidEquipmentHandler;
import com.zenletra.entity.PlasmaBlazeEntity;
import com.zenletra.item.CloudArmorItem;
import com.zenletra.item.GlassArmorItem;
import com.zenletra.item.InfernalArmorItem;
import com.zenletra.item.JoltedArmorItem;
import com.zenletra.item.SuperInfernalArmorItem;
import com.zenletra.item.SuperJoltedArmorItem;
import com.zenletra.item.WoodArmorItem;
import com.zenletra.registry.ModRegistry;
import com.zenletra.world.gen.AzureDimensionManager;
import com.zenletra.world.gen.RedstoneDimensionManager;
import com.zenletra.world.gen.RedstoneMobSpawner;
import com.zenletra.world.gen.RedstoneSpikeGenerator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.EntityStruckByLightningEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "zenletra", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SmitingEventHandler {

    /**
     * One generator shared across calls, used only for the standard void armor roll on death. The
     * chest loot builds its own Random, and the tick handlers draw from the level's or player's
     * generator.
     */
    private static final Random RANDOM = new Random();

    /**
     * These ids must match advancements in the zenletra namespace. If one is missing,
     * grantAdvancement silently grants nothing.
     */
    public static final ResourceLocation ADV_TIER_1 = new ResourceLocation("zenletra", "tier_1_smiting");
    /**
     * Granted for a successful strike at a COBBLE_TIER_2 altar. Its path does not follow the
     * tier_N naming of the other tiers, so the advancement file must carry this exact name.
     */
    public static final ResourceLocation ADV_TIER_2 = new ResourceLocation("zenletra", "much_stronger_altar");
    public static final ResourceLocation ADV_TIER_3 = new ResourceLocation("zenletra", "tier_3_smiting");
    public static final ResourceLocation ADV_TIER_4 = new ResourceLocation("zenletra", "tier_4_limit_break");
    public static final ResourceLocation ADV_TIER_5 = new ResourceLocation("zenletra", "tier_5_infusion");
    /**
     * Granted in onLevelTick to the player nearest a bolt that turns glass bottles into
     * hyper-energetic bottles, not on any altar strike.
     */
    public static final ResourceLocation ADV_HYPER = new ResourceLocation("zenletra", "hyper_energetic");
    public static final ResourceLocation ADV_ASTRAL_INGOT = new ResourceLocation("zenletra", "astral_ingot");
    public static final ResourceLocation ADV_ASTRAL_SOVEREIGN = new ResourceLocation("zenletra", "astral_sovereign");

    /**
     * Hands the command dispatcher to AltarCommand each time Forge fires RegisterCommandsEvent, so
     * the altar command is registered again whenever the command tree is rebuilt.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        AltarCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public static void onEntityJoinWorld(EntityJoinWorldEvent event) {
        // In the energized dimension, the join is cancelled for any Mob that is not an Enderman,
        // Wither Skeleton or PlasmaBlazeEntity, so a natural spawn, spawn egg or summon is refused
        // alike. Entities that are not a Mob, such as players and item entities, pass untouched.
        // The f_46443_ test limits the filter to one side.
        if (!event.getWorld().f_46443_ && event.getWorld().m_46472_().equals(EnergizedPortalBlock.ENERGIZED_DIMENSION_KEY)) {
            if (event.getEntity() instanceof Mob mob) {
                // The instanceof tests also accept subclasses, so any mob type extending one of
                // these three is allowed in as well.
                boolean isAllowed = mob instanceof EnderMan || mob instanceof WitherSkeleton || mob instanceof PlasmaBlazeEntity;
                if (!isAllowed) {
                    event.setCanceled(true);
                }
            }
        }
    }

    /**
     * Acts only for ServerPlayer deaths. The void armor check runs first. Then at most one
     * broadcast message is chosen, with molten obsidian taking precedence: a player killed by a
     * Plasma Blaze while standing in molten obsidian gets only the obsidian message.
     */
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            DamageSource source = event.getSource();

            // --- VOID ARMOR KEEP ITEMS ON VOID DEATH ---
            // The worn set is read here, before the game empties the inventory into the drops.
            // This is an identity comparison with that shared static source, so only that exact
            // instance enables protection.
            if (source == DamageSource.f_19317_) {
                // The super set is checked first and protects without any roll. Because
                // isFullArmorSet needs each slot to hold exactly its item, a mix of super and
                // standard void pieces matches neither set and gets no protection.
                boolean hasFullSuperVoid = isFullArmorSet(player,
                        ModRegistry.SUPER_VOID_HELMET.get(), ModRegistry.SUPER_VOID_CHESTPLATE.get(),
                        ModRegistry.SUPER_VOID_LEGGINGS.get(), ModRegistry.SUPER_VOID_BOOTS.get());

                boolean hasFullStandardVoid = isFullArmorSet(player,
                        ModRegistry.VOID_HELMET.get(), ModRegistry.VOID_CHESTPLATE.get(),
                        ModRegistry.VOID_LEGGINGS.get(), ModRegistry.VOID_BOOTS.get());

                boolean triggersProtection = false;
                // Example: a standard set with nextFloat at 0.12 saves the items, while 0.31 does
                // not. Exactly 0.25 also fails, since the test is strict.
                if (hasFullSuperVoid) {
                    triggersProtection = true;
                } else if (hasFullStandardVoid) {
                    // Standard Void Armor: 25% chance to retain items
                    if (RANDOM.nextFloat() < 0.25f) {
                        triggersProtection = true;
                    }
                }

                if (triggersProtection) {
                    // The drops are then cancelled and the items handed to the respawned player.
                    VoidEquipmentHandler.keepInventory(player);
                    // Notify the player
                    player.m_6352_(new TextComponent("[Void Armor] Void protection activated! Your items were saved!").m_130940_(ChatFormatting.DARK_PURPLE), Util.f_137441_);
                }
            }

            // Check if the player is inside or standing on Molten Obsidian Block
            BlockState state = player.f_19853_.m_8055_(player.m_142538_());
            // Position is read at the moment of death, and this test ignores the damage source.
            // Any death there, void or otherwise, gets the obsidian message.
            BlockState belowState = player.f_19853_.m_8055_(player.m_142538_().m_7495_());
            if (state.m_60713_(ModRegistry.MOLTEN_OBSIDIAN_BLOCK.get()) || belowState.m_60713_(ModRegistry.MOLTEN_OBSIDIAN_BLOCK.get())) {
                // The text is plain, with the name from m_6302_ prepended and no styling applied.
                // It is sent through the server's m_6846_ with ChatType.SYSTEM.
                Component msg = new TextComponent(player.m_6302_() + " was incinerated into pure liquid obsidian.");
                player.m_20194_().m_6846_().m_11264_(msg, ChatType.SYSTEM, Util.f_137441_);
            }

            // Check if killed by Plasma Blaze
            else if (source.m_7639_() instanceof PlasmaBlazeEntity) {
                Component msg = new TextComponent(player.m_6302_() + " was turned to ash by a Plasma Blaze's searing blast.");
                player.m_20194_().m_6846_().m_11264_(msg, ChatType.SYSTEM, Util.f_137441_);
            }
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // --- GLASS ARMOR DAMAGE ABSORPTION ---
        if (event.getEntity() instanceof Player player && !player.f_19853_.f_46443_) {
            // The amount is read before the event is cancelled, so the armor is charged with the
            // full incoming value. Cancelling the whole hurt event means nothing reaches the
            // player's health, however large the hit.
            if (GlassArmorItem.hasFullGlassArmor(player)) {
                float damage = event.getAmount();
                event.setCanceled(true); // IMMUNE TO ALL DAMAGE!

                // Each piece of glass armor takes the damage as durability loss
                EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
                // Each glass piece is charged the full amount, not a share of it. A 6-point hit
                // costs each of the four pieces 6 durability, 24 in total.
                for (EquipmentSlot slot : slots) {
                    ItemStack armor = player.m_6844_(slot);
                    // The instanceof test guards each slot on its own, so only GlassArmorItem
                    // stacks are ever charged.
                    if (armor.m_41720_() instanceof GlassArmorItem) {
                        // Damage each piece of glass armor
                        armor.m_41622_((int) Math.max(1.0f, damage), player, p -> {
                            // The lambda captures the loop's slot, so each callback acts on the
                            // very piece that broke, not on the last slot in the loop.
                            p.m_21166_(slot);
                            // Apply penalty effects whenever a piece breaks
                            p.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 200, 1));
                            p.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 0));
                            p.f_19853_.m_5594_(null, p.m_142538_(), SoundEvents.f_11983_, SoundSource.PLAYERS, 1.0F, 0.8F);
                        });
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onEntityStruckByLightning(EntityStruckByLightningEvent event) {
        // --- WOOD ARMOR STRIKE PENALTY ---
        if (event.getEntity() instanceof Player player && !player.f_19853_.f_46443_) {
            // Any WoodArmorItem in the four armor slots is removed by setting its slot to
            // ItemStack.f_41583_, with no drop. The sound plays once per removed piece, four times
            // for a full wood set. The event itself is left uncancelled.
            EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
            for (EquipmentSlot slot : slots) {
                ItemStack armor = player.m_6844_(slot);
                if (armor.m_41720_() instanceof WoodArmorItem) {
                    player.m_8061_(slot, ItemStack.f_41583_);
                    player.f_19853_.m_5594_(null, player.m_142538_(), SoundEvents.f_12018_, SoundSource.PLAYERS, 1.0F, 0.8F);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event) {
        // --- CLOUD ARMOR FALL IMMUNITY ---
        if (event.getEntity() instanceof Player player) {
            // Cancelling the fall event drops the fall entirely, so full cloud armor means no fall
            // damage from any height. No f_46443_ test is made here, so the cancel happens on
            // whichever side fires the event.
            if (CloudArmorItem.hasFullCloudArmor(player)) {
                event.setCanceled(true);
            }
        }
    }

    /**
     * The && chain stops at the first slot that does not match, and each slot must hold exactly
     * the given item.
     */
    private static boolean isFullArmorSet(Player player, Item helmet, Item chest, Item legs, Item boots) {
        return player.m_6844_(EquipmentSlot.HEAD).m_150930_(helmet) &&
               player.m_6844_(EquipmentSlot.CHEST).m_150930_(chest) &&
               player.m_6844_(EquipmentSlot.LEGS).m_150930_(legs) &&
               player.m_6844_(EquipmentSlot.FEET).m_150930_(boots);
    }

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        // Adds one coloured, italic line for each listed item. The else-if chain stops at the
        // first match, and items not listed get no extra line. The m_41619_ test returns before
        // any registry lookup.
        ItemStack stack = event.getItemStack();
        if (stack.m_41619_()) {
            return;
        }

        if (stack.m_150930_(ModRegistry.INFERNAL_INGOT.get())) {
            event.getToolTip().add(new TextComponent("Radiates fierce heat forged in volcanic fires.").m_130944_(ChatFormatting.GOLD, ChatFormatting.ITALIC));
        } else if (stack.m_150930_(ModRegistry.CRYOIDE_INGOT.get())) {
            event.getToolTip().add(new TextComponent("Chilled to absolute zero, freezing everything it touches.").m_130944_(ChatFormatting.AQUA, ChatFormatting.ITALIC));
        } else if (stack.m_150930_(ModRegistry.JOLTED_INGOT.get())) {
            event.getToolTip().add(new TextComponent("Crackles with high-voltage electrical energy.").m_130944_(ChatFormatting.YELLOW, ChatFormatting.ITALIC));
        } else if (stack.m_150930_(ModRegistry.SKY_INGOT.get())) {
            event.getToolTip().add(new TextComponent("Harnesses the light and swiftness of the high heavens.").m_130944_(ChatFormatting.LIGHT_PURPLE, ChatFormatting.ITALIC));
        } else if (stack.m_150930_(ModRegistry.VOID_INGOT.get())) {
            event.getToolTip().add(new TextComponent("Absorbs light and shadows into the abyssal void.").m_130944_(ChatFormatting.DARK_PURPLE, ChatFormatting.ITALIC));
        } else if (stack.m_150930_(ModRegistry.SOLAR_INGOT.get())) {
            event.getToolTip().add(new TextComponent("Imbued with the blazing radiance of a dying star.").m_130944_(ChatFormatting.GOLD, ChatFormatting.ITALIC));
        } else if (stack.m_150930_(ModRegistry.CLOUD_INGOT.get())) {
            event.getToolTip().add(new TextComponent("Forged from atmospheric cloud vapor dropped by Skyrainer.").m_130944_(ChatFormatting.WHITE, ChatFormatting.ITALIC));
        } else if (stack.m_150930_(ModRegistry.SUPER_SKY_INGOT.get())) {
            event.getToolTip().add(new TextComponent("Concentrated celestial essence glowing with stratosphere light.").m_130944_(ChatFormatting.BLUE, ChatFormatting.ITALIC));
        } else if (stack.m_150930_(ModRegistry.SUPER_VOID_INGOT.get())) {
            event.getToolTip().add(new TextComponent("Pulsating with condensed abyssal dark matter and total void immunity.").m_130944_(ChatFormatting.DARK_PURPLE, ChatFormatting.ITALIC));
        } else if (stack.m_150930_(ModRegistry.SUPER_SOLAR_INGOT.get())) {
            event.getToolTip().add(new TextComponent("Burning with the blinding intensity of a supercharged supernova.").m_130944_(ChatFormatting.GOLD, ChatFormatting.ITALIC));
        } else if (stack.m_150930_(ModRegistry.SUPER_INFERNAL_INGOT.get())) {
            event.getToolTip().add(new TextComponent("Radiates volcanic magma heat that incinerates everything nearby.").m_130944_(ChatFormatting.RED, ChatFormatting.ITALIC));
        } else if (stack.m_150930_(ModRegistry.SUPER_CRYOIDE_INGOT.get())) {
            event.getToolTip().add(new TextComponent("Frozen beyond absolute zero with eternal glacial frost.").m_130944_(ChatFormatting.AQUA, ChatFormatting.ITALIC));
        } else if (stack.m_150930_(ModRegistry.SUPER_JOLTED_INGOT.get())) {
            event.getToolTip().add(new TextComponent("Hyper-charged with crackling high-voltage lightning energy.").m_130944_(ChatFormatting.YELLOW, ChatFormatting.ITALIC));
        } else if (stack.m_150930_(ModRegistry.SUPER_CLOUD_INGOT.get())) {
            event.getToolTip().add(new TextComponent("The supreme atmospheric pinnacle, fused from supercharged cloud power.").m_130944_(ChatFormatting.WHITE, ChatFormatting.ITALIC));
        } else if (stack.m_150930_(ModRegistry.ASTRAL_INGOT_SHARD.get())) {
            event.getToolTip().add(new TextComponent("Supreme cosmic star-fragment encapsulated in an orbital planetary ring.").m_130944_(ChatFormatting.LIGHT_PURPLE, ChatFormatting.ITALIC));
        } else if (stack.m_150930_(ModRegistry.GALAXY_DRINK.get())) {
            event.getToolTip().add(new TextComponent("Shimmering cosmic brew filled with flickering starlight.").m_130944_(ChatFormatting.LIGHT_PURPLE, ChatFormatting.ITALIC));
        }
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Cases run in this order, each cancelling and returning once it acts: blocked item use in
        // two dimensions, chest loot (which falls through), bottle fill, bucket pickups, dripstone
        // bottling, then altar activation. Only the chest loot and altar cases wait for f_46443_
        // to be false. The earlier cases run on both sides, with particles sent only from a
        // ServerLevel.
        Level level = event.getWorld();
        BlockPos clickedPos = event.getPos();
        Player player = event.getPlayer();
        ItemStack held = event.getItemStack();

        // --- REDSTONE AND AZURE DIMENSION: CANCEL THESE ITEM USES ON THE MATCHED BLOCKS ---
        if ((level.m_46472_().m_135782_().m_135815_().equals("redstone_dimension") || 
             level.m_46472_().m_135782_().m_135815_().equals("azure_dimension")) &&
            (held.m_150930_(Items.f_42409_) || held.m_150930_(Items.f_42613_))) {
            // Reached only in a level whose key path is redstone_dimension or azure_dimension,
            // whatever its namespace, and only for the two listed held items. The block lookup
            // waits until those cheaper tests pass.
            BlockState bs = level.m_8055_(clickedPos);
            if (bs.m_60713_(Blocks.f_50080_) || 
                bs.m_60713_(Blocks.f_50723_)) {
                
                // The sound plays on both sides. The particles start at the block's x and z plus
                // 0.5, its centre, and y plus 1.1, just above the top face, with 15 of them spread
                // 0.2 each way.
                level.m_5594_(null, clickedPos, SoundEvents.f_11937_, SoundSource.BLOCKS, 1.0F, 1.0F);
                if (level instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123762_, clickedPos.m_123341_() + 0.5, clickedPos.m_123342_() + 1.1, clickedPos.m_123343_() + 0.5, 15, 0.2, 0.2, 0.2, 0.05);
                }
                // Cancelling stops the vanilla use of the held item, and the return skips every
                // later case, including the altar check.
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.m_19078_(level.f_46443_));
                return;
            }
        }

        // --- ENERGIZED DIMENSION CHEST LOOT ---
        if (!level.f_46443_ && level.m_46472_().equals(EnergizedPortalBlock.ENERGIZED_DIMENSION_KEY)) {
            if (level.m_7702_(clickedPos) instanceof ChestBlockEntity chest) {
                // The SmitingLooted flag in the block entity's getTileData makes the fill happen
                // only once per chest. It is set before any item is placed.
                if (!chest.getTileData().m_128471_("SmitingLooted")) {
                    chest.getTileData().m_128379_("SmitingLooted", true);
                    
                    // Add 1-3 Astral ingots
                    Random rng = new Random();
                    // Each roll takes the next slot of the 27 in shuffled order, so no two rolls
                    // share a slot, and an amount of 1 + nextInt(3), which is 1 to 3.
                    List<Integer> slots = new ArrayList<>();
                    // The fixed 27 matches a single chest. Five draws at most leave at least 22
                    // entries, so remove(0) never runs on an empty list.
                    for (int i = 0; i < 27; i++) slots.add(i);
                    Collections.shuffle(slots, rng);
                    // Example: nextInt(3) returning 0 gives 1 ingot, and returning 2 gives 3. The
                    // fragment stack uses 2 + nextInt(4), so a roll of 3 gives 5.
                    chest.m_6836_(slots.remove(0), new ItemStack(ModRegistry.ASTRAL_INGOT.get(), 1 + rng.nextInt(3)));
                    // Add 1-2 Hyper-Energetic Bottles
                    chest.m_6836_(slots.remove(0), new ItemStack(ModRegistry.HYPER_ENERGETIC_BOTTLE.get(), 1 + rng.nextInt(2)));
                    // Add 2-5 Activation Fragments
                    chest.m_6836_(slots.remove(0), new ItemStack(ModRegistry.ACTIVATION_FRAGMENT.get(), 2 + rng.nextInt(4)));
                    // Add 1-2 Super Solar Ingots
                    chest.m_6836_(slots.remove(0), new ItemStack(ModRegistry.SUPER_SOLAR_INGOT.get(), 1 + rng.nextInt(2)));
                    
                    // 33% chance to drop a Charged Astral Sword
                    if (rng.nextInt(3) == 0) {
                        // Only one outcome of nextInt(3) in three passes, and only then is a fifth
                        // slot drawn from the shuffled list.
                        chest.m_6836_(slots.remove(0), new ItemStack(ModRegistry.CHARGED_ASTRAL_SWORD.get(), 1));
                    }
                    
                }
            }
        }

        // Experience Liquid Block bottle fill
        if (held.m_150930_(Items.f_42590_)) {
            // The click lands on the solid block under or behind the pool, so the liquid is the
            // block on the clicked face.
            BlockPos liquidPos = clickedPos.m_142300_(event.getFace());
            // Only when the face block is EXPERIENCE_LIQUID_BLOCK is it replaced with the default
            // state of Blocks.f_50016_ at flag 3. A bottle click elsewhere falls through to the
            // later cases, including dripstone bottling.
            if (level.m_8055_(liquidPos).m_60713_(ModRegistry.EXPERIENCE_LIQUID_BLOCK.get())) {
                level.m_7731_(liquidPos, Blocks.f_50016_.m_49966_(), 3);
                level.m_5594_(player, liquidPos, SoundEvents.f_11770_, SoundSource.BLOCKS, 1.0F, 1.0F);
                // A player whose m_150110_ has f_35937_ set keeps the bottle and gets nothing, yet
                // the liquid block is still removed.
                if (!player.m_150110_().f_35937_) {
                    held.m_41774_(1);
                    // One bottle yields one stack of 15, a 1 to 15 exchange. If shrinking emptied
                    // the held stack, the result takes its place in that hand. Otherwise the
                    // inventory call m_36054_ is tried, and when it returns false, m_36176_ is
                    // called with the stack.
                    ItemStack bottles = new ItemStack(Items.f_42612_, 15);
                    if (held.m_41619_()) {
                        player.m_21008_(event.getHand(), bottles);
                    } else if (!player.m_150109_().m_36054_(bottles)) {
                        player.m_36176_(bottles, false);
                    }
                }
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.m_19078_(level.f_46443_));
                return;
            }
        }

        // Unlike the bottle fill, the bucket acts on the clicked block itself, not on the block at
        // the clicked face. The four liquid blocks are tested in order, and each swaps one held
        // item for its matching ModRegistry bucket with the same hand-or-inventory handoff. Any
        // change to that handoff has to be made in all four branches.
        if (held.m_150930_(Items.f_42446_)) {
            if (level.m_8055_(clickedPos).m_60713_(ModRegistry.EXPERIENCE_LIQUID_BLOCK.get())) {
                level.m_7731_(clickedPos, Blocks.f_50016_.m_49966_(), 3);
                level.m_5594_(player, clickedPos, SoundEvents.f_11783_, SoundSource.BLOCKS, 1.0F, 1.0F);
                if (!player.m_150110_().f_35937_) {
                    held.m_41774_(1);
                    ItemStack bucketResult = new ItemStack(ModRegistry.EXPERIENCE_BUCKET.get());
                    if (held.m_41619_()) {
                        player.m_21008_(event.getHand(), bucketResult);
                    } else if (!player.m_150109_().m_36054_(bucketResult)) {
                        player.m_36176_(bucketResult, false);
                    }
                }
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.m_19078_(level.f_46443_));
                return;
            } else if (level.m_8055_(clickedPos).m_60713_(ModRegistry.MOLTEN_OBSIDIAN_BLOCK.get())) {
                level.m_7731_(clickedPos, Blocks.f_50016_.m_49966_(), 3);
                level.m_5594_(player, clickedPos, SoundEvents.f_11783_, SoundSource.BLOCKS, 1.0F, 1.0F);
                if (!player.m_150110_().f_35937_) {
                    held.m_41774_(1);
                    ItemStack bucketResult = new ItemStack(ModRegistry.MOLTEN_OBSIDIAN_BUCKET.get());
                    if (held.m_41619_()) {
                        player.m_21008_(event.getHand(), bucketResult);
                    } else if (!player.m_150109_().m_36054_(bucketResult)) {
                        player.m_36176_(bucketResult, false);
                    }
                }
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.m_19078_(level.f_46443_));
                return;
            } else if (level.m_8055_(clickedPos).m_60713_(ModRegistry.ENERGETIC_BLOCK.get())) {
                level.m_7731_(clickedPos, Blocks.f_50016_.m_49966_(), 3);
                // The energetic and energized plasma pickups share sound event f_11781_, while the
                // experience and obsidian pickups use f_11783_.
                level.m_5594_(player, clickedPos, SoundEvents.f_11781_, SoundSource.BLOCKS, 1.0F, 1.0F);
                if (!player.m_150110_().f_35937_) {
                    held.m_41774_(1);
                    ItemStack bucketResult = new ItemStack(ModRegistry.ENERGETIC_BUCKET.get());
                    if (held.m_41619_()) {
                        player.m_21008_(event.getHand(), bucketResult);
                    } else if (!player.m_150109_().m_36054_(bucketResult)) {
                        player.m_36176_(bucketResult, false);
                    }
                }
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.m_19078_(level.f_46443_));
                return;
            } else if (level.m_8055_(clickedPos).m_60713_(ModRegistry.ENERGIZED_PLASMA_BLOCK.get())) {
                level.m_7731_(clickedPos, Blocks.f_50016_.m_49966_(), 3);
                level.m_5594_(player, clickedPos, SoundEvents.f_11781_, SoundSource.BLOCKS, 1.0F, 1.0F);
                if (!player.m_150110_().f_35937_) {
                    held.m_41774_(1);
                    ItemStack bucketResult = new ItemStack(ModRegistry.ENERGIZED_PLASMA_BUCKET.get());
                    if (held.m_41619_()) {
                        player.m_21008_(event.getHand(), bucketResult);
                    } else if (!player.m_150109_().m_36054_(bucketResult)) {
                        player.m_36176_(bucketResult, false);
                    }
                }
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.m_19078_(level.f_46443_));
                return;
            }
        }

        // Dripstone collection
        if (held.m_150930_(Items.f_42590_) && 
            (level.m_8055_(clickedPos).m_60713_(Blocks.f_152588_) ||
             level.m_8055_(clickedPos.m_7494_()).m_60713_(Blocks.f_152588_))) {
            
            // The result starts as ItemStack.f_41583_. If no upward search matches, the m_41619_
            // test below skips the whole case, and the click falls through to the altar check.
            ItemStack bottleResult = ItemStack.f_41583_;
            // The searches start at the clicked block and step upward, so a click on the block
            // under the dripstone starts below it. When several liquids lie above, the order
            // decides: molten obsidian over energetic liquid, over energized plasma.
            if (isMoltenObsidianAboveDripstone(level, clickedPos)) {
                bottleResult = new ItemStack(ModRegistry.MOLTEN_OBSIDIAN_BOTTLE.get());
            } else if (isEnergeticLiquidAboveDripstone(level, clickedPos)) {
                bottleResult = new ItemStack(ModRegistry.ENERGETIC_BOTTLE.get());
            } else if (isEnergizedPlasmaAboveDripstone(level, clickedPos)) {
                bottleResult = new ItemStack(ModRegistry.HYPER_ENERGETIC_BOTTLE.get());
            }

            if (!bottleResult.m_41619_()) {
                level.m_5594_(player, clickedPos, SoundEvents.f_11770_, SoundSource.BLOCKS, 1.0F, 1.0F);
                if (!player.m_150110_().f_35937_) {
                    held.m_41774_(1);
                    if (held.m_41619_()) {
                        player.m_21008_(event.getHand(), bottleResult);
                    } else if (!player.m_150109_().m_36054_(bottleResult)) {
                        player.m_36176_(bottleResult, false);
                    }
                }
                if (level instanceof ServerLevel serverLevel) {
                    // Particles start at y plus 0.2, low in the clicked block, with 20 of the
                    // first type and 15 of the second spread 0.2 each way.
                    serverLevel.m_8767_(ParticleTypes.f_123799_, clickedPos.m_123341_() + 0.5, clickedPos.m_123342_() + 0.2, clickedPos.m_123343_() + 0.5, 20, 0.2, 0.2, 0.2, 0.05);
                    serverLevel.m_8767_(ParticleTypes.f_123771_, clickedPos.m_123341_() + 0.5, clickedPos.m_123342_() + 0.2, clickedPos.m_123343_() + 0.5, 15, 0.2, 0.2, 0.2, 0.05);
                }
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.m_19078_(level.f_46443_));
                return;
            }
        }

        // Every case above has already returned when it acted. Only the altar remains, and it runs
        // only when f_46443_ is false.
        if (level.f_46443_) return;

        // Ensure player right-clicked a Button
        if (!(level.m_8055_(clickedPos).m_60734_() instanceof ButtonBlock)) return;

        // StructureDetector resolves, from the button's position, which altar type it belongs to
        // and where its centre is. A NONE type or a null centre ends the handler silently.
        StructureDetector.AltarResult result = StructureDetector.getValidAltarCenter(level, clickedPos);
        if (result.type != StructureDetector.AltarType.NONE && result.center != null) {
            if (player instanceof ServerPlayer serverPlayer) {
                // Cooldowns and active rituals are both keyed by the altar centre, so every button
                // on one altar shares one cooldown.
                if (CooldownManager.isOnCooldown(result.center) || RitualManager.isRitualActive(result.center)) {
                    serverPlayer.m_5661_(new TextComponent("WARNING: Altar is active or on cooldown!").m_130940_(ChatFormatting.RED), true);
                    return;
                }

                // triggerLightningStrike decides success and, on failure, supplies the message
                // shown in the red warning below.
                CooldownManager.TriggerResult triggerResult = CooldownManager.triggerLightningStrike((ServerLevel) level, result.center, result.type);
                if (triggerResult.success) {
                    // Trigger advancements on successful strike
                    if (result.type == StructureDetector.AltarType.DIRT_TIER_1) {
                        grantAdvancement(serverPlayer, ADV_TIER_1);
                    } else if (result.type == StructureDetector.AltarType.COBBLE_TIER_2) {
                        grantAdvancement(serverPlayer, ADV_TIER_2);
                    } else if (result.type == StructureDetector.AltarType.GOLD_TIER_3) {
                        grantAdvancement(serverPlayer, ADV_TIER_3);
                    } else if (result.type == StructureDetector.AltarType.NETHERITE_TIER_4) {
                        grantAdvancement(serverPlayer, ADV_TIER_4);
                    } else if (result.type == StructureDetector.AltarType.INFUSION_TIER_5) {
                        grantAdvancement(serverPlayer, ADV_TIER_5);
                    }
                } else {
                    serverPlayer.m_5661_(new TextComponent("WARNING: " + triggerResult.message).m_130940_(ChatFormatting.RED), true);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // At END phase, CooldownManager ticks once for the whole server.
        // RitualManager.onServerTick is called once for each level from m_129785_. The null check
        // skips ticks when ServerLifecycleHooks has no current server.
        if (event.phase == TickEvent.Phase.END && ServerLifecycleHooks.getCurrentServer() != null) {
            CooldownManager.onServerTick();
            for (ServerLevel serverLevel : ServerLifecycleHooks.getCurrentServer().m_129785_()) {
                RitualManager.onServerTick(serverLevel);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        // Only the key path of the level being left is compared, whatever its namespace. Leaving
        // either dimension marks it for regeneration, and entering does nothing here.
        if (event.getFrom().m_135782_().m_135815_().equals("redstone_dimension")) {
            RedstoneDimensionManager.markNeedsRegeneration();
        } else if (event.getFrom().m_135782_().m_135815_().equals("azure_dimension")) {
            AzureDimensionManager.markNeedsRegeneration();
        }
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.WorldTickEvent event) {
        // Runs at END phase for every ServerLevel on every tick. The steps are, in order: portal
        // checks, regeneration marks, 20-tick generation and spawning, 10-tick ambience for the
        // two dimensions, dimensional key checks, then lightning fusion. The periodic parts are
        // gated by m_46467_ modulo 20 or 10.
        if (event.phase == TickEvent.Phase.END && event.world instanceof ServerLevel serverLevel) {
            // Called for every server level, whatever its dimension, with each one passed in.
            RedstoneDimensionManager.checkEntryPortalBreaking(serverLevel);
            
            // Mark the dimension for regeneration once it has no players
            if (serverLevel.m_6907_().isEmpty()) {
                if (serverLevel.m_46472_().m_135782_().m_135815_().equals("redstone_dimension")) {
                    RedstoneDimensionManager.markNeedsRegeneration();
                } else if (serverLevel.m_46472_().m_135782_().m_135815_().equals("azure_dimension")) {
                    AzureDimensionManager.markNeedsRegeneration();
                }
            }

            // Spike generation, mob spawning and island checks around players every 20 ticks
            if (serverLevel.m_46467_() % 20 == 0) {
                RedstoneSpikeGenerator.checkSpikesAroundPlayers(serverLevel);
                RedstoneMobSpawner.tickSpawner(serverLevel);
                AzureDimensionManager.checkIslandsAroundPlayers(serverLevel);
            }

            // --- AZURE DIMENSION PARTICLES ---
            if (serverLevel.m_46472_().m_135782_().m_135815_().equals("azure_dimension") && serverLevel.m_46467_() % 10 == 0) {
                for (ServerPlayer player : serverLevel.m_6907_()) {
                    for (int i = 0; i < 3; i++) {
                        double ox = (serverLevel.f_46441_.nextDouble() - 0.5) * 20.0;
                        double oy = serverLevel.f_46441_.nextDouble() * 6.0;
                        double oz = (serverLevel.f_46441_.nextDouble() - 0.5) * 20.0;
                        serverLevel.m_8624_(player, ParticleTypes.f_123785_, false,
                                player.m_20185_() + ox, player.m_20186_() + oy, player.m_20189_() + oz,
                                1, 0.0, 0.0, 0.0, 0.01);
                    }
                    if (serverLevel.f_46441_.nextFloat() < 0.25f) {
                        double ox = (serverLevel.f_46441_.nextDouble() - 0.5) * 16.0;
                        double oy = serverLevel.f_46441_.nextDouble() * 3.0;
                        double oz = (serverLevel.f_46441_.nextDouble() - 0.5) * 16.0;
                        serverLevel.m_8624_(player, ParticleTypes.f_175827_, false,
                                player.m_20185_() + ox, player.m_20186_() + oy, player.m_20189_() + oz,
                                1, 0.0, 0.0, 0.0, 0.01);
                    }
                }
            }

            // Atmosphere particles and sounds every 10 ticks for the redstone dimension
            if (serverLevel.m_46472_().m_135782_().m_135815_().equals("redstone_dimension") && serverLevel.m_46467_() % 10 == 0) {
                // Each roll below is independent and drawn from the level's f_46441_, so one
                // player can get several effects in a single pass. The base three particles use a
                // 24 wide square, up to 12 blocks each way and 0 to 6 up.
                for (ServerPlayer player : serverLevel.m_6907_()) {
                    // Ambient particles around the player
                    for (int i = 0; i < 3; i++) {
                        double ox = (serverLevel.f_46441_.nextDouble() - 0.5) * 24.0;
                        double oy = serverLevel.f_46441_.nextDouble() * 6.0;
                        double oz = (serverLevel.f_46441_.nextDouble() - 0.5) * 24.0;
                        serverLevel.m_8624_(player, ParticleTypes.f_123783_, false,
                                player.m_20185_() + ox, player.m_20186_() + oy, player.m_20189_() + oz,
                                1, 0.0, 0.0, 0.0, 0.01);
                    }

                    // Additional floating particles
                    if (serverLevel.f_46441_.nextFloat() < 0.35f) {
                        double ox = (serverLevel.f_46441_.nextDouble() - 0.5) * 16.0;
                        double oy = serverLevel.f_46441_.nextDouble() * 4.0;
                        double oz = (serverLevel.f_46441_.nextDouble() - 0.5) * 16.0;
                        serverLevel.m_8624_(player, ParticleTypes.f_123784_, false,
                                player.m_20185_() + ox, player.m_20186_() + oy, player.m_20189_() + oz,
                                1, 0.0, 0.0, 0.0, 0.01);
                    }

                    // Ground-level particles in the end stone biome
                    if (RedstoneSpikeGenerator.getBiome(serverLevel, player.m_146903_(), player.m_146907_()) == 
                        RedstoneSpikeGenerator.DimensionBiome.END_STONE) {
                        // A 20% chance, only when getBiome reports END_STONE for the two
                        // coordinates taken from the player. The particle's y is fixed at 64.2
                        // whatever the player's own height.
                        if (serverLevel.f_46441_.nextFloat() < 0.2f) {
                            double ox = (serverLevel.f_46441_.nextDouble() - 0.5) * 16.0;
                            double oz = (serverLevel.f_46441_.nextDouble() - 0.5) * 16.0;
                            serverLevel.m_8624_(player, ParticleTypes.f_123760_, false,
                                    player.m_20185_() + ox, 64.2, player.m_20189_() + oz,
                                    1, 0.05, 0.1, 0.05, 0.01);
                        }
                    }

                    // 1. Low drifting particles
                    if (serverLevel.f_46441_.nextFloat() < 0.25f) {
                        double ox = (serverLevel.f_46441_.nextDouble() - 0.5) * 16.0;
                        double oy = serverLevel.f_46441_.nextDouble() * 2.0;
                        double oz = (serverLevel.f_46441_.nextDouble() - 0.5) * 16.0;
                        serverLevel.m_8624_(player, ParticleTypes.f_123789_, false,
                                player.m_20185_() + ox, player.m_20186_() + oy, player.m_20189_() + oz,
                                2, 0.05, 0.1, 0.05, 0.02);
                    }

                    // 2. Particles high above the player
                    if (serverLevel.f_46441_.nextFloat() < 0.2f) {
                        double ox = (serverLevel.f_46441_.nextDouble() - 0.5) * 16.0;
                        // The height offset 5 + nextDouble * 5 places these particles between 5
                        // and 10 blocks above the player.
                        double oy = 5.0 + serverLevel.f_46441_.nextDouble() * 5.0;
                        double oz = (serverLevel.f_46441_.nextDouble() - 0.5) * 16.0;
                        serverLevel.m_8624_(player, ParticleTypes.f_123787_, false,
                                player.m_20185_() + ox, player.m_20186_() + oy, player.m_20189_() + oz,
                                1, 0.0, 0.0, 0.0, 0.01);
                    }

                    // 3. Occasional ambient sound
                    if (serverLevel.f_46441_.nextFloat() < 0.04f) {
                        // At 4% per player per pass, and two passes a second at 20 ticks a second,
                        // this averages one sound about every 12.5 seconds. It plays at the
                        // player's own height, up to 12 blocks off on x and z.
                        double ox = (serverLevel.f_46441_.nextDouble() - 0.5) * 24.0;
                        double oz = (serverLevel.f_46441_.nextDouble() - 0.5) * 24.0;
                        serverLevel.m_6263_(null, player.m_20185_() + ox, player.m_20186_(), player.m_20189_() + oz,
                                SoundEvents.f_11689_, SoundSource.AMBIENT,
                                0.8f, 0.6f);
                    }

                    // 4. Rare ambient sound
                    if (serverLevel.f_46441_.nextFloat() < 0.02f) {
                        // At 2% per pass this averages one sound about every 25 seconds per
                        // player, with the same placement as the sound above.
                        double ox = (serverLevel.f_46441_.nextDouble() - 0.5) * 24.0;
                        double oz = (serverLevel.f_46441_.nextDouble() - 0.5) * 24.0;
                        serverLevel.m_6263_(null, player.m_20185_() + ox, player.m_20186_(), player.m_20189_() + oz,
                                SoundEvents.f_12375_, SoundSource.AMBIENT,
                                0.9f, 0.6f);
                    }
                }
            }

            // Every loaded entity is scanned each tick. Only item entities holding a dimensional
            // key are passed on. A used-up key is discarded from the level's own collection, so a
            // copy of it is walked.
            List<Entity> loaded = new ArrayList<>();
            serverLevel.m_8583_().forEach(loaded::add);
            for (Entity e : loaded) {
                if (e instanceof ItemEntity itemEntity) {
                    // Both calls receive the live item entity. A key that checkItemEntity uses up
                    // is still in the copy, but only the bolt collection below reads the copy
                    // afterwards.
                    if (RedPortalTransformHandler.isDimensionalKey(itemEntity.m_32055_())) {
                        RedPortalTransformHandler.checkItemEntity(itemEntity);
                    }
                }
            }

            // Fusing Power Crystal into Charged Version in Lightning. Every bolt in the level is
            // gathered first from the copy above, wherever it struck, as the loop below adds and
            // removes entities.
            List<LightningBolt> bolts = new ArrayList<>();
            for (Entity e : loaded) if (e instanceof LightningBolt bolt) bolts.add(bolt);
            for (LightningBolt bolt : bolts) {
                AABB box = bolt.m_142469_().m_82400_(3.5);
                for (ItemEntity ie : serverLevel.m_45976_(ItemEntity.class, box)) {
                    // The whole stack converts. Example: a stack of 5 crystals becomes one new
                    // item entity of 5 charged crystals at the old item's block position plus 0.5.
                    // continue then skips the bottle test for that entity.
                    if (ie.m_6084_() && ie.m_32055_().m_150930_(ModRegistry.POWER_CRYSTAL.get())) {
                        int count = ie.m_32055_().m_41613_();
                        BlockPos pos = ie.m_142538_();
                        ie.m_146870_();
                        serverLevel.m_8767_(ParticleTypes.f_123810_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 40, 0.4, 0.4, 0.4, 0.1);
                        serverLevel.m_8767_(ParticleTypes.f_175830_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 30, 0.4, 0.4, 0.4, 0.1);
                        // The new item is placed at the block centre of the old one, not its exact
                        // position, so it can shift by up to half a block on each axis.
                        ItemEntity chargedCrystal = new ItemEntity(serverLevel, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, new ItemStack(ModRegistry.CHARGED_POWER_CRYSTAL.get(), count));
                        serverLevel.m_7967_(chargedCrystal);
                        continue;
                    }

                    // --- GLASS BOTTLES STRUCK BY LIGHTNING BECOME HYPER-ENERGETIC BOTTLES ---
                    if (ie.m_6084_() && ie.m_32055_().m_150930_(Items.f_42590_)) {
                        int count = ie.m_32055_().m_41613_();
                        BlockPos pos = ie.m_142538_();
                        ie.m_146870_();
                        serverLevel.m_8767_(ParticleTypes.f_123810_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 40, 0.4, 0.4, 0.4, 0.1);
                        serverLevel.m_8767_(ParticleTypes.f_175830_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 30, 0.4, 0.4, 0.4, 0.1);
                        serverLevel.m_8767_(ParticleTypes.f_123799_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 20, 0.4, 0.4, 0.4, 0.1);
                        
                        // Spawn Hyper-Energetic Bottles
                        ItemEntity hyperBottle = new ItemEntity(serverLevel, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, new ItemStack(ModRegistry.HYPER_ENERGETIC_BOTTLE.get(), count));
                        serverLevel.m_7967_(hyperBottle);

                        // Grant the Hyper-Energetic advancement to the nearest player
                        Player nearestPlayer = serverLevel.m_45930_(bolt, 20.0D);
                        if (nearestPlayer instanceof ServerPlayer serverPlayer) {
                            grantAdvancement(serverPlayer, ADV_HYPER);
                        }
                    }
                }
            }
        }
    }

    private static void grantAdvancement(ServerPlayer player, ResourceLocation advId) {
        // When f_8924_ is null, nothing is granted. Otherwise the advancement is looked up by id
        // through the server's m_129889_.
        if (player.f_8924_ == null) return;
        Advancement adv = player.f_8924_.m_129889_().m_136041_(advId);
        if (adv != null) {
            AdvancementProgress progress = player.m_8960_().m_135996_(adv);
            // A done advancement is skipped. For one not done, every criterion from
            // progress.m_8219_ is awarded through the player's m_8960_, one call each.
            if (!progress.m_8193_()) {
                for (String criterion : progress.m_8219_()) {
                    player.m_8960_().m_135988_(adv, criterion);
                }
            }
        }
    }

    /**
     * Scans 15 positions upward, starting at pos itself, so it covers pos through pos plus 14. The
     * first position whose block or fluid matches returns true, whatever lies between. Example: a
     * molten obsidian source 10 above the clicked block is found on the 11th step, while one 15
     * above is not found.
     */
    private static boolean isMoltenObsidianAboveDripstone(Level level, BlockPos pos) {
        BlockPos checkPos = pos;
        for (int i = 0; i < 15; i++) {
            BlockState state = level.m_8055_(checkPos);
            if (state.m_60713_(ModRegistry.MOLTEN_OBSIDIAN_BLOCK.get()) ||
                state.m_60819_().m_192917_(ModRegistry.MOLTEN_OBSIDIAN_SOURCE.get()) ||
                state.m_60819_().m_192917_(ModRegistry.MOLTEN_OBSIDIAN_FLOWING.get())) {
                return true;
            }
            checkPos = checkPos.m_7494_();
        }
        return false;
    }

    /**
     * The same 15-step upward scan as for molten obsidian, matching the energetic block or either
     * energetic fluid.
     */
    private static boolean isEnergeticLiquidAboveDripstone(Level level, BlockPos pos) {
        BlockPos checkPos = pos;
        for (int i = 0; i < 15; i++) {
            BlockState state = level.m_8055_(checkPos);
            if (state.m_60713_(ModRegistry.ENERGETIC_BLOCK.get()) ||
                state.m_60819_().m_192917_(ModRegistry.ENERGETIC_LIQUID_SOURCE.get()) ||
                state.m_60819_().m_192917_(ModRegistry.ENERGETIC_LIQUID_FLOWING.get())) {
                return true;
            }
            checkPos = checkPos.m_7494_();
        }
        return false;
    }

    /**
     * The same scan again, matching the energized plasma block or either plasma fluid. This is
     * tested only after the other two fail, so it decides the result only when neither of those
     * liquids is within reach.
     */
    private static boolean isEnergizedPlasmaAboveDripstone(Level level, BlockPos pos) {
        BlockPos checkPos = pos;
        for (int i = 0; i < 15; i++) {
            BlockState state = level.m_8055_(checkPos);
            if (state.m_60713_(ModRegistry.ENERGIZED_PLASMA_BLOCK.get()) ||
                state.m_60819_().m_192917_(ModRegistry.ENERGIZED_PLASMA_SOURCE.get()) ||
                state.m_60819_().m_192917_(ModRegistry.ENERGIZED_PLASMA_FLOWING.get())) {
                return true;
            }
            checkPos = checkPos.m_7494_();
        }
        return false;
    }

    /**
     * Protects against the infernal biome's burn. Having effect f_19607_, or a single infernal or
     * super infernal piece in any of the four slots, is enough, and a full set is not required.
     */
    private static boolean hasInfernalProtection(Player player) {
        if (player.m_21023_(MobEffects.f_19607_)) {
            return true;
        }
        EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
        for (EquipmentSlot slot : slots) {
            if (player.m_6844_(slot).m_41720_() instanceof InfernalArmorItem ||
                player.m_6844_(slot).m_41720_() instanceof SuperInfernalArmorItem) {
                return true;
            }
        }
        return false;
    }

    /**
     * The same one-piece rule for the storming biome, using jolted or super jolted pieces. No
     * effect counts here.
     */
    private static boolean hasJoltedProtection(Player player) {
        EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
        for (EquipmentSlot slot : slots) {
            if (player.m_6844_(slot).m_41720_() instanceof JoltedArmorItem ||
                player.m_6844_(slot).m_41720_() instanceof SuperJoltedArmorItem) {
                return true;
            }
        }
        return false;
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs at END phase every tick for each player when f_19853_.f_46443_ is false. It returns
        // early outside the energized dimension and for players matching m_7500_ or m_5833_. The
        // biome effects below apply only when f_19797_ is a multiple of 20, and the inner tests
        // narrow that further.
        if (event.phase == TickEvent.Phase.END && !event.player.f_19853_.f_46443_) {
            Player player = event.player;
            if (player.f_19853_.m_46472_().equals(EnergizedPortalBlock.ENERGIZED_DIMENSION_KEY)) {
                if (player.m_7500_() || player.m_5833_()) return;

                if (player.f_19797_ % 20 == 0) {
                    // Takes the biome key's path, then picks the first branch whose name it
                    // contains, in the order written below.
                    String biome = player.f_19853_.m_204166_(player.m_142538_()).m_203543_()
                            .map(key -> key.m_135782_().m_135815_()).orElse("");

                    if (biome.contains("infernal_molten_basin")) {
                        if (!hasInfernalProtection(player)) {
                            // Every 20 ticks an unprotected player is passed 4 through m_20254_
                            // and takes 3.0 from DamageSource.f_19305_, which is 3 points a
                            // second.
                            player.m_20254_(4);
                            player.m_6469_(DamageSource.f_19305_, 3.0f);
                            if (player.f_19853_ instanceof ServerLevel serverLevel) {
                                serverLevel.m_8767_(ParticleTypes.f_123756_,
                                        player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                                        8, 0.3, 0.5, 0.3, 0.05);
                                serverLevel.m_8767_(ParticleTypes.f_123744_,
                                        player.m_20185_(), player.m_20186_() + 0.5, player.m_20189_(),
                                        10, 0.4, 0.4, 0.4, 0.05);
                            }
                        }
                    } else if (biome.contains("storming_spires")) {
                        // Periodically strike lightning every 8s (160 ticks)
                        if (player.f_19853_ instanceof ServerLevel serverLevel) {
                            // Because 160 is a multiple of 20, this fires every 160 ticks. The
                            // hurt test below needs a multiple of both 20 and 60, which is every
                            // 60 ticks.
                            if (player.f_19797_ % 160 == 0) {
                                double ox = (player.m_21187_().nextDouble() - 0.5) * 20.0;
                                double oz = (player.m_21187_().nextDouble() - 0.5) * 20.0;
                                // Lands up to 10 blocks off on x and z at the player's own height,
                                // so it can strike near or on the player. No protection is checked
                                // for the bolt.
                                BlockPos strikePos = new BlockPos(player.m_20185_() + ox, player.m_20186_(), player.m_20189_() + oz);
                                LightningBolt bolt = EntityType.f_20465_.m_20615_(serverLevel);
                                if (bolt != null) {
                                    bolt.m_6027_(strikePos.m_123341_(), strikePos.m_123342_(), strikePos.m_123343_());
                                    serverLevel.m_7967_(bolt);
                                }
                            }
                        }
                        if (player.f_19797_ % 60 == 0) {
                            // Every 60 ticks an unprotected player takes 2.0 from
                            // DamageSource.f_19306_ plus effect f_19597_ at amplifier 1 for 40
                            // ticks.
                            if (!hasJoltedProtection(player)) {
                                player.m_6469_(DamageSource.f_19306_, 2.0f);
                                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 1));
                                if (player.f_19853_ instanceof ServerLevel serverLevel) {
                                    serverLevel.m_8767_(ParticleTypes.f_175830_,
                                            player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                                            15, 0.3, 0.5, 0.3, 0.1);
                                }
                            }
                        }
                    } else if (biome.contains("crystallized_crags")) {
                        // Only while m_20142_ is true. The 40-tick test inside the 20-tick gate
                        // fires every 40 ticks, and the 60-tick effects last past the next
                        // refresh, so they stay on without a gap.
                        if (player.m_20142_()) {
                            if (player.f_19797_ % 40 == 0) {
                                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 0));
                                player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 60, 0));
                            }
                        }
                    } else if (biome.contains("celestial_sanctuary")) {
                        // Serene passive regen aura
                        if (player.f_19797_ % 60 == 0) {
                            // Reapplied every 60 ticks for 80 ticks, so the 20-tick overlap keeps
                            // the effect from lapsing while the player stays in the biome.
                            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 80, 0, false, false, true));
                        }
                    }
                }
            }
        }
    }
}

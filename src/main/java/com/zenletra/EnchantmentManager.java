/*
 * Runs an altar's crafting and enchanting for the item entities lying in a box above its center
 * block. checkRequirementsAndConsume scans those items and tries a fixed order of recipes, each
 * gated by the altar type. It deducts the ingredients of the first recipe that matches and reports
 * either a crafted stack or an item entity to enchant. enchantSpecificItem then spawns that stack,
 * or adds an enchantment or a limit-break level to the target, and deducts nothing itself. The
 * helpers map base gear to upgraded items, fill enchantment pools, fuse enchantment pairs and keep
 * a CorruptedTier tag that doubles the limit-break cost.
 */
package com.zenletra;

import com.zenletra.item.WoodArmorItem;
import com.zenletra.registry.ModRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantmentManager {
  /**
   * Shared by selectSmartEnchantment, both for the tier-three ANTIDEATH roll and for the pick from
   * the pool. It is created without a seed, so the picks differ between runs.
   */
  private static final Random RANDOM = new Random();

  // Utility enchantments that are never picked for a limit break upgrade
  private static final Set<Enchantment> EXCLUDED_UTILITY_ENCHANTS = new HashSet<>();
  static {
    // Entries are compared by identity of the registered objects. The set is read only in
    // getEligibleLimitBreakEnchantment, so these six can still appear in the selection pools and
    // in the fusion pairs.
    EXCLUDED_UTILITY_ENCHANTS.add(Enchantments.f_44952_);
    EXCLUDED_UTILITY_ENCHANTS.add(Enchantments.f_44985_);
    EXCLUDED_UTILITY_ENCHANTS.add(Enchantments.f_44962_);
    EXCLUDED_UTILITY_ENCHANTS.add(Enchantments.f_44971_);
    EXCLUDED_UTILITY_ENCHANTS.add(Enchantments.f_44958_);
    EXCLUDED_UTILITY_ENCHANTS.add(Enchantments.f_44959_);
  }

  /**
   * Pairs an enchantment with the level to apply. selectSmartEnchantment fills its pools with
   * these and returns one of them.
   */
  public static class EnchantmentEntry {
    public final Enchantment enchantment;
    public final int level;

    public EnchantmentEntry(Enchantment enchantment, int level) {
      this.enchantment = enchantment;
      this.level = level;
    }
  }

  /**
   * Outcome of checkRequirementsAndConsume. A false success carries failureReason. A true success
   * carries fusionResultStack for a finished craft, targetItem for an entity prepared for
   * enchanting, or both for the reinforced wood and astral gear crafts; in that case
   * enchantSpecificItem uses the stack.
   */
  public static class RequirementResult {
    public final boolean success;
    public final ItemEntity targetItem;
    public final ItemStack fusionResultStack;
    public final String failureReason;

    public RequirementResult(boolean success, ItemEntity targetItem, ItemStack fusionResultStack, String failureReason) {
      this.success = success;
      this.targetItem = targetItem;
      this.fusionResultStack = fusionResultStack;
      this.failureReason = failureReason;
    }

    /**
     * Used for crafts. targetItem is null here except for the gear recipes, which also pass their
     * base entity.
     */
    public RequirementResult(boolean success, ItemEntity targetItem, ItemStack fusionResultStack) {
      this(success, targetItem, fusionResultStack, null);
    }

    /**
     * A prepared target with no crafted stack, returned by both enchanting paths of the check.
     */
    public RequirementResult(boolean success, ItemEntity targetItem) {
      this(success, targetItem, null, null);
    }

    /**
     * A failure that carries a message and no items.
     */
    public RequirementResult(boolean success, String failureReason) {
      this(success, null, null, failureReason);
    }
  }

  /**
   * Returns a failure with a message, or a success carrying the output. Recipes are tried top to
   * bottom and the first whose items are all present wins, so the order below decides what a mixed
   * drop yields. Each success deducts its ingredients and then returns at once, so no two recipes
   * share a call. Some sections run for every altar type, such as the molten obsidian bucket and
   * amethyst gear; the rest are gated to named types.
   */
  public static RequirementResult checkRequirementsAndConsume(ServerLevel level, BlockPos center, StructureDetector.AltarType altarType) {
    BlockPos centerAbove = center.m_7494_(); // Y + 1
    
    // enchantSpecificItem builds the same box from center.m_7494_() with the same widths, so both
    // methods see the same items. Changing one box without the other lets the second method pick a
    // different target.
    AABB box = new AABB(centerAbove).m_82377_(4.5, 3.0, 4.5);
    List<ItemEntity> itemsInBox = level.m_45976_(ItemEntity.class, box);
    // Every recipe below needs at least one item, so an empty box fails here before any scan.
    if (itemsInBox.isEmpty()) {
      return new RequirementResult(false, "No items dropped on altar center!");
    }

    // --- PRELIMINARY SCAN: shared ingredients and molten obsidian bucket crafting ---
    ItemEntity glassBottleEntity = null;
    ItemEntity energeticBottleEntity = null;
    ItemEntity diamondEntity = null;
    ItemEntity powerCrystalEntity = null;
    ItemEntity chargedPowerCrystalEntity = null;
    ItemEntity infuserEntityCheck = null;
    int totalLapisCount = 0;
    List<ItemEntity> lapisEntities = new ArrayList<>();

    // Each stack lands in the first branch it matches. For the singled-out kinds only the first
    // entity met is kept, and later ones fail the null check. All f_42534_ stacks are summed into
    // totalLapisCount and kept in lapisEntities, so a recipe can draw lapis from several piles.
    for (ItemEntity ie : itemsInBox) {
      ItemStack stack = ie.m_32055_();
      if (stack.m_150930_(Items.f_42590_) && glassBottleEntity == null) {
        glassBottleEntity = ie;
      } else if (stack.m_150930_(ModRegistry.ENERGETIC_BOTTLE.get()) && energeticBottleEntity == null) {
        energeticBottleEntity = ie;
      } else if (stack.m_150930_(Items.f_42534_)) {
        totalLapisCount += stack.m_41613_();
        lapisEntities.add(ie);
      } else if (stack.m_150930_(Items.f_42415_) && diamondEntity == null) {
        diamondEntity = ie;
      } else if (stack.m_150930_(ModRegistry.POWER_CRYSTAL.get()) && powerCrystalEntity == null) {
        powerCrystalEntity = ie;
      } else if (stack.m_150930_(ModRegistry.CHARGED_POWER_CRYSTAL.get()) && chargedPowerCrystalEntity == null) {
        chargedPowerCrystalEntity = ie;
      } else if (stack.m_150930_(ModRegistry.INFUSER_ITEM.get()) || stack.m_150930_(ModRegistry.INFUSER_BLOCK_ITEM.get())) {
        if (infuserEntityCheck == null) {
          infuserEntityCheck = ie;
        }
      }
    }

    // A second pass tracks the f_42446_ and MOLTEN_OBSIDIAN_BOTTLE items. Its recipe is checked
    // before any altar type test, so it works on every tier.
    ItemEntity emptyBucketEntityCheck = null;
    int totalMoltenObsidianBottles = 0;
    List<ItemEntity> moltenObsidianBottleEntities = new ArrayList<>();
    for (ItemEntity ie : itemsInBox) {
      ItemStack stack = ie.m_32055_();
      if (stack.m_150930_(Items.f_42446_) && emptyBucketEntityCheck == null) {
        emptyBucketEntityCheck = ie;
      } else if (stack.m_150930_(ModRegistry.MOLTEN_OBSIDIAN_BOTTLE.get())) {
        totalMoltenObsidianBottles += stack.m_41613_();
        moltenObsidianBottleEntities.add(ie);
      }
    }
    // Nine bottles are summed across piles. For example, piles of 5 and 6 give 11; deductItemCount
    // then uses up the whole first pile and takes 4 from the second, which keeps 2.
    if (emptyBucketEntityCheck != null && totalMoltenObsidianBottles >= 9) {
      deductOneItem(emptyBucketEntityCheck);
      deductItemCount(moltenObsidianBottleEntities, 9);
      
      // Nine f_42590_ are spawned straight into the level at the middle of the block above the
      // center, matching the nine bottles taken. The bucket itself goes back as fusionResultStack.
      BlockPos pos = center.m_7494_();
      ItemEntity glassBottles = new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, new ItemStack(Items.f_42590_, 9));
      level.m_7967_(glassBottles);

      // The bucket is the crafted output, and targetItem stays null.
      return new RequirementResult(true, null, new ItemStack(ModRegistry.MOLTEN_OBSIDIAN_BUCKET.get(), 1));
    }

    // Dirt tier: one f_42590_ and 16 f_42534_ give one f_42612_. This is checked before the wood,
    // glass and copper crafts below, so it wins when both are possible.
    if (altarType == StructureDetector.AltarType.DIRT_TIER_1 && glassBottleEntity != null && totalLapisCount >= 16) {
      deductOneItem(glassBottleEntity);
      deductItemCount(lapisEntities, 16);
      return new RequirementResult(true, null, new ItemStack(Items.f_42612_, 1));
    }

    // --- DIRT TIER 1 & COBBLE TIER 2: Reinforced Wood, Glass, Copper & Wood Gear Crafting ---
    if (altarType == StructureDetector.AltarType.DIRT_TIER_1 || altarType == StructureDetector.AltarType.COBBLE_TIER_2) {
      // Tiers one and two only, with a scan of their own. It keeps the first log-like block item
      // and the first wood gear piece, and sums planks, sticks and copper across piles.
      ItemEntity woodLogEntity = null;
      ItemEntity woodGearEntity = null;
      int totalPlanks = 0;
      int totalSticks = 0;
      int totalCopper = 0;
      List<ItemEntity> plankEntities = new ArrayList<>();
      List<ItemEntity> stickEntities = new ArrayList<>();
      List<ItemEntity> copperEntities = new ArrayList<>();

      for (ItemEntity ie : itemsInBox) {
        ItemStack stack = ie.m_32055_();
        // A log is a block item whose block's default state passes m_204336_ with
        // BlockTags.f_13106_. This branch is first in the chain, so the first log is not counted
        // as a plank.
        if (stack.m_41720_() instanceof BlockItem bi && bi.m_40614_().m_49966_().m_204336_(BlockTags.f_13106_) && woodLogEntity == null) {
          woodLogEntity = ie;
        } else if (stack.m_150930_(Items.f_42647_) || stack.m_41720_().m_5524_().contains("plank")) {
          totalPlanks += stack.m_41613_();
          plankEntities.add(ie);
        } else if (stack.m_150930_(Items.f_42398_)) {
          totalSticks += stack.m_41613_();
          stickEntities.add(ie);
        } else if (stack.m_150930_(Items.f_151052_)) {
          totalCopper += stack.m_41613_();
          copperEntities.add(ie);
        } else if (stack.m_41720_() instanceof WoodArmorItem || (stack.m_41720_() instanceof TieredItem ti && ti.m_43314_() == Tiers.WOOD)) {
          if (woodGearEntity == null) woodGearEntity = ie;
        }
      }

      // Needs both a log and a wood gear piece. If getReinforcedWoodResult gives null, nothing is
      // used and the search goes on to the glass craft. That happens, for instance, for a piece
      // whose registry path lacks wood_ or an armor slot word.
      if (woodLogEntity != null && woodGearEntity != null) {
        // Reinforced Wood gear crafting
        ItemStack woodStack = woodGearEntity.m_32055_();
        ItemStack result = getReinforcedWoodResult(woodStack);
        if (result != null) {
          // Get registry names of block and block name
          ItemStack logStack = woodLogEntity.m_32055_();
          // The log's registry id and its m_41786_ text go onto the result under WoodBlock and
          // PlankName. The name gains a Reinforced prefix unless it already holds that word in any
          // case, so Oak Log becomes Reinforced Oak Log.
          ResourceLocation logRes = Registry.f_122827_.m_7981_(logStack.m_41720_());
          String logBlockId = logRes.toString();
          String logName = logStack.m_41786_().getString();
          if (!logName.toLowerCase().contains("reinforced")) {
            logName = "Reinforced " + logName;
          }

          // These keys are written after the base gear's tag was passed to the result, so they
          // take the place of any keys of the same name it carried.
          result.m_41784_().m_128359_("WoodBlock", logBlockId);
          result.m_41784_().m_128359_("PlankName", logName);

          // The gear entity is also returned as targetItem, but enchantSpecificItem handles
          // fusionResultStack first, so the crafted stack is what appears.
          deductOneItem(woodLogEntity);
          deductOneItem(woodGearEntity);
          return new RequirementResult(true, woodGearEntity, result);
        }
      }

      // Glass armor crafting
      int totalGlass = 0;
      List<ItemEntity> glassEntities = new ArrayList<>();
      // Glass counts f_41904_ and f_42027_ stacks together toward one total.
      for (ItemEntity ie : itemsInBox) {
        if (ie.m_32055_().m_150930_(Items.f_41904_) || ie.m_32055_().m_150930_(Items.f_42027_)) {
          totalGlass += ie.m_32055_().m_41613_();
          glassEntities.add(ie);
        }
      }
      if (totalGlass > 0) {
        ItemStack result = null;
        int glassNeeded = 0;
        // The largest piece the total allows is made. For example, 6 glass gives the helmet for 5
        // and leaves 1. Below 4 nothing is made, and the copper craft is tried next.
        if (totalGlass >= 8) {
          result = new ItemStack(ModRegistry.GLASS_CHESTPLATE.get());
          glassNeeded = 8;
        } else if (totalGlass >= 7) {
          result = new ItemStack(ModRegistry.GLASS_LEGGINGS.get());
          glassNeeded = 7;
        } else if (totalGlass >= 5) {
          result = new ItemStack(ModRegistry.GLASS_HELMET.get());
          glassNeeded = 5;
        } else if (totalGlass >= 4) {
          result = new ItemStack(ModRegistry.GLASS_BOOTS.get());
          glassNeeded = 4;
        }

        if (result != null) {
          // Glass leaves the piles in list order until the needed amount is met.
          deductItemCount(glassEntities, glassNeeded);
          return new RequirementResult(true, null, result);
        }
      }

      // Copper gear crafting
      if (totalCopper > 0) {
        ItemStack result = null;
        int copperNeeded = 0;
        int sticksNeeded = 0;

        // Armor is tried before tools, so 4 or more copper always makes armor whatever sticks are
        // present. Tools come only from 1 to 3 copper: one stick makes the sword, three the axe and
        // two the pickaxe.
        if (totalCopper >= 8) {
          result = new ItemStack(ModRegistry.COPPER_CHESTPLATE.get());
          copperNeeded = 8;
        } else if (totalCopper >= 7) {
          result = new ItemStack(ModRegistry.COPPER_LEGGINGS.get());
          copperNeeded = 7;
        } else if (totalCopper >= 5) {
          result = new ItemStack(ModRegistry.COPPER_HELMET.get());
          copperNeeded = 5;
        } else if (totalCopper >= 4) {
          result = new ItemStack(ModRegistry.COPPER_BOOTS.get());
          copperNeeded = 4;
        } else if (totalCopper >= 2 && totalSticks == 1) {
          result = new ItemStack(ModRegistry.COPPER_SWORD.get());
          copperNeeded = 2;
          sticksNeeded = 1;
        } else if (totalCopper >= 3 && totalSticks >= 3) {
          result = new ItemStack(ModRegistry.COPPER_AXE.get());
          copperNeeded = 3;
          sticksNeeded = 3;
        } else if (totalCopper >= 3 && totalSticks >= 2) {
          result = new ItemStack(ModRegistry.COPPER_PICKAXE.get());
          copperNeeded = 3;
          sticksNeeded = 2;
        } else if (totalCopper >= 1 && totalSticks >= 2) {
          result = new ItemStack(ModRegistry.COPPER_SHOVEL.get());
          copperNeeded = 1;
          sticksNeeded = 2;
        }

        if (result != null) {
          // Copper and sticks come from the lists built by this section's scan, pile by pile.
          deductItemCount(copperEntities, copperNeeded);
          if (sticksNeeded > 0) {
            deductItemCount(stickEntities, sticksNeeded);
          }
          return new RequirementResult(true, null, result);
        }
      }

      // Wood gear crafting
      if (totalPlanks > 0) {
        ItemStack result = null;
        int planksNeeded = 0;
        int sticksNeeded = 0;

        // Wood armor uses the same thresholds as glass and copper. sticksNeeded stays 0 here, so
        // no sticks are taken.
        if (totalPlanks >= 8) {
          result = new ItemStack(ModRegistry.WOOD_CHESTPLATE.get());
          planksNeeded = 8;
        } else if (totalPlanks >= 7) {
          result = new ItemStack(ModRegistry.WOOD_LEGGINGS.get());
          planksNeeded = 7;
        } else if (totalPlanks >= 5) {
          result = new ItemStack(ModRegistry.WOOD_HELMET.get());
          planksNeeded = 5;
        } else if (totalPlanks >= 4) {
          result = new ItemStack(ModRegistry.WOOD_BOOTS.get());
          planksNeeded = 4;
        }

        if (result != null) {
          // Extract specific wood block ID and custom name
          if (!plankEntities.isEmpty()) {
            // The tag data comes from the first plank pile only, even when planks of several kinds
            // are mixed.
            ItemStack samplePlank = plankEntities.get(0).m_32055_();
            ResourceLocation plankRes = Registry.f_122827_.m_7981_(samplePlank.m_41720_());
            String woodBlockId = plankRes.toString();
            // Drops any plank or planks, in any case, together with the spaces before it. Then
            // adds Wood unless the name already holds that word. Oak Planks becomes Oak Wood, and
            // Birch Wood Planks becomes Birch Wood.
            String woodName = samplePlank.m_41786_().getString().replaceAll("(?i)\\s*planks?", "").trim();
            if (!woodName.toLowerCase().contains("wood")) {
              woodName = woodName + " Wood";
            }

            result.m_41784_().m_128359_("WoodBlock", woodBlockId);
            result.m_41784_().m_128359_("PlankName", woodName);
          }
          // Planks are taken from all piles in list order, not only from the sampled one.
          deductItemCount(plankEntities, planksNeeded);
          if (sticksNeeded > 0) {
            deductItemCount(stickEntities, sticksNeeded);
          }
          return new RequirementResult(true, null, result);
        }
      }
    }

    // --- COBBLE TIER 2: XP Bottle Crafting ---
    if (altarType == StructureDetector.AltarType.COBBLE_TIER_2 && energeticBottleEntity != null && totalLapisCount >= 20) {
      // Tier two: one ENERGETIC_BOTTLE and 20 f_42534_ give three f_42612_. This is checked after
      // the tier one and two gear crafts, so a drop that also holds enough glass, copper or planks
      // makes gear instead.
      deductOneItem(energeticBottleEntity);
      deductItemCount(lapisEntities, 20);
      return new RequirementResult(true, null, new ItemStack(Items.f_42612_, 3));
    }

    // --- COBBLE TIER 2: Emerald & Stick Crafting ---
    if (altarType == StructureDetector.AltarType.COBBLE_TIER_2) {
      // Tier two only, with a fresh scan of f_42616_ and stick piles. Every deduction above is
      // followed by a return, so nothing has been taken from the drop when this point is reached.
      ItemEntity stickEntity = null;
      ItemEntity emeraldEntity = null;

      int totalEmeralds = 0;
      int totalSticks = 0;
      List<ItemEntity> emeraldEntities = new ArrayList<>();
      List<ItemEntity> stickEntities = new ArrayList<>();

      for (ItemEntity ie : itemsInBox) {
        ItemStack stack = ie.m_32055_();
        if (stack.m_150930_(Items.f_42616_)) {
          totalEmeralds += stack.m_41613_();
          emeraldEntities.add(ie);
        } else if (stack.m_150930_(Items.f_42398_)) {
          totalSticks += stack.m_41613_();
          stickEntities.add(ie);
        }
      }

      if (totalEmeralds > 0) {
        ItemStack result = null;
        int emeraldsNeeded = 0;
        int sticksNeeded = 0;

        // Tools are tried before armor, so with one stick present even 8 emeralds make the sword.
        if (totalEmeralds >= 2 && totalSticks == 1) {
          // Emerald Sword
          result = new ItemStack(ModRegistry.EMERALD_SWORD.get());
          // The sword and the pickaxe get an enchantment at level 1 through m_41663_ as they are
          // made. The shovel and the armor get none.
          result.m_41663_(Enchantments.f_44982_, 1); // Innate enchantment
          emeraldsNeeded = 2;
          sticksNeeded = 1;
        } else if (totalEmeralds >= 3 && totalSticks >= 2) {
          // Emerald Pickaxe
          result = new ItemStack(ModRegistry.EMERALD_PICKAXE.get());
          result.m_41663_(Enchantments.f_44987_, 1); // Innate enchantment
          emeraldsNeeded = 3;
          sticksNeeded = 2;
        } else if (totalEmeralds >= 1 && totalSticks >= 2) {
          // Emerald Shovel
          result = new ItemStack(ModRegistry.EMERALD_SHOVEL.get());
          // The shovel is reached only with 1 or 2 emeralds and two or more sticks. With 3 or more
          // emeralds and two sticks, the pickaxe branch takes 3 and 2 first.
          emeraldsNeeded = 1;
          sticksNeeded = 2;
        } else if (totalEmeralds >= 8) {
          // Emerald Chestplate
          result = new ItemStack(ModRegistry.EMERALD_CHESTPLATE.get());
          // Armor is reached only when the drop has no sticks. One stick with 2 or more emeralds
          // makes the sword, and two or more sticks make the pickaxe or the shovel.
          emeraldsNeeded = 8;
          sticksNeeded = 0;
        } else if (totalEmeralds >= 7) {
          // Emerald Leggings
          result = new ItemStack(ModRegistry.EMERALD_LEGGINGS.get());
          emeraldsNeeded = 7;
          sticksNeeded = 0;
        } else if (totalEmeralds >= 5) {
          // Emerald Helmet
          result = new ItemStack(ModRegistry.EMERALD_HELMET.get());
          emeraldsNeeded = 5;
          sticksNeeded = 0;
        } else if (totalEmeralds >= 4) {
          // Emerald Boots
          result = new ItemStack(ModRegistry.EMERALD_BOOTS.get());
          emeraldsNeeded = 4;
          sticksNeeded = 0;
        }

        if (result != null) {
          // Emeralds and sticks come from this section's own lists, pile by pile.
          deductItemCount(emeraldEntities, emeraldsNeeded);
          if (sticksNeeded > 0) {
            deductItemCount(stickEntities, sticksNeeded);
          }
          return new RequirementResult(true, null, result);
        }
      }
    }

    // --- GOLD TIER 3: XP Bottle & Power Crystal Crafting ---
    if (altarType == StructureDetector.AltarType.GOLD_TIER_3 && energeticBottleEntity != null && totalLapisCount >= 64 && diamondEntity != null) {
      // Gold tier: an ENERGETIC_BOTTLE, 64 f_42534_ and one f_42415_ give ten f_42612_.
      deductOneItem(energeticBottleEntity);
      deductItemCount(lapisEntities, 64);
      deductOneItem(diamondEntity);
      return new RequirementResult(true, null, new ItemStack(Items.f_42612_, 10));
    }

    // The same bottle and f_42415_ with fewer than 64 f_42534_ make a POWER_CRYSTAL instead. For
    // example, with 40 f_42534_ the crystal is made and all 40 stay in place.
    if (altarType == StructureDetector.AltarType.GOLD_TIER_3 && diamondEntity != null && energeticBottleEntity != null) {
      deductOneItem(diamondEntity);
      deductOneItem(energeticBottleEntity);
      return new RequirementResult(true, null, new ItemStack(ModRegistry.POWER_CRYSTAL.get(), 1));
    }

    // --- Amethyst Gear Crafting (any altar tier) ---
    int totalAmethyst = 0;
    // Runs for any altar type that gets this far, with its own scan of f_151049_ and stick piles.
    int totalSticks = 0;
    List<ItemEntity> amethystEntities = new ArrayList<>();
    List<ItemEntity> stickEntities = new ArrayList<>();

    for (ItemEntity ie : itemsInBox) {
      ItemStack stack = ie.m_32055_();
      if (stack.m_150930_(Items.f_151049_)) {
        totalAmethyst += stack.m_41613_();
        amethystEntities.add(ie);
      } else if (stack.m_150930_(Items.f_42398_)) {
        totalSticks += stack.m_41613_();
        stickEntities.add(ie);
      }
    }

    if (totalAmethyst > 0) {
      ItemStack result = null;
      int amethystNeeded = 0;
      int sticksNeeded = 0;

      // Armor needs no stick at all in the drop, so one stray stick turns 8 amethyst into the
      // sword below.
      if (totalAmethyst >= 8 && totalSticks == 0) {
        result = new ItemStack(ModRegistry.AMETHYST_CHESTPLATE.get());
        amethystNeeded = 8;
      } else if (totalAmethyst >= 7 && totalSticks == 0) {
        result = new ItemStack(ModRegistry.AMETHYST_LEGGINGS.get());
        amethystNeeded = 7;
      } else if (totalAmethyst >= 5 && totalSticks == 0) {
        result = new ItemStack(ModRegistry.AMETHYST_HELMET.get());
        amethystNeeded = 5;
      } else if (totalAmethyst >= 4 && totalSticks == 0) {
        result = new ItemStack(ModRegistry.AMETHYST_BOOTS.get());
        amethystNeeded = 4;
      } else if (totalAmethyst >= 2 && totalSticks == 1) {
        // The sword wants exactly one stick and at least 2 amethyst. For example, 8 amethyst and 1
        // stick make the sword from 2.
        result = new ItemStack(ModRegistry.AMETHYST_SWORD.get());
        amethystNeeded = 2;
        sticksNeeded = 1;
      } else if (totalAmethyst >= 3 && totalSticks >= 2) {
        result = new ItemStack(ModRegistry.AMETHYST_PICKAXE.get());
        amethystNeeded = 3;
        sticksNeeded = 2;
      } else if (totalAmethyst == 1 && totalSticks >= 2) {
        // The shovel wants exactly one amethyst, so 2 amethyst with two sticks skip it and reach
        // the hoe.
        result = new ItemStack(ModRegistry.AMETHYST_SHOVEL.get());
        amethystNeeded = 1;
        sticksNeeded = 2;
      } else if (totalAmethyst >= 2 && totalSticks >= 2) {
        // The hoe catches exactly 2 amethyst with two or more sticks, because 3 or more take the
        // pickaxe first.
        result = new ItemStack(ModRegistry.AMETHYST_HOE.get());
        amethystNeeded = 2;
        sticksNeeded = 2;
      }

      if (result != null) {
        // Amethyst and sticks are taken pile by pile from this section's lists.
        deductItemCount(amethystEntities, amethystNeeded);
        if (sticksNeeded > 0) {
          deductItemCount(stickEntities, sticksNeeded);
        }
        return new RequirementResult(true, null, result);
      }
    }

    // --- NETHERITE TIER 4: XP Bottle Crafting ---
    if (altarType == StructureDetector.AltarType.NETHERITE_TIER_4 && powerCrystalEntity != null && glassBottleEntity != null && totalLapisCount >= 64) {
      // Netherite tier: a POWER_CRYSTAL, an f_42590_ and 64 f_42534_ give fifteen f_42612_. This
      // is checked before the charged crystal below, so the crystal is spent here when all three
      // are present.
      deductOneItem(powerCrystalEntity);
      deductOneItem(glassBottleEntity);
      deductItemCount(lapisEntities, 64);
      return new RequirementResult(true, null, new ItemStack(Items.f_42612_, 15));
    }

    // --- NETHERITE TIER 4 & INFUSION TIER 5: Charged Power Crystal Crafting ---
    if (altarType == StructureDetector.AltarType.NETHERITE_TIER_4 || altarType == StructureDetector.AltarType.INFUSION_TIER_5) {
      // Tiers four and five: a POWER_CRYSTAL and an ENERGETIC_BOTTLE make a CHARGED_POWER_CRYSTAL.
      // On tier five this comes before the infuser check, so it needs no infuser.
      if (powerCrystalEntity != null && energeticBottleEntity != null) {
        deductOneItem(powerCrystalEntity);
        deductOneItem(energeticBottleEntity);
        return new RequirementResult(true, null, new ItemStack(ModRegistry.CHARGED_POWER_CRYSTAL.get(), 1));
      }
    }

    // --- INFUSION TIER 5: XP Bottle & Infusion Crafting ---
    if (altarType == StructureDetector.AltarType.INFUSION_TIER_5 && chargedPowerCrystalEntity != null && glassBottleEntity != null && totalLapisCount >= 64 && infuserEntityCheck != null) {
      // Tier five: a CHARGED_POWER_CRYSTAL, an f_42590_, 64 f_42534_ and an infuser give 45
      // f_42612_. The infuser comes from the preliminary scan and is taken as well.
      deductOneItem(chargedPowerCrystalEntity);
      deductOneItem(glassBottleEntity);
      deductItemCount(lapisEntities, 64);
      deductOneItem(infuserEntityCheck);
      return new RequirementResult(true, null, new ItemStack(Items.f_42612_, 45));
    }

    if (altarType == StructureDetector.AltarType.INFUSION_TIER_5) {
      // Tier five only. Every path in this block returns, so tier five never reaches the
      // limit-break or normal enchanting sections.
      ItemEntity infuserEntity = null;
      ItemEntity ironEntity = null;
      ItemEntity goldEntity = null;
      ItemEntity blazeEntity = null;
      ItemEntity snowballEntity = null;
      ItemEntity enderPearlEntity = null;
      ItemEntity glowstoneEntity = null;
      ItemEntity glassBlockEntity = null;
      ItemEntity goldenAppleEntity = null;
      ItemEntity fireworkEntity = null;
      ItemEntity netherStarEntity = null;

      ItemEntity superCryoideIngotEntity = null;
      ItemEntity superInfernalIngotEntity = null;
      ItemEntity superJoltedIngotEntity = null;
      ItemEntity skyIngotEntity = null;
      ItemEntity superSkyIngotEntity = null;
      ItemEntity voidIngotEntity = null;
      ItemEntity superVoidIngotEntity = null;
      ItemEntity solarIngotEntity = null;
      ItemEntity superSolarIngotEntity = null;
      ItemEntity cloudIngotEntity = null;
      ItemEntity superCloudIngotEntity = null;

      ItemEntity infernalIngotEntity = null;
      ItemEntity cryoideIngotEntity = null;
      ItemEntity joltedIngotEntity = null;

      ItemEntity obsidianEntity = null;
      ItemEntity emptyBucketEntity = null;
      ItemEntity moltenObsidianBucketEntity = null;
      ItemEntity moltenObsidianBottleEntity = null;
      ItemEntity astralIngotShardEntity = null;
      ItemEntity astralIngotEntity = null;
      ItemEntity hyperEnergeticBottleEntity = null;
      ItemEntity amethystShardEntity = null;
      ItemEntity netheriteEquipEntity = null;
      ItemEntity activationTriggerEntity = null;

      // Box order decides which entity of each kind is used, and each stack is claimed by the
      // first branch it matches.
      for (ItemEntity ie : itemsInBox) {
        ItemStack stack = ie.m_32055_();
        if (stack.m_150930_(ModRegistry.INFUSER_ITEM.get()) || stack.m_150930_(ModRegistry.INFUSER_BLOCK_ITEM.get())) {
          if (infuserEntity == null) {
            infuserEntity = ie;
          }
        } else if (stack.m_150930_(ModRegistry.ACTIVATION_TRIGGER.get()) && activationTriggerEntity == null) {
          activationTriggerEntity = ie;
        } else if (stack.m_150930_(Items.f_42416_) && ironEntity == null) {
          ironEntity = ie;
        } else if (stack.m_150930_(Items.f_42417_) && goldEntity == null) {
          goldEntity = ie;
        } else if (stack.m_150930_(Items.f_42436_) && goldenAppleEntity == null) {
          goldenAppleEntity = ie;
        } else if (stack.m_150930_(Items.f_42593_) && blazeEntity == null) {
          blazeEntity = ie;
        } else if (stack.m_150930_(Items.f_42452_) && snowballEntity == null) {
          snowballEntity = ie;
        } else if (stack.m_150930_(Items.f_42584_) && enderPearlEntity == null) {
          enderPearlEntity = ie;
        } else if (stack.m_150930_(Items.f_42525_) && glowstoneEntity == null) {
          glowstoneEntity = ie;
        } else if (stack.m_150930_(Items.f_41904_) && glassBlockEntity == null) {
          glassBlockEntity = ie;
        } else if (stack.m_150930_(Items.f_41999_) && obsidianEntity == null) {
          obsidianEntity = ie;
        } else if (stack.m_150930_(Items.f_42446_) && emptyBucketEntity == null) {
          emptyBucketEntity = ie;
        } else if (stack.m_150930_(ModRegistry.MOLTEN_OBSIDIAN_BUCKET.get()) && moltenObsidianBucketEntity == null) {
          moltenObsidianBucketEntity = ie;
        } else if (stack.m_150930_(ModRegistry.MOLTEN_OBSIDIAN_BOTTLE.get()) && moltenObsidianBottleEntity == null) {
          moltenObsidianBottleEntity = ie;
        } else if (stack.m_150930_(ModRegistry.ASTRAL_INGOT_SHARD.get()) && stack.m_41613_() >= 8 && astralIngotShardEntity == null) {
          // An ASTRAL_INGOT_SHARD pile is tracked only when it alone holds at least 8. Smaller
          // piles are not summed and match no branch.
          astralIngotShardEntity = ie;
        } else if (stack.m_150930_(ModRegistry.ASTRAL_INGOT.get()) && astralIngotEntity == null) {
          astralIngotEntity = ie;
        } else if (stack.m_150930_(ModRegistry.HYPER_ENERGETIC_BOTTLE.get()) && hyperEnergeticBottleEntity == null) {
          hyperEnergeticBottleEntity = ie;
        } else if (stack.m_150930_(Items.f_42688_) && fireworkEntity == null) {
          fireworkEntity = ie;
        } else if (stack.m_150930_(Items.f_151049_) && amethystShardEntity == null) {
          amethystShardEntity = ie;
        } else if (stack.m_150930_(ModRegistry.INFERNAL_INGOT.get()) && infernalIngotEntity == null) {
          infernalIngotEntity = ie;
        } else if (stack.m_150930_(ModRegistry.CRYOIDE_INGOT.get()) && cryoideIngotEntity == null) {
          cryoideIngotEntity = ie;
        } else if (stack.m_150930_(ModRegistry.JOLTED_INGOT.get()) && joltedIngotEntity == null) {
          joltedIngotEntity = ie;
        } else if (stack.m_150930_(ModRegistry.SUPER_CRYOIDE_INGOT.get()) && superCryoideIngotEntity == null) {
          superCryoideIngotEntity = ie;
        } else if (stack.m_150930_(ModRegistry.SUPER_INFERNAL_INGOT.get()) && superInfernalIngotEntity == null) {
          superInfernalIngotEntity = ie;
        } else if (stack.m_150930_(ModRegistry.SUPER_JOLTED_INGOT.get()) && superJoltedIngotEntity == null) {
          superJoltedIngotEntity = ie;
        } else if (stack.m_150930_(ModRegistry.SKY_INGOT.get()) && skyIngotEntity == null) {
          skyIngotEntity = ie;
        } else if (stack.m_150930_(ModRegistry.SUPER_SKY_INGOT.get()) && superSkyIngotEntity == null) {
          superSkyIngotEntity = ie;
        } else if (stack.m_150930_(ModRegistry.VOID_INGOT.get()) && voidIngotEntity == null) {
          voidIngotEntity = ie;
        } else if (stack.m_150930_(ModRegistry.SUPER_VOID_INGOT.get()) && superVoidIngotEntity == null) {
          superVoidIngotEntity = ie;
        } else if (stack.m_150930_(ModRegistry.SOLAR_INGOT.get()) && solarIngotEntity == null) {
          solarIngotEntity = ie;
        } else if (stack.m_150930_(ModRegistry.SUPER_SOLAR_INGOT.get()) && superSolarIngotEntity == null) {
          superSolarIngotEntity = ie;
        } else if (stack.m_150930_(ModRegistry.CLOUD_INGOT.get()) && cloudIngotEntity == null) {
          cloudIngotEntity = ie;
        } else if (stack.m_150930_(ModRegistry.SUPER_CLOUD_INGOT.get()) && superCloudIngotEntity == null) {
          superCloudIngotEntity = ie;
        } else if (isNetheriteEquipment(stack) && netheriteEquipEntity == null) {
          netheriteEquipEntity = ie;
        }
      }

      // Every tier five recipe after this needs an infuser, and each success takes one.
      if (infuserEntity == null) {
        return new RequirementResult(false, "Missing Infuser item/block on altar!");
      }

      // The first complete set wins. For example, with SUPER_SKY_INGOT, SUPER_VOID_INGOT,
      // f_42436_, SUPER_SOLAR_INGOT, f_42590_ and POWER_CRYSTAL all present, SUPER_COSMIC_FEAST is
      // made and GALAXY_DRINK waits for another drop.
      if (goldenAppleEntity != null && superSkyIngotEntity != null && superVoidIngotEntity != null && superSolarIngotEntity != null) {
        deductOneItem(infuserEntity);
        deductOneItem(goldenAppleEntity);
        deductOneItem(superSkyIngotEntity);
        deductOneItem(superVoidIngotEntity);
        deductOneItem(superSolarIngotEntity);
        return new RequirementResult(true, null, new ItemStack(ModRegistry.SUPER_COSMIC_FEAST.get(), 1));
      }

      if (glassBottleEntity != null && superSkyIngotEntity != null && superVoidIngotEntity != null && powerCrystalEntity != null) {
        deductOneItem(infuserEntity);
        deductOneItem(glassBottleEntity);
        deductOneItem(superSkyIngotEntity);
        deductOneItem(superVoidIngotEntity);
        deductOneItem(powerCrystalEntity);
        return new RequirementResult(true, null, new ItemStack(ModRegistry.GALAXY_DRINK.get(), 1));
      }

      // Either bottle kind serves, and when both are present the ENERGETIC_BOTTLE is the one used.
      if (obsidianEntity != null && emptyBucketEntity != null && (energeticBottleEntity != null || hyperEnergeticBottleEntity != null) && chargedPowerCrystalEntity != null) {
        deductOneItem(infuserEntity);
        deductOneItem(obsidianEntity);
        deductOneItem(emptyBucketEntity);
        if (energeticBottleEntity != null) {
          deductOneItem(energeticBottleEntity);
        } else if (hyperEnergeticBottleEntity != null) {
          deductOneItem(hyperEnergeticBottleEntity);
        }
        deductOneItem(chargedPowerCrystalEntity);
        return new RequirementResult(true, null, new ItemStack(ModRegistry.MOLTEN_OBSIDIAN_BUCKET.get(), 1));
      }

      // The molten bottle pile must hold 2 by itself. Two bottles and eight shards are taken from
      // those single piles, and a pile left empty by m_41619_ goes to m_146870_. A 10-shard pile,
      // for example, keeps 2.
      if (astralIngotShardEntity != null && moltenObsidianBottleEntity != null && moltenObsidianBottleEntity.m_32055_().m_41613_() >= 2 && chargedPowerCrystalEntity != null) {
        deductOneItem(infuserEntity);
        deductOneItem(chargedPowerCrystalEntity);
        moltenObsidianBottleEntity.m_32055_().m_41774_(2);
        if (moltenObsidianBottleEntity.m_32055_().m_41619_()) {
          moltenObsidianBottleEntity.m_146870_();
        }
        astralIngotShardEntity.m_32055_().m_41774_(8);
        if (astralIngotShardEntity.m_32055_().m_41619_()) {
          astralIngotShardEntity.m_146870_();
        }
        return new RequirementResult(true, null, new ItemStack(ModRegistry.ASTRAL_INGOT.get(), 1));
      }

      // Every item in the box is offered to getAstralGearResult in box order. The first item whose
      // registry path holds a gear word is consumed with the ASTRAL_INGOT and the
      // HYPER_ENERGETIC_BOTTLE. The path test covers any item, so the base need not be netherite
      // gear.
      if (astralIngotEntity != null && hyperEnergeticBottleEntity != null) {
        for (ItemEntity ie : itemsInBox) {
          ItemStack eq = ie.m_32055_();
          ItemStack resultStack = getAstralGearResult(eq);
          if (resultStack != null) {
            deductOneItem(infuserEntity);
            deductOneItem(astralIngotEntity);
            deductOneItem(hyperEnergeticBottleEntity);
            deductOneItem(ie);
            return new RequirementResult(true, ie, resultStack);
          }
        }
      }

      // CHARGED_ASTRAL_INGOT is not tracked by the earlier scan, so it is looked up here.
      ItemEntity chargedAstralIngotEntity = null;
      for (ItemEntity ie : itemsInBox) {
        ItemStack stack = ie.m_32055_();
        if (stack.m_150930_(ModRegistry.CHARGED_ASTRAL_INGOT.get()) && chargedAstralIngotEntity == null) {
          chargedAstralIngotEntity = ie;
        }
      }

      // Uses the same ASTRAL_INGOT and HYPER_ENERGETIC_BOTTLE as the astral gear craft, so it is
      // reached only when no item in the box matched getAstralGearResult. The SUPER_JOLTED_INGOT
      // pile must hold 5 by itself.
      if (astralIngotEntity != null && hyperEnergeticBottleEntity != null && superJoltedIngotEntity != null && superJoltedIngotEntity.m_32055_().m_41613_() >= 5) {
        deductOneItem(infuserEntity);
        deductOneItem(astralIngotEntity);
        deductOneItem(hyperEnergeticBottleEntity);
        superJoltedIngotEntity.m_32055_().m_41774_(5);
        if (superJoltedIngotEntity.m_32055_().m_41619_()) {
          superJoltedIngotEntity.m_146870_();
        }
        return new RequirementResult(true, null, new ItemStack(ModRegistry.CHARGED_ASTRAL_INGOT.get(), 1));
      }

      // Only items that getChargedAstralGearResult accepts qualify. That excludes any path already
      // holding charged_, so charged gear is not charged again.
      if (chargedAstralIngotEntity != null) {
        for (ItemEntity ie : itemsInBox) {
          ItemStack eq = ie.m_32055_();
          ItemStack resultStack = getChargedAstralGearResult(eq);
          if (resultStack != null) {
            deductOneItem(infuserEntity);
            deductOneItem(chargedAstralIngotEntity);
            deductOneItem(ie);
            return new RequirementResult(true, ie, resultStack);
          }
        }
      }

      // Checked before the super ingot crafts that also want a POWER_CRYSTAL. With f_42590_,
      // SUPER_JOLTED_INGOT and SUPER_SKY_INGOT present, the crystal goes here.
      if (glassBottleEntity != null && powerCrystalEntity != null && superJoltedIngotEntity != null && superSkyIngotEntity != null) {
        deductOneItem(infuserEntity);
        deductOneItem(glassBottleEntity);
        deductOneItem(powerCrystalEntity);
        deductOneItem(superJoltedIngotEntity);
        deductOneItem(superSkyIngotEntity);
        return new RequirementResult(true, null, new ItemStack(ModRegistry.SUPER_COSMIC_ELIXIR.get(), 1));
      }

      // Each super ingot takes f_42416_, f_42417_, its plain ingot and a POWER_CRYSTAL. When two
      // plain ingots are present, the one checked first, here sky, gets the crystal.
      if (ironEntity != null && goldEntity != null && skyIngotEntity != null && powerCrystalEntity != null) {
        deductOneItem(infuserEntity);
        deductOneItem(ironEntity);
        deductOneItem(goldEntity);
        deductOneItem(skyIngotEntity);
        deductOneItem(powerCrystalEntity);
        return new RequirementResult(true, null, new ItemStack(ModRegistry.SUPER_SKY_INGOT.get(), 1));
      }

      if (ironEntity != null && goldEntity != null && voidIngotEntity != null && powerCrystalEntity != null) {
        deductOneItem(infuserEntity);
        deductOneItem(ironEntity);
        deductOneItem(goldEntity);
        deductOneItem(voidIngotEntity);
        deductOneItem(powerCrystalEntity);
        return new RequirementResult(true, null, new ItemStack(ModRegistry.SUPER_VOID_INGOT.get(), 1));
      }

      if (ironEntity != null && goldEntity != null && solarIngotEntity != null && powerCrystalEntity != null) {
        deductOneItem(infuserEntity);
        deductOneItem(ironEntity);
        deductOneItem(goldEntity);
        deductOneItem(solarIngotEntity);
        deductOneItem(powerCrystalEntity);
        return new RequirementResult(true, null, new ItemStack(ModRegistry.SUPER_SOLAR_INGOT.get(), 1));
      }

      // SUPER_CLOUD_INGOT needs both crystal kinds, plus a CLOUD_INGOT and a SUPER_SKY_INGOT.
      if (cloudIngotEntity != null && superSkyIngotEntity != null && powerCrystalEntity != null && chargedPowerCrystalEntity != null) {
        deductOneItem(infuserEntity);
        deductOneItem(cloudIngotEntity);
        deductOneItem(superSkyIngotEntity);
        deductOneItem(powerCrystalEntity);
        deductOneItem(chargedPowerCrystalEntity);
        return new RequirementResult(true, null, new ItemStack(ModRegistry.SUPER_CLOUD_INGOT.get(), 1));
      }

      // The plain ingot crafts pair f_42416_ with one other item. This one sits above the gear
      // upgrades, so a drop with f_42416_, f_42584_, a VOID_INGOT and netherite gear makes a new
      // VOID_INGOT rather than void gear.
      if (ironEntity != null && enderPearlEntity != null) {
        deductOneItem(infuserEntity);
        deductOneItem(ironEntity);
        deductOneItem(enderPearlEntity);
        return new RequirementResult(true, null, new ItemStack(ModRegistry.VOID_INGOT.get(), 1));
      }

      if (ironEntity != null && glowstoneEntity != null) {
        deductOneItem(infuserEntity);
        deductOneItem(ironEntity);
        deductOneItem(glowstoneEntity);
        return new RequirementResult(true, null, new ItemStack(ModRegistry.SOLAR_INGOT.get(), 1));
      }

      // The gear upgrades share one pattern. The ingot's mapping picks the result, and null means
      // no match, so the next check runs. The base stack's tag, through m_6426_, is passed to the
      // new stack before the three inputs are deducted. Super cloud is tried first, then cloud,
      // then the sky, void and solar families, then the jolted, infernal and cryoide ones.
      if (superCloudIngotEntity != null && netheriteEquipEntity != null) {
        Item targetItem = getCorrespondingSuperCloudItem(netheriteEquipEntity.m_32055_().m_41720_());
        if (targetItem != null) {
          ItemStack resultStack = new ItemStack(targetItem, 1);
          if (netheriteEquipEntity.m_32055_().m_41782_()) {
            resultStack.m_41751_(netheriteEquipEntity.m_32055_().m_41783_().m_6426_());
          }
          deductOneItem(infuserEntity);
          deductOneItem(superCloudIngotEntity);
          deductOneItem(netheriteEquipEntity);
          return new RequirementResult(true, null, resultStack);
        }
      }

      // A CLOUD_INGOT is tried only after the super cloud check, so when both cloud ingots are
      // present the SUPER_CLOUD_INGOT is the one spent.
      if (cloudIngotEntity != null && netheriteEquipEntity != null) {
        Item targetItem = getCorrespondingCloudItem(netheriteEquipEntity.m_32055_().m_41720_());
        if (targetItem != null) {
          ItemStack resultStack = new ItemStack(targetItem, 1);
          if (netheriteEquipEntity.m_32055_().m_41782_()) {
            resultStack.m_41751_(netheriteEquipEntity.m_32055_().m_41783_().m_6426_());
          }
          deductOneItem(infuserEntity);
          deductOneItem(cloudIngotEntity);
          deductOneItem(netheriteEquipEntity);
          return new RequirementResult(true, null, resultStack);
        }
      }

      // The sky, void and solar families and their super forms also map f_42411_. A base of that
      // kind can therefore be upgraded in these checks.
      if (superSkyIngotEntity != null && netheriteEquipEntity != null) {
        Item targetItem = getCorrespondingSuperSkyItem(netheriteEquipEntity.m_32055_().m_41720_());
        if (targetItem != null) {
          ItemStack resultStack = new ItemStack(targetItem, 1);
          if (netheriteEquipEntity.m_32055_().m_41782_()) {
            resultStack.m_41751_(netheriteEquipEntity.m_32055_().m_41783_().m_6426_());
          }
          deductOneItem(infuserEntity);
          deductOneItem(superSkyIngotEntity);
          deductOneItem(netheriteEquipEntity);
          return new RequirementResult(true, null, resultStack);
        }
      }

      if (superVoidIngotEntity != null && netheriteEquipEntity != null) {
        Item targetItem = getCorrespondingSuperVoidItem(netheriteEquipEntity.m_32055_().m_41720_());
        if (targetItem != null) {
          ItemStack resultStack = new ItemStack(targetItem, 1);
          if (netheriteEquipEntity.m_32055_().m_41782_()) {
            resultStack.m_41751_(netheriteEquipEntity.m_32055_().m_41783_().m_6426_());
          }
          deductOneItem(infuserEntity);
          deductOneItem(superVoidIngotEntity);
          deductOneItem(netheriteEquipEntity);
          return new RequirementResult(true, null, resultStack);
        }
      }

      if (superSolarIngotEntity != null && netheriteEquipEntity != null) {
        Item targetItem = getCorrespondingSuperSolarItem(netheriteEquipEntity.m_32055_().m_41720_());
        if (targetItem != null) {
          ItemStack resultStack = new ItemStack(targetItem, 1);
          if (netheriteEquipEntity.m_32055_().m_41782_()) {
            resultStack.m_41751_(netheriteEquipEntity.m_32055_().m_41783_().m_6426_());
          }
          deductOneItem(infuserEntity);
          deductOneItem(superSolarIngotEntity);
          deductOneItem(netheriteEquipEntity);
          return new RequirementResult(true, null, resultStack);
        }
      }

      if (voidIngotEntity != null && netheriteEquipEntity != null) {
        Item targetItem = getCorrespondingVoidItem(netheriteEquipEntity.m_32055_().m_41720_());
        if (targetItem != null) {
          ItemStack resultStack = new ItemStack(targetItem, 1);
          if (netheriteEquipEntity.m_32055_().m_41782_()) {
            resultStack.m_41751_(netheriteEquipEntity.m_32055_().m_41783_().m_6426_());
          }
          deductOneItem(infuserEntity);
          deductOneItem(voidIngotEntity);
          deductOneItem(netheriteEquipEntity);
          return new RequirementResult(true, null, resultStack);
        }
      }

      if (solarIngotEntity != null && netheriteEquipEntity != null) {
        Item targetItem = getCorrespondingSolarItem(netheriteEquipEntity.m_32055_().m_41720_());
        if (targetItem != null) {
          ItemStack resultStack = new ItemStack(targetItem, 1);
          if (netheriteEquipEntity.m_32055_().m_41782_()) {
            resultStack.m_41751_(netheriteEquipEntity.m_32055_().m_41783_().m_6426_());
          }
          deductOneItem(infuserEntity);
          deductOneItem(solarIngotEntity);
          deductOneItem(netheriteEquipEntity);
          return new RequirementResult(true, null, resultStack);
        }
      }

      if (skyIngotEntity != null && netheriteEquipEntity != null) {
        Item targetItem = getCorrespondingSkyItem(netheriteEquipEntity.m_32055_().m_41720_());
        if (targetItem != null) {
          ItemStack resultStack = new ItemStack(targetItem, 1);
          if (netheriteEquipEntity.m_32055_().m_41782_()) {
            resultStack.m_41751_(netheriteEquipEntity.m_32055_().m_41783_().m_6426_());
          }
          deductOneItem(infuserEntity);
          deductOneItem(skyIngotEntity);
          deductOneItem(netheriteEquipEntity);
          return new RequirementResult(true, null, resultStack);
        }
      }

      // SKYRAINER_EGG sits between the plain sky upgrade and the jolted ones. f_41904_, f_42416_
      // and f_42688_ therefore make the egg even when netherite gear and a jolted-family ingot are
      // also present.
      if (glassBlockEntity != null && ironEntity != null && fireworkEntity != null) {
        deductOneItem(infuserEntity);
        deductOneItem(glassBlockEntity);
        deductOneItem(ironEntity);
        deductOneItem(fireworkEntity);
        return new RequirementResult(true, null, new ItemStack(ModRegistry.SKYRAINER_EGG.get(), 1));
      }

      // The super jolted, super infernal and super cryoide mappings have no entry for f_42411_.
      // Such a base passes these checks and may meet a recipe further on.
      if (superJoltedIngotEntity != null && netheriteEquipEntity != null) {
        Item targetItem = getCorrespondingSuperJoltedItem(netheriteEquipEntity.m_32055_().m_41720_());
        if (targetItem != null) {
          ItemStack resultStack = new ItemStack(targetItem, 1);
          if (netheriteEquipEntity.m_32055_().m_41782_()) {
            resultStack.m_41751_(netheriteEquipEntity.m_32055_().m_41783_().m_6426_());
          }
          deductOneItem(infuserEntity);
          deductOneItem(superJoltedIngotEntity);
          deductOneItem(netheriteEquipEntity);
          return new RequirementResult(true, null, resultStack);
        }
      }

      // SUPER_JOLTED_INGOT comes after its gear upgrade, so an existing SUPER_JOLTED_INGOT
      // upgrades gear before a new one is made.
      if (ironEntity != null && goldEntity != null && joltedIngotEntity != null && powerCrystalEntity != null) {
        deductOneItem(infuserEntity);
        deductOneItem(ironEntity);
        deductOneItem(goldEntity);
        deductOneItem(joltedIngotEntity);
        deductOneItem(powerCrystalEntity);
        return new RequirementResult(true, null, new ItemStack(ModRegistry.SUPER_JOLTED_INGOT.get(), 1));
      }

      if (superInfernalIngotEntity != null && netheriteEquipEntity != null) {
        Item targetItem = getCorrespondingSuperInfernalItem(netheriteEquipEntity.m_32055_().m_41720_());
        if (targetItem != null) {
          ItemStack resultStack = new ItemStack(targetItem, 1);
          if (netheriteEquipEntity.m_32055_().m_41782_()) {
            resultStack.m_41751_(netheriteEquipEntity.m_32055_().m_41783_().m_6426_());
          }
          deductOneItem(infuserEntity);
          deductOneItem(superInfernalIngotEntity);
          deductOneItem(netheriteEquipEntity);
          return new RequirementResult(true, null, resultStack);
        }
      }

      if (ironEntity != null && goldEntity != null && infernalIngotEntity != null && powerCrystalEntity != null) {
        deductOneItem(infuserEntity);
        deductOneItem(ironEntity);
        deductOneItem(goldEntity);
        deductOneItem(infernalIngotEntity);
        deductOneItem(powerCrystalEntity);
        return new RequirementResult(true, null, new ItemStack(ModRegistry.SUPER_INFERNAL_INGOT.get(), 1));
      }

      if (superCryoideIngotEntity != null && netheriteEquipEntity != null) {
        Item targetItem = getCorrespondingSuperCryoideItem(netheriteEquipEntity.m_32055_().m_41720_());
        if (targetItem != null) {
          ItemStack resultStack = new ItemStack(targetItem, 1);
          if (netheriteEquipEntity.m_32055_().m_41782_()) {
            resultStack.m_41751_(netheriteEquipEntity.m_32055_().m_41783_().m_6426_());
          }
          deductOneItem(infuserEntity);
          deductOneItem(superCryoideIngotEntity);
          deductOneItem(netheriteEquipEntity);
          return new RequirementResult(true, null, resultStack);
        }
      }

      if (ironEntity != null && goldEntity != null && cryoideIngotEntity != null && powerCrystalEntity != null) {
        deductOneItem(infuserEntity);
        deductOneItem(ironEntity);
        deductOneItem(goldEntity);
        deductOneItem(cryoideIngotEntity);
        deductOneItem(powerCrystalEntity);
        return new RequirementResult(true, null, new ItemStack(ModRegistry.SUPER_CRYOIDE_INGOT.get(), 1));
      }

      if (joltedIngotEntity != null && netheriteEquipEntity != null) {
        Item targetItem = getCorrespondingJoltedItem(netheriteEquipEntity.m_32055_().m_41720_());
        if (targetItem != null) {
          ItemStack resultStack = new ItemStack(targetItem, 1);
          if (netheriteEquipEntity.m_32055_().m_41782_()) {
            resultStack.m_41751_(netheriteEquipEntity.m_32055_().m_41783_().m_6426_());
          }
          deductOneItem(infuserEntity);
          deductOneItem(joltedIngotEntity);
          deductOneItem(netheriteEquipEntity);
          return new RequirementResult(true, null, resultStack);
        }
      }

      // JOLTED_INGOT needs only f_42416_ and an ENERGETIC_BOTTLE. It comes after the jolted gear
      // upgrade, so a JOLTED_INGOT already present upgrades gear first.
      if (ironEntity != null && energeticBottleEntity != null) {
        deductOneItem(infuserEntity);
        deductOneItem(ironEntity);
        deductOneItem(energeticBottleEntity);
        return new RequirementResult(true, null, new ItemStack(ModRegistry.JOLTED_INGOT.get(), 1));
      }

      if (cryoideIngotEntity != null && netheriteEquipEntity != null) {
        Item targetItem = getCorrespondingCryoideItem(netheriteEquipEntity.m_32055_().m_41720_());
        if (targetItem != null) {
          ItemStack resultStack = new ItemStack(targetItem, 1);
          if (netheriteEquipEntity.m_32055_().m_41782_()) {
            resultStack.m_41751_(netheriteEquipEntity.m_32055_().m_41783_().m_6426_());
          }
          deductOneItem(infuserEntity);
          deductOneItem(cryoideIngotEntity);
          deductOneItem(netheriteEquipEntity);
          return new RequirementResult(true, null, resultStack);
        }
      }

      if (infernalIngotEntity != null && netheriteEquipEntity != null) {
        Item targetItem = getCorrespondingInfernalItem(netheriteEquipEntity.m_32055_().m_41720_());
        if (targetItem != null) {
          ItemStack resultStack = new ItemStack(targetItem, 1);
          if (netheriteEquipEntity.m_32055_().m_41782_()) {
            resultStack.m_41751_(netheriteEquipEntity.m_32055_().m_41783_().m_6426_());
          }
          deductOneItem(infuserEntity);
          deductOneItem(infernalIngotEntity);
          deductOneItem(netheriteEquipEntity);
          return new RequirementResult(true, null, resultStack);
        }
      }

      // CRYOIDE_INGOT and INFERNAL_INGOT are the last ingot crafts. f_42416_ with f_42452_ is
      // checked before f_42416_ with f_42593_, so a drop holding both makes CRYOIDE_INGOT.
      if (ironEntity != null && snowballEntity != null) {
        deductOneItem(infuserEntity);
        deductOneItem(ironEntity);
        deductOneItem(snowballEntity);
        return new RequirementResult(true, null, new ItemStack(ModRegistry.CRYOIDE_INGOT.get(), 1));
      }

      if (ironEntity != null && blazeEntity != null) {
        deductOneItem(infuserEntity);
        deductOneItem(ironEntity);
        deductOneItem(blazeEntity);
        return new RequirementResult(true, null, new ItemStack(ModRegistry.INFERNAL_INGOT.get(), 1));
      }

      // Candidates are f_42690_ stacks or stacks for which m_41793_ holds, skipping the infuser
      // entity.
      List<ItemEntity> enchantCandidates = new ArrayList<>();
      for (ItemEntity ie : itemsInBox) {
        if (ie == infuserEntity) continue;
        if (ie.m_32055_().m_150930_(Items.f_42690_) || ie.m_32055_().m_41793_()) {
          enchantCandidates.add(ie);
        }
      }
      // Only the first two candidates in box order are paired. If they do not combine, a third
      // candidate is not tried.
      if (enchantCandidates.size() >= 2) {
        ItemEntity first = enchantCandidates.get(0);
        ItemEntity second = enchantCandidates.get(1);
        ItemStack fusedResult = getFusedEnchantmentResult(first.m_32055_(), second.m_32055_());
        if (fusedResult != null) {
          deductOneItem(infuserEntity);
          deductOneItem(first);
          deductOneItem(second);
          return new RequirementResult(true, null, fusedResult);
        }
      }

      // Reached when a tier five drop with an infuser matches no recipe. Nothing has been deducted
      // at this point.
      return new RequirementResult(false, "Must use Netherite equipment or a Bow as the base item, or two valid Enchanted items to fuse!");
    }

    // --- NETHERITE TIER 4: Enchantment Limit Break ---
    if (altarType == StructureDetector.AltarType.NETHERITE_TIER_4) {
      // Netherite tier limit break. Every stack not counted as f_42612_ or f_151041_ may be the
      // target. Only the first that isTargetItemCandidate accepts is examined.
      ItemEntity targetItemEntity = null;
      int totalBottles = 0;
      int totalLightningRods = 0;
      List<ItemEntity> bottleEntities = new ArrayList<>();
      List<ItemEntity> rodEntities = new ArrayList<>();

      for (ItemEntity itemEntity : itemsInBox) {
        ItemStack stack = itemEntity.m_32055_();
        if (stack.m_150930_(Items.f_42612_)) {
          totalBottles += stack.m_41613_();
          bottleEntities.add(itemEntity);
        } else if (stack.m_150930_(Items.f_151041_)) {
          totalLightningRods += stack.m_41613_();
          rodEntities.add(itemEntity);
        } else {
          if (targetItemEntity == null && isTargetItemCandidate(stack)) {
            targetItemEntity = itemEntity;
          }
        }
      }

      if (targetItemEntity != null) {
        ItemStack targetStack = targetItemEntity.m_32055_();
        // If that first target has no eligible enchantment, the other candidates are not tried and
        // the generic message below is returned.
        Enchantment eligibleEnch = getEligibleLimitBreakEnchantment(targetStack);
        if (eligibleEnch != null) {
          int corruptedTier = getCorruptedTier(targetStack);
          // The cost doubles with each CorruptedTier: 20 at tier 0, 40 at tier 1 and 80 at tier 2.
          int requiredBottles = 20 * (int) Math.pow(2, corruptedTier);

          if (totalLightningRods >= 1 && totalBottles >= requiredBottles) {
            // One f_151041_ is taken from the first rod pile. The f_42612_ piles are then emptied
            // in list order until the cost is met; piles of 30 and 30 for a cost of 40 leave 20 in
            // the second.
            deductOneItem(rodEntities.get(0));
            int bottlesToDeduct = requiredBottles;
            for (ItemEntity bottleEntity : bottleEntities) {
              ItemStack stack = bottleEntity.m_32055_();
              int count = stack.m_41613_();
              if (count <= bottlesToDeduct) {
                bottlesToDeduct -= count;
                bottleEntity.m_146870_();
              } else {
                stack.m_41774_(bottlesToDeduct);
                bottlesToDeduct = 0;
              }
              if (bottlesToDeduct <= 0) break;
            }

            // No enchantment is applied yet. The target gets m_32010_(300) and the calls below,
            // and is registered with CooldownManager for 600. enchantSpecificItem raises the level
            // later.
            targetItemEntity.m_32010_(300);
            targetItemEntity.m_20331_(true);
            targetItemEntity.m_20095_();
            targetItemEntity.m_149678_();
            CooldownManager.protectItemEntity(targetItemEntity, 600);
            return new RequirementResult(true, targetItemEntity);
          } else {
            // The message shows the exact bottle cost for the target's current tier.
            return new RequirementResult(false, "Requires 1 Lightning Rod & " + requiredBottles + " XP Bottles!");
          }
        }
      }

      // Also reached when the first candidate has no eligible enchantment.
      return new RequirementResult(false, "Requires 1 Lightning Rod + XP Bottles + Max-Enchanted Item!");
    }

    // --- NORMAL ENCHANTMENT CRAFTING & APPLYING (TIER 1-3) ---
    RequirementResult basicEnchCrafting = checkBasicEnchantmentCrafting(altarType, itemsInBox);
    if (basicEnchCrafting != null) {
      return basicEnchCrafting;
    }

    ItemEntity targetItemEntity = null;
    int totalBottles = 0;
    int totalDiamonds = 0;
    List<ItemEntity> bottleEntities = new ArrayList<>();
    List<ItemEntity> diamondEntities = new ArrayList<>();

    // Same target rule as the limit break, with f_42415_ piles counted in place of rods.
    for (ItemEntity itemEntity : itemsInBox) {
      ItemStack stack = itemEntity.m_32055_();
      
      if (stack.m_150930_(Items.f_42612_)) {
        totalBottles += stack.m_41613_();
        bottleEntities.add(itemEntity);
      } else if (stack.m_150930_(Items.f_42415_)) {
        totalDiamonds += stack.m_41613_();
        diamondEntities.add(itemEntity);
      } else {
        if (targetItemEntity == null && isTargetItemCandidate(stack)) {
          targetItemEntity = itemEntity;
        }
      }
    }

    // Nothing has been deducted when this fails, since the book craft above returned null.
    if (targetItemEntity == null) {
      return new RequirementResult(false, "No enchantable item or book dropped on altar!");
    }

    // The bottle count comes from the altar type, and only the gold tier also wants one f_42415_.
    int requiredBottles = altarType.getRequiredXpBottles();
    boolean needsDiamond = (altarType == StructureDetector.AltarType.GOLD_TIER_3);

    if (totalBottles < requiredBottles) {
      return new RequirementResult(false, "Requires " + requiredBottles + " XP Bottles!");
    }

    // Both checks come before any deduction, so a shortfall leaves the drop as it was.
    if (needsDiamond && totalDiamonds < 1) {
      return new RequirementResult(false, "Requires 1 Diamond!");
    }

    // Bottles leave the piles in list order, as in the limit break.
    int bottlesToDeduct = requiredBottles;
    for (ItemEntity bottleEntity : bottleEntities) {
      ItemStack stack = bottleEntity.m_32055_();
      int count = stack.m_41613_();
      if (count <= bottlesToDeduct) {
        bottlesToDeduct -= count;
        bottleEntity.m_146870_();
      } else {
        stack.m_41774_(bottlesToDeduct);
        bottlesToDeduct = 0;
      }
      if (bottlesToDeduct <= 0) break;
    }

    // Only one f_42415_ is taken, from the first pile.
    if (needsDiamond && !diamondEntities.isEmpty()) {
      deductOneItem(diamondEntities.get(0));
    }

    // The target stays in the box, marked with 200 and a CooldownManager entry of 500, against 300
    // and 600 for the limit break. The enchantment itself is chosen later, in enchantSpecificItem.
    targetItemEntity.m_32010_(200);
    targetItemEntity.m_20331_(true);
    targetItemEntity.m_20095_();
    targetItemEntity.m_149678_();
    CooldownManager.protectItemEntity(targetItemEntity, 500);

    return new RequirementResult(true, targetItemEntity);
  }

  /**
   * Second step after a successful check. It spawns a copy of fusionResultStack above the center,
   * or else changes the target's enchantments. When the target is null or m_6084_ is false, the
   * first candidate in the same box is used instead. Returns false when no usable target exists
   * or, on the netherite tier, no enchantment qualifies.
   */
  public static boolean enchantSpecificItem(ServerLevel level, BlockPos center, ItemEntity targetItem, StructureDetector.AltarType altarType, ItemStack fusionResultStack) {
    if (fusionResultStack != null) {
      // The spawn point is 1.2 above the base of the center block and in the middle of it
      // horizontally. The entity receives m_41777_ of the stack rather than the stack held in the
      // result.
      ItemEntity resultEntity = new ItemEntity(level, center.m_123341_() + 0.5, center.m_123342_() + 1.2, center.m_123343_() + 0.5, fusionResultStack.m_41777_());
      resultEntity.m_32010_(0);
      resultEntity.m_20331_(true);
      resultEntity.m_20095_();
      level.m_7967_(resultEntity);
      return true;
    }
    
    ItemEntity toEnchant = targetItem;
    // The fallback takes the first candidate in box order, which may differ from the item the
    // check prepared.
    if (toEnchant == null || !toEnchant.m_6084_()) {
      AABB box = new AABB(center.m_7494_()).m_82377_(4.5, 3.0, 4.5);
      List<ItemEntity> itemsInBox = level.m_45976_(ItemEntity.class, box);
      for (ItemEntity ie : itemsInBox) {
        if (isTargetItemCandidate(ie.m_32055_())) {
          toEnchant = ie;
          break;
        }
      }
    }

    if (toEnchant == null || !toEnchant.m_6084_()) {
      return false;
    }

    ItemStack targetStack = toEnchant.m_32055_();
    // On the netherite tier the eligible enchantment rises by one level, so level 5 becomes 6.
    // CorruptedTier grows by one, doubling the next cost. getOrDefault falls back to m_6586_ when
    // the map lacks the key.
    if (altarType == StructureDetector.AltarType.NETHERITE_TIER_4) {
      Enchantment eligibleEnch = getEligibleLimitBreakEnchantment(targetStack);
      if (eligibleEnch != null) {
        Map<Enchantment, Integer> currentEnchants = EnchantmentHelper.m_44831_(targetStack);
        int currentLvl = currentEnchants.getOrDefault(eligibleEnch, eligibleEnch.m_6586_());
        int newLvl = currentLvl + 1;

        // A plain f_42517_ target is replaced by a new f_42690_ holding only the raised
        // enchantment.
        if (targetStack.m_150930_(Items.f_42517_)) {
          ItemStack enchantedBook = new ItemStack(Items.f_42690_, 1);
          EnchantedBookItem.m_41153_(enchantedBook, new EnchantmentInstance(eligibleEnch, newLvl));
          incrementCorruptedTier(enchantedBook);
          toEnchant.m_32045_(enchantedBook);
        } else if (targetStack.m_150930_(Items.f_42690_)) {
          // The stored enchantments are read, the raised level is put in and the whole map is
          // written back, so the others are kept.
          Map<Enchantment, Integer> storedEnchants = EnchantmentHelper.m_44831_(targetStack);
          storedEnchants.put(eligibleEnch, newLvl);
          EnchantmentHelper.m_44865_(storedEnchants, targetStack);
          incrementCorruptedTier(targetStack);
        } else {
          // For other items, the full map from m_44831_ is kept and only the chosen entry changes.
          currentEnchants.put(eligibleEnch, newLvl);
          EnchantmentHelper.m_44865_(currentEnchants, targetStack);
          incrementCorruptedTier(targetStack);
        }

        // The same calls run after a normal enchant, on the entity that received the change.
        toEnchant.m_32010_(0);
        toEnchant.m_20331_(true);
        toEnchant.m_20095_();
        return true;
      }
      return false;
    }

    // Normal tiers pick one random entry valid for the target. selectSmartEnchantment returns a
    // fallback entry when its pool is empty.
    EnchantmentEntry chosenEntry = selectSmartEnchantment(targetStack, altarType);
    if (chosenEntry == null) {
      return false;
    }

    // A plain book becomes a new f_42690_ stack, and the other books of its stack drop beside it.
    // An f_42690_ stack keeps its stored enchantments and gains or overwrites this one.
    if (targetStack.m_150930_(Items.f_42517_)) {
      ItemStack enchantedBook = new ItemStack(Items.f_42690_, 1);
      EnchantedBookItem.m_41153_(enchantedBook, new EnchantmentInstance(chosenEntry.enchantment, chosenEntry.level));
      targetStack.m_41774_(1);
      toEnchant.m_19983_(targetStack);
      toEnchant.m_32045_(enchantedBook);
    } else if (targetStack.m_150930_(Items.f_42690_)) {
      Map<Enchantment, Integer> storedEnchants = EnchantmentHelper.m_44831_(targetStack);
      storedEnchants.put(chosenEntry.enchantment, chosenEntry.level);
      EnchantmentHelper.m_44865_(storedEnchants, targetStack);
    } else {
      // Unlike the book branches, this map holds only the chosen entry, and it is the map m_44865_
      // receives for the item.
      Map<Enchantment, Integer> newEnchants = new HashMap<>();
      newEnchants.put(chosenEntry.enchantment, chosenEntry.level);
      EnchantmentHelper.m_44865_(newEnchants, targetStack);
    }

    toEnchant.m_32010_(0);
    toEnchant.m_20331_(true);
    toEnchant.m_20095_();
    return true;
  }

  /**
   * True for ten exact item types, among them f_42411_. A stack of any other item, or one for
   * which m_41619_ holds, gives false.
   */
  public static boolean isNetheriteEquipment(ItemStack stack) {
    if (stack.m_41619_()) return false;
    Item item = stack.m_41720_();
    return item == Items.f_42393_ || item == Items.f_42395_ || item == Items.f_42396_ ||
           item == Items.f_42394_ || item == Items.f_42397_ ||
           item == Items.f_42480_ || item == Items.f_42481_ || item == Items.f_42482_ || item == Items.f_42483_ ||
           item == Items.f_42411_;
  }

  /**
   * Maps nine of those types to INFERNAL_ gear and returns null for f_42411_ or any other item, so
   * the caller moves on to its next recipe. The other families follow the same pattern.
   */
  public static Item getCorrespondingInfernalItem(Item netheriteItem) {
    if (netheriteItem == Items.f_42393_) return ModRegistry.INFERNAL_SWORD.get();
    if (netheriteItem == Items.f_42395_) return ModRegistry.INFERNAL_PICKAXE.get();
    if (netheriteItem == Items.f_42396_) return ModRegistry.INFERNAL_AXE.get();
    if (netheriteItem == Items.f_42394_) return ModRegistry.INFERNAL_SHOVEL.get();
    if (netheriteItem == Items.f_42397_) return ModRegistry.INFERNAL_HOE.get();
    if (netheriteItem == Items.f_42480_) return ModRegistry.INFERNAL_HELMET.get();
    if (netheriteItem == Items.f_42481_) return ModRegistry.INFERNAL_CHESTPLATE.get();
    if (netheriteItem == Items.f_42482_) return ModRegistry.INFERNAL_LEGGINGS.get();
    if (netheriteItem == Items.f_42483_) return ModRegistry.INFERNAL_BOOTS.get();
    return null;
  }

  public static Item getCorrespondingCryoideItem(Item netheriteItem) {
    if (netheriteItem == Items.f_42393_) return ModRegistry.CRYOIDE_SWORD.get();
    if (netheriteItem == Items.f_42395_) return ModRegistry.CRYOIDE_PICKAXE.get();
    if (netheriteItem == Items.f_42396_) return ModRegistry.CRYOIDE_AXE.get();
    if (netheriteItem == Items.f_42394_) return ModRegistry.CRYOIDE_SHOVEL.get();
    if (netheriteItem == Items.f_42397_) return ModRegistry.CRYOIDE_HOE.get();
    if (netheriteItem == Items.f_42480_) return ModRegistry.CRYOIDE_HELMET.get();
    if (netheriteItem == Items.f_42481_) return ModRegistry.CRYOIDE_CHESTPLATE.get();
    if (netheriteItem == Items.f_42482_) return ModRegistry.CRYOIDE_LEGGINGS.get();
    if (netheriteItem == Items.f_42483_) return ModRegistry.CRYOIDE_BOOTS.get();
    return null;
  }

  /**
   * One of the families that also maps f_42411_, here to JOLTED_BOW.
   */
  public static Item getCorrespondingJoltedItem(Item netheriteItem) {
    if (netheriteItem == Items.f_42393_) return ModRegistry.JOLTED_SWORD.get();
    if (netheriteItem == Items.f_42395_) return ModRegistry.JOLTED_PICKAXE.get();
    if (netheriteItem == Items.f_42396_) return ModRegistry.JOLTED_AXE.get();
    if (netheriteItem == Items.f_42394_) return ModRegistry.JOLTED_SHOVEL.get();
    if (netheriteItem == Items.f_42397_) return ModRegistry.JOLTED_HOE.get();
    if (netheriteItem == Items.f_42480_) return ModRegistry.JOLTED_HELMET.get();
    if (netheriteItem == Items.f_42481_) return ModRegistry.JOLTED_CHESTPLATE.get();
    if (netheriteItem == Items.f_42482_) return ModRegistry.JOLTED_LEGGINGS.get();
    if (netheriteItem == Items.f_42483_) return ModRegistry.JOLTED_BOOTS.get();
    if (netheriteItem == Items.f_42411_) return ModRegistry.JOLTED_BOW.get();
    return null;
  }

  public static Item getCorrespondingSuperCryoideItem(Item netheriteItem) {
    if (netheriteItem == Items.f_42393_) return ModRegistry.SUPER_CRYOIDE_SWORD.get();
    if (netheriteItem == Items.f_42395_) return ModRegistry.SUPER_CRYOIDE_PICKAXE.get();
    if (netheriteItem == Items.f_42396_) return ModRegistry.SUPER_CRYOIDE_AXE.get();
    if (netheriteItem == Items.f_42394_) return ModRegistry.SUPER_CRYOIDE_SHOVEL.get();
    if (netheriteItem == Items.f_42397_) return ModRegistry.SUPER_CRYOIDE_HOE.get();
    if (netheriteItem == Items.f_42480_) return ModRegistry.SUPER_CRYOIDE_HELMET.get();
    if (netheriteItem == Items.f_42481_) return ModRegistry.SUPER_CRYOIDE_CHESTPLATE.get();
    if (netheriteItem == Items.f_42482_) return ModRegistry.SUPER_CRYOIDE_LEGGINGS.get();
    if (netheriteItem == Items.f_42483_) return ModRegistry.SUPER_CRYOIDE_BOOTS.get();
    return null;
  }

  public static Item getCorrespondingSuperInfernalItem(Item netheriteItem) {
    if (netheriteItem == Items.f_42393_) return ModRegistry.SUPER_INFERNAL_SWORD.get();
    if (netheriteItem == Items.f_42395_) return ModRegistry.SUPER_INFERNAL_PICKAXE.get();
    if (netheriteItem == Items.f_42396_) return ModRegistry.SUPER_INFERNAL_AXE.get();
    if (netheriteItem == Items.f_42394_) return ModRegistry.SUPER_INFERNAL_SHOVEL.get();
    if (netheriteItem == Items.f_42397_) return ModRegistry.SUPER_INFERNAL_HOE.get();
    if (netheriteItem == Items.f_42480_) return ModRegistry.SUPER_INFERNAL_HELMET.get();
    if (netheriteItem == Items.f_42481_) return ModRegistry.SUPER_INFERNAL_CHESTPLATE.get();
    if (netheriteItem == Items.f_42482_) return ModRegistry.SUPER_INFERNAL_LEGGINGS.get();
    if (netheriteItem == Items.f_42483_) return ModRegistry.SUPER_INFERNAL_BOOTS.get();
    return null;
  }

  public static Item getCorrespondingSuperJoltedItem(Item netheriteItem) {
    if (netheriteItem == Items.f_42393_) return ModRegistry.SUPER_JOLTED_SWORD.get();
    if (netheriteItem == Items.f_42395_) return ModRegistry.SUPER_JOLTED_PICKAXE.get();
    if (netheriteItem == Items.f_42396_) return ModRegistry.SUPER_JOLTED_AXE.get();
    if (netheriteItem == Items.f_42394_) return ModRegistry.SUPER_JOLTED_SHOVEL.get();
    if (netheriteItem == Items.f_42397_) return ModRegistry.SUPER_JOLTED_HOE.get();
    if (netheriteItem == Items.f_42480_) return ModRegistry.SUPER_JOLTED_HELMET.get();
    if (netheriteItem == Items.f_42481_) return ModRegistry.SUPER_JOLTED_CHESTPLATE.get();
    if (netheriteItem == Items.f_42482_) return ModRegistry.SUPER_JOLTED_LEGGINGS.get();
    if (netheriteItem == Items.f_42483_) return ModRegistry.SUPER_JOLTED_BOOTS.get();
    return null;
  }

  /**
   * Also maps f_42411_, to SKY_BOW, so a base of that kind can take the plain sky upgrade.
   */
  public static Item getCorrespondingSkyItem(Item netheriteItem) {
    if (netheriteItem == Items.f_42393_) return ModRegistry.SKY_SWORD.get();
    if (netheriteItem == Items.f_42395_) return ModRegistry.SKY_PICKAXE.get();
    if (netheriteItem == Items.f_42396_) return ModRegistry.SKY_AXE.get();
    if (netheriteItem == Items.f_42394_) return ModRegistry.SKY_SHOVEL.get();
    if (netheriteItem == Items.f_42397_) return ModRegistry.SKY_HOE.get();
    if (netheriteItem == Items.f_42480_) return ModRegistry.SKY_HELMET.get();
    if (netheriteItem == Items.f_42481_) return ModRegistry.SKY_CHESTPLATE.get();
    if (netheriteItem == Items.f_42482_) return ModRegistry.SKY_LEGGINGS.get();
    if (netheriteItem == Items.f_42483_) return ModRegistry.SKY_BOOTS.get();
    if (netheriteItem == Items.f_42411_) return ModRegistry.SKY_BOW.get();
    return null;
  }

  public static Item getCorrespondingSuperSkyItem(Item netheriteItem) {
    if (netheriteItem == Items.f_42393_) return ModRegistry.SUPER_SKY_SWORD.get();
    if (netheriteItem == Items.f_42395_) return ModRegistry.SUPER_SKY_PICKAXE.get();
    if (netheriteItem == Items.f_42396_) return ModRegistry.SUPER_SKY_AXE.get();
    if (netheriteItem == Items.f_42394_) return ModRegistry.SUPER_SKY_SHOVEL.get();
    if (netheriteItem == Items.f_42397_) return ModRegistry.SUPER_SKY_HOE.get();
    if (netheriteItem == Items.f_42480_) return ModRegistry.SUPER_SKY_HELMET.get();
    if (netheriteItem == Items.f_42481_) return ModRegistry.SUPER_SKY_CHESTPLATE.get();
    if (netheriteItem == Items.f_42482_) return ModRegistry.SUPER_SKY_LEGGINGS.get();
    if (netheriteItem == Items.f_42483_) return ModRegistry.SUPER_SKY_BOOTS.get();
    if (netheriteItem == Items.f_42411_) return ModRegistry.SUPER_SKY_BOW.get();
    return null;
  }

  public static Item getCorrespondingVoidItem(Item netheriteItem) {
    if (netheriteItem == Items.f_42393_) return ModRegistry.VOID_SWORD.get();
    if (netheriteItem == Items.f_42395_) return ModRegistry.VOID_PICKAXE.get();
    if (netheriteItem == Items.f_42396_) return ModRegistry.VOID_AXE.get();
    if (netheriteItem == Items.f_42394_) return ModRegistry.VOID_SHOVEL.get();
    if (netheriteItem == Items.f_42397_) return ModRegistry.VOID_HOE.get();
    if (netheriteItem == Items.f_42480_) return ModRegistry.VOID_HELMET.get();
    if (netheriteItem == Items.f_42481_) return ModRegistry.VOID_CHESTPLATE.get();
    if (netheriteItem == Items.f_42482_) return ModRegistry.VOID_LEGGINGS.get();
    if (netheriteItem == Items.f_42483_) return ModRegistry.VOID_BOOTS.get();
    if (netheriteItem == Items.f_42411_) return ModRegistry.VOID_BOW.get();
    return null;
  }

  /**
   * Also accepts SKY_ and CLOUD_ pieces of the same slot, so each row maps three bases to one
   * SUPER_CLOUD_ item. f_42411_ returns null.
   */
  public static Item getCorrespondingSuperCloudItem(Item baseItem) {
    if (baseItem == Items.f_42393_ || baseItem == ModRegistry.SKY_SWORD.get() || baseItem == ModRegistry.CLOUD_SWORD.get()) return ModRegistry.SUPER_CLOUD_SWORD.get();
    if (baseItem == Items.f_42395_ || baseItem == ModRegistry.SKY_PICKAXE.get() || baseItem == ModRegistry.CLOUD_PICKAXE.get()) return ModRegistry.SUPER_CLOUD_PICKAXE.get();
    if (baseItem == Items.f_42396_ || baseItem == ModRegistry.SKY_AXE.get() || baseItem == ModRegistry.CLOUD_AXE.get()) return ModRegistry.SUPER_CLOUD_AXE.get();
    if (baseItem == Items.f_42394_ || baseItem == ModRegistry.SKY_SHOVEL.get() || baseItem == ModRegistry.CLOUD_SHOVEL.get()) return ModRegistry.SUPER_CLOUD_SHOVEL.get();
    if (baseItem == Items.f_42397_ || baseItem == ModRegistry.SKY_HOE.get() || baseItem == ModRegistry.CLOUD_HOE.get()) return ModRegistry.SUPER_CLOUD_HOE.get();
    if (baseItem == Items.f_42480_ || baseItem == ModRegistry.SKY_HELMET.get() || baseItem == ModRegistry.CLOUD_HELMET.get()) return ModRegistry.SUPER_CLOUD_HELMET.get();
    if (baseItem == Items.f_42481_ || baseItem == ModRegistry.SKY_CHESTPLATE.get() || baseItem == ModRegistry.CLOUD_CHESTPLATE.get()) return ModRegistry.SUPER_CLOUD_CHESTPLATE.get();
    if (baseItem == Items.f_42482_ || baseItem == ModRegistry.SKY_LEGGINGS.get() || baseItem == ModRegistry.CLOUD_LEGGINGS.get()) return ModRegistry.SUPER_CLOUD_LEGGINGS.get();
    if (baseItem == Items.f_42483_ || baseItem == ModRegistry.SKY_BOOTS.get() || baseItem == ModRegistry.CLOUD_BOOTS.get()) return ModRegistry.SUPER_CLOUD_BOOTS.get();
    return null;
  }

  /**
   * Accepts netherite or SKY_ pieces. CLOUD_ bases and f_42411_ return null.
   */
  public static Item getCorrespondingCloudItem(Item baseItem) {
    if (baseItem == Items.f_42393_ || baseItem == ModRegistry.SKY_SWORD.get()) return ModRegistry.CLOUD_SWORD.get();
    if (baseItem == Items.f_42395_ || baseItem == ModRegistry.SKY_PICKAXE.get()) return ModRegistry.CLOUD_PICKAXE.get();
    if (baseItem == Items.f_42396_ || baseItem == ModRegistry.SKY_AXE.get()) return ModRegistry.CLOUD_AXE.get();
    if (baseItem == Items.f_42394_ || baseItem == ModRegistry.SKY_SHOVEL.get()) return ModRegistry.CLOUD_SHOVEL.get();
    if (baseItem == Items.f_42397_ || baseItem == ModRegistry.SKY_HOE.get()) return ModRegistry.CLOUD_HOE.get();
    if (baseItem == Items.f_42480_ || baseItem == ModRegistry.SKY_HELMET.get()) return ModRegistry.CLOUD_HELMET.get();
    if (baseItem == Items.f_42481_ || baseItem == ModRegistry.SKY_CHESTPLATE.get()) return ModRegistry.CLOUD_CHESTPLATE.get();
    if (baseItem == Items.f_42482_ || baseItem == ModRegistry.SKY_LEGGINGS.get()) return ModRegistry.CLOUD_LEGGINGS.get();
    if (baseItem == Items.f_42483_ || baseItem == ModRegistry.SKY_BOOTS.get()) return ModRegistry.CLOUD_BOOTS.get();
    return null;
  }

  /**
   * Covers the same ten bases as isNetheriteEquipment, f_42411_ included.
   */
  public static Item getCorrespondingSuperVoidItem(Item netheriteItem) {
    if (netheriteItem == Items.f_42393_) return ModRegistry.SUPER_VOID_SWORD.get();
    if (netheriteItem == Items.f_42395_) return ModRegistry.SUPER_VOID_PICKAXE.get();
    if (netheriteItem == Items.f_42396_) return ModRegistry.SUPER_VOID_AXE.get();
    if (netheriteItem == Items.f_42394_) return ModRegistry.SUPER_VOID_SHOVEL.get();
    if (netheriteItem == Items.f_42397_) return ModRegistry.SUPER_VOID_HOE.get();
    if (netheriteItem == Items.f_42480_) return ModRegistry.SUPER_VOID_HELMET.get();
    if (netheriteItem == Items.f_42481_) return ModRegistry.SUPER_VOID_CHESTPLATE.get();
    if (netheriteItem == Items.f_42482_) return ModRegistry.SUPER_VOID_LEGGINGS.get();
    if (netheriteItem == Items.f_42483_) return ModRegistry.SUPER_VOID_BOOTS.get();
    if (netheriteItem == Items.f_42411_) return ModRegistry.SUPER_VOID_BOW.get();
    return null;
  }

  public static Item getCorrespondingSolarItem(Item netheriteItem) {
    if (netheriteItem == Items.f_42393_) return ModRegistry.SOLAR_SWORD.get();
    if (netheriteItem == Items.f_42395_) return ModRegistry.SOLAR_PICKAXE.get();
    if (netheriteItem == Items.f_42396_) return ModRegistry.SOLAR_AXE.get();
    if (netheriteItem == Items.f_42394_) return ModRegistry.SOLAR_SHOVEL.get();
    if (netheriteItem == Items.f_42397_) return ModRegistry.SOLAR_HOE.get();
    if (netheriteItem == Items.f_42480_) return ModRegistry.SOLAR_HELMET.get();
    if (netheriteItem == Items.f_42481_) return ModRegistry.SOLAR_CHESTPLATE.get();
    if (netheriteItem == Items.f_42482_) return ModRegistry.SOLAR_LEGGINGS.get();
    if (netheriteItem == Items.f_42483_) return ModRegistry.SOLAR_BOOTS.get();
    if (netheriteItem == Items.f_42411_) return ModRegistry.SOLAR_BOW.get();
    return null;
  }

  public static Item getCorrespondingSuperSolarItem(Item netheriteItem) {
    if (netheriteItem == Items.f_42393_) return ModRegistry.SUPER_SOLAR_SWORD.get();
    if (netheriteItem == Items.f_42395_) return ModRegistry.SUPER_SOLAR_PICKAXE.get();
    if (netheriteItem == Items.f_42396_) return ModRegistry.SUPER_SOLAR_AXE.get();
    if (netheriteItem == Items.f_42394_) return ModRegistry.SUPER_SOLAR_SHOVEL.get();
    if (netheriteItem == Items.f_42397_) return ModRegistry.SUPER_SOLAR_HOE.get();
    if (netheriteItem == Items.f_42480_) return ModRegistry.SUPER_SOLAR_HELMET.get();
    if (netheriteItem == Items.f_42481_) return ModRegistry.SUPER_SOLAR_CHESTPLATE.get();
    if (netheriteItem == Items.f_42482_) return ModRegistry.SUPER_SOLAR_LEGGINGS.get();
    if (netheriteItem == Items.f_42483_) return ModRegistry.SUPER_SOLAR_BOOTS.get();
    if (netheriteItem == Items.f_42411_) return ModRegistry.SUPER_SOLAR_BOW.get();
    return null;
  }

  /**
   * Returns the highest-level enchantment that is not excluded and whose level is at or above its
   * m_6586_. Only a strictly higher level replaces the current pick, so on a tie the entry met
   * first in the map's iteration wins. Null means none qualifies, and that blocks the limit break.
   */
  public static Enchantment getEligibleLimitBreakEnchantment(ItemStack stack) {
    Map<Enchantment, Integer> enchants = EnchantmentHelper.m_44831_(stack);
    Enchantment bestCandidate = null;
    int highestLevel = 0;

    for (Map.Entry<Enchantment, Integer> entry : enchants.entrySet()) {
      Enchantment ench = entry.getKey();
      int lvl = entry.getValue();
      if (EXCLUDED_UTILITY_ENCHANTS.contains(ench)) continue;
      // For example, an entry at 5 with m_6586_ 5 qualifies, while one at 3 with m_6586_ 4 is
      // skipped.
      if (lvl >= ench.m_6586_()) {
        if (lvl > highestLevel) {
          highestLevel = lvl;
          bestCandidate = ench;
        }
      }
    }
    return bestCandidate;
  }

  /**
   * A missing tag or key counts as tier 0, which keeps the first limit break at 20 bottles.
   */
  public static int getCorruptedTier(ItemStack stack) {
    CompoundTag tag = stack.m_41783_();
    if (tag != null && tag.m_128441_("CorruptedTier")) {
      return tag.m_128451_("CorruptedTier");
    }
    return 0;
  }

  /**
   * Works on the same CorruptedTier key that getCorruptedTier reads, raising it by one each time
   * enchantSpecificItem applies a limit break.
   */
  public static void incrementCorruptedTier(ItemStack stack) {
    CompoundTag tag = stack.m_41784_();
    int current = tag.m_128451_("CorruptedTier");
    tag.m_128405_("CorruptedTier", current + 1);
  }

  /**
   * Only items whose registry path starts with wood_ and holds an armor slot word give a result:
   * one REINFORCED_WOOD_ piece of that slot, with the base's tag passed along. Any other item, or
   * an empty or null stack, gives null.
   */
  public static ItemStack getReinforcedWoodResult(ItemStack eq) {
    if (eq == null || eq.m_41619_()) return null;
    Item item = eq.m_41720_();
    String name = ForgeRegistries.ITEMS.getKey(item).m_135815_();
    if (!name.startsWith("wood_")) return null;

    Item resultItem = null;
    // A path holding more than one slot word takes the first of helmet, chestplate, leggings,
    // boots.
    if (name.contains("helmet")) resultItem = ModRegistry.REINFORCED_WOOD_HELMET.get();
    else if (name.contains("chestplate")) resultItem = ModRegistry.REINFORCED_WOOD_CHESTPLATE.get();
    else if (name.contains("leggings")) resultItem = ModRegistry.REINFORCED_WOOD_LEGGINGS.get();
    else if (name.contains("boots")) resultItem = ModRegistry.REINFORCED_WOOD_BOOTS.get();

    if (resultItem != null) {
      ItemStack res = new ItemStack(resultItem, 1);
      if (eq.m_41782_()) {
        res.m_41751_(eq.m_41783_().m_6426_());
      }
      return res;
    }
    return null;
  }

  /**
   * Maps any item by substrings of its registry path, with no check on its material; an empty or
   * null stack gives null. pickaxe is tested before axe because the word pickaxe contains axe. A
   * path holding two of the words takes the first one in this order.
   */
  public static ItemStack getAstralGearResult(ItemStack eq) {
    if (eq == null || eq.m_41619_()) return null;
    Item item = eq.m_41720_();
    String name = ForgeRegistries.ITEMS.getKey(item).m_135815_();
    Item resultItem = null;

    if (name.contains("sword")) resultItem = ModRegistry.ASTRAL_SWORD.get();
    else if (name.contains("pickaxe")) resultItem = ModRegistry.ASTRAL_PICKAXE.get();
    else if (name.contains("axe")) resultItem = ModRegistry.ASTRAL_AXE.get();
    else if (name.contains("shovel")) resultItem = ModRegistry.ASTRAL_SHOVEL.get();
    else if (name.contains("hoe")) resultItem = ModRegistry.ASTRAL_HOE.get();
    else if (name.contains("helmet")) resultItem = ModRegistry.ASTRAL_HELMET.get();
    else if (name.contains("chestplate")) resultItem = ModRegistry.ASTRAL_CHESTPLATE.get();
    else if (name.contains("leggings")) resultItem = ModRegistry.ASTRAL_LEGGINGS.get();
    else if (name.contains("boots")) resultItem = ModRegistry.ASTRAL_BOOTS.get();
    else if (name.contains("bow")) resultItem = ModRegistry.ASTRAL_BOW.get();

    if (resultItem != null) {
      ItemStack res = new ItemStack(resultItem, 1);
      if (eq.m_41782_()) {
        res.m_41751_(eq.m_41783_().m_6426_());
      }
      return res;
    }
    return null;
  }

  public static ItemStack getChargedAstralGearResult(ItemStack eq) {
    if (eq == null || eq.m_41619_()) return null;
    Item item = eq.m_41720_();
    String name = ForgeRegistries.ITEMS.getKey(item).m_135815_();
    // A path without astral_, or one already holding charged_, gives null. Otherwise the same word
    // order as getAstralGearResult applies.
    if (!name.contains("astral_") || name.contains("charged_")) return null;
    Item resultItem = null;

    if (name.contains("sword")) resultItem = ModRegistry.CHARGED_ASTRAL_SWORD.get();
    else if (name.contains("pickaxe")) resultItem = ModRegistry.CHARGED_ASTRAL_PICKAXE.get();
    else if (name.contains("axe")) resultItem = ModRegistry.CHARGED_ASTRAL_AXE.get();
    else if (name.contains("shovel")) resultItem = ModRegistry.CHARGED_ASTRAL_SHOVEL.get();
    else if (name.contains("hoe")) resultItem = ModRegistry.CHARGED_ASTRAL_HOE.get();
    else if (name.contains("helmet")) resultItem = ModRegistry.CHARGED_ASTRAL_HELMET.get();
    else if (name.contains("chestplate")) resultItem = ModRegistry.CHARGED_ASTRAL_CHESTPLATE.get();
    else if (name.contains("leggings")) resultItem = ModRegistry.CHARGED_ASTRAL_LEGGINGS.get();
    else if (name.contains("boots")) resultItem = ModRegistry.CHARGED_ASTRAL_BOOTS.get();
    else if (name.contains("bow")) resultItem = ModRegistry.CHARGED_ASTRAL_BOW.get();

    if (resultItem != null) {
      ItemStack res = new ItemStack(resultItem, 1);
      if (eq.m_41782_()) {
        res.m_41751_(eq.m_41783_().m_6426_());
      }
      return res;
    }
    return null;
  }

  /**
   * Takes one from the entity's stack. A stack of one or less goes to m_146870_ instead of being
   * reduced.
   */
  private static void deductOneItem(ItemEntity entity) {
    ItemStack stack = entity.m_32055_();
    if (stack.m_41613_() <= 1) {
      entity.m_146870_();
    } else {
      stack.m_41774_(1);
    }
  }

  /**
   * Takes the amount across the piles in order, skipping those where m_6084_ is false. For 16 from
   * piles of 10 and 10, the first pile counts in full and goes to m_146870_, and the second gives
   * 6 and keeps 4. Callers check their totals first, as a shortfall simply uses every pile.
   */
  private static void deductItemCount(List<ItemEntity> entities, int amountToDeduct) {
    int remaining = amountToDeduct;
    for (ItemEntity ie : entities) {
      if (!ie.m_6084_()) continue;
      ItemStack stack = ie.m_32055_();
      int count = stack.m_41613_();
      if (count <= remaining) {
        remaining -= count;
        ie.m_146870_();
      } else {
        stack.m_41774_(remaining);
        remaining = 0;
      }
      if (remaining <= 0) break;
    }
  }

  /**
   * Makes an enchanted book from one f_42517_, one f_42612_ and one catalyst item on tiers one to
   * three. The catalyst decides the enchantment and the tier decides its level. Returns null, so
   * the caller goes on, when the tier is another or any of the three is missing.
   */
  private static RequirementResult checkBasicEnchantmentCrafting(StructureDetector.AltarType altarType, List<ItemEntity> itemsInBox) {
    if (altarType != StructureDetector.AltarType.DIRT_TIER_1 &&
        altarType != StructureDetector.AltarType.COBBLE_TIER_2 &&
        altarType != StructureDetector.AltarType.GOLD_TIER_3) {
      return null;
    }

    ItemEntity bookEntity = null;
    ItemEntity xpBottleEntity = null;
    ItemEntity catalystEntity = null;
    Enchantment chosenEnch = null;

    // Only the first f_42517_ and the first f_42612_ are kept.
    for (ItemEntity ie : itemsInBox) {
      ItemStack stack = ie.m_32055_();
      if (stack.m_150930_(Items.f_42517_) && bookEntity == null) {
        bookEntity = ie;
      } else if (stack.m_150930_(Items.f_42612_) && xpBottleEntity == null) {
        xpBottleEntity = ie;
      }
    }

    if (bookEntity != null && xpBottleEntity != null) {
      for (ItemEntity ie : itemsInBox) {
        // The first item in box order that names a catalyst is used. Items that match no catalyst
        // are passed over with continue.
        if (ie == bookEntity || ie == xpBottleEntity) continue;
        ItemStack stack = ie.m_32055_();

        // Some branches break at once and the rest reach the break at the end, so either way the
        // loop stops at the first match.
        if (stack.m_150930_(Items.f_42413_) || stack.m_150930_(Items.f_42414_)) {
          catalystEntity = ie;
          chosenEnch = ModRegistry.EMBER_SPARK.get();
          break;
        } else if (stack.m_150930_(Items.f_42398_)) {
          catalystEntity = ie;
          chosenEnch = ModRegistry.BLUNT_FORCE.get();
          break;
        } else if (stack.m_150930_(Items.f_42749_)) {
          catalystEntity = ie;
          chosenEnch = ModRegistry.LIGHT_CLEAVE.get();
          break;
        } else if (stack.m_150930_(Items.f_42591_)) {
          catalystEntity = ie;
          chosenEnch = ModRegistry.VENOM_PRICK.get();
          break;
        } else if (stack.m_150930_(Items.f_42484_)) {
          catalystEntity = ie;
          chosenEnch = ModRegistry.SERRATED_EDGE.get();
          break;
        } else if (stack.m_150930_(Items.f_42594_)) {
          catalystEntity = ie;
          chosenEnch = ModRegistry.CRUDE_IMPACT.get();
          break;
        } else if (stack.m_150930_(Items.f_42454_)) {
          catalystEntity = ie;
          chosenEnch = ModRegistry.PADDED_LINING.get();
        } else if (stack.m_150930_(Items.f_42542_) || stack.m_150930_(Items.f_42461_)) {
          catalystEntity = ie;
          chosenEnch = ModRegistry.THERMAL_PADDING.get();
        } else if (stack.m_150930_(Items.f_42403_)) {
          catalystEntity = ie;
          chosenEnch = ModRegistry.KINETIC_CUSHION.get();
        } else if (stack.m_150930_(Items.f_41905_) || stack.m_150930_(Items.f_151034_)) {
          catalystEntity = ie;
          chosenEnch = ModRegistry.STONE_SKIN.get();
        } else if (stack.m_150930_(Items.f_41982_)) {
          catalystEntity = ie;
          chosenEnch = ModRegistry.THORN_SCRATCH.get();
        } else if (stack.m_150930_(Items.f_42416_)) {
          catalystEntity = ie;
          chosenEnch = ModRegistry.GROUNDING.get();
        } else if (stack.m_150930_(Items.f_42501_)) {
          catalystEntity = ie;
          chosenEnch = ModRegistry.SWIFT_STRIDE.get();
        } else if (stack.m_150930_(Items.f_42402_)) {
          catalystEntity = ie;
          chosenEnch = ModRegistry.FEATHERWEIGHT.get();
        } else if (stack.m_150930_(Items.f_42529_) || stack.m_150930_(Items.f_41910_)) {
          catalystEntity = ie;
          chosenEnch = ModRegistry.AIR_POCKET.get();
        } else if (stack.m_150930_(Items.f_151079_) || stack.m_150930_(Items.f_42000_)) {
          catalystEntity = ie;
          chosenEnch = ModRegistry.GLOW_SIGHT.get();
        } else if (stack.m_150930_(Items.f_42587_)) {
          catalystEntity = ie;
          chosenEnch = ModRegistry.QUICK_SWING.get();
        } else if (stack.m_150930_(Items.f_41832_)) {
          catalystEntity = ie;
          chosenEnch = ModRegistry.FLINT_FINDER.get();
        } else if (stack.m_150930_(Items.f_42593_) || stack.m_150930_(Items.f_42613_)) {
          catalystEntity = ie;
          chosenEnch = ModRegistry.SMOLDERING_SHOT.get();
        } else if (stack.m_150930_(Items.f_42401_)) {
          catalystEntity = ie;
          chosenEnch = ModRegistry.RECOIL_STRING.get();
        } else {
          continue;
        }
        break;
      }
    }

    // No catalyst means no book craft, and nothing has been deducted yet.
    if (catalystEntity == null || chosenEnch == null) return null;

    // The level is 1 on tier one, min(2, m_6586_) on tier two and m_6586_ on tier three. An
    // m_6586_ of 3 gives 1, 2 and 3; one of 1 gives 1 on every tier.
    int level = 1;
    if (altarType == StructureDetector.AltarType.COBBLE_TIER_2) {
      level = Math.min(2, chosenEnch.m_6586_());
    } else if (altarType == StructureDetector.AltarType.GOLD_TIER_3) {
      level = chosenEnch.m_6586_();
    }

    // Deductions start only after all three inputs are found, so a failed lookup leaves the drop
    // untouched.
    deductOneItem(bookEntity);
    deductOneItem(xpBottleEntity);
    deductOneItem(catalystEntity);

    ItemStack bookResult = new ItemStack(Items.f_42690_);
    EnchantedBookItem.m_41153_(bookResult, new EnchantmentInstance(chosenEnch, level));
    return new RequirementResult(true, null, bookResult);
  }

  /**
   * Builds the tier's pool of enchantment and level pairs that addIfValid accepts for the target,
   * then returns one at random with equal chance. The levels come from these lists, not from the
   * target's current enchantments.
   */
  private static EnchantmentEntry selectSmartEnchantment(ItemStack targetStack, StructureDetector.AltarType altarType) {
    List<EnchantmentEntry> pool = new ArrayList<>();

    if (altarType == StructureDetector.AltarType.DIRT_TIER_1) {
      addIfValid(pool, Enchantments.f_44977_, 1, targetStack);
      addIfValid(pool, Enchantments.f_44986_, 1, targetStack);
      addIfValid(pool, Enchantments.f_44965_, 1, targetStack);
      addIfValid(pool, Enchantments.f_44984_, 1, targetStack);
      addIfValid(pool, Enchantments.f_44966_, 1, targetStack);

      // Basic Custom Enchs
      addIfValid(pool, ModRegistry.EMBER_SPARK.get(), 1, targetStack);
      addIfValid(pool, ModRegistry.BLUNT_FORCE.get(), 1, targetStack);
      addIfValid(pool, ModRegistry.LIGHT_CLEAVE.get(), 1, targetStack);
      addIfValid(pool, ModRegistry.VENOM_PRICK.get(), 1, targetStack);
      addIfValid(pool, ModRegistry.SERRATED_EDGE.get(), 1, targetStack);
      addIfValid(pool, ModRegistry.CRUDE_IMPACT.get(), 1, targetStack);
      addIfValid(pool, ModRegistry.PADDED_LINING.get(), 1, targetStack);
      addIfValid(pool, ModRegistry.THERMAL_PADDING.get(), 1, targetStack);
      addIfValid(pool, ModRegistry.KINETIC_CUSHION.get(), 1, targetStack);
      addIfValid(pool, ModRegistry.STONE_SKIN.get(), 1, targetStack);
      addIfValid(pool, ModRegistry.THORN_SCRATCH.get(), 1, targetStack);
      addIfValid(pool, ModRegistry.GROUNDING.get(), 1, targetStack);
      addIfValid(pool, ModRegistry.SWIFT_STRIDE.get(), 1, targetStack);
      addIfValid(pool, ModRegistry.FEATHERWEIGHT.get(), 1, targetStack);
      addIfValid(pool, ModRegistry.AIR_POCKET.get(), 1, targetStack);
      addIfValid(pool, ModRegistry.GLOW_SIGHT.get(), 1, targetStack);
      addIfValid(pool, ModRegistry.QUICK_SWING.get(), 1, targetStack);
      addIfValid(pool, ModRegistry.FLINT_FINDER.get(), 1, targetStack);
      addIfValid(pool, ModRegistry.SMOLDERING_SHOT.get(), 1, targetStack);
      addIfValid(pool, ModRegistry.RECOIL_STRING.get(), 1, targetStack);
    } else if (altarType == StructureDetector.AltarType.COBBLE_TIER_2) {
      addIfValid(pool, Enchantments.f_44977_, 2, targetStack);
      addIfValid(pool, Enchantments.f_44978_, 2, targetStack);
      addIfValid(pool, Enchantments.f_44981_, 1, targetStack);
      addIfValid(pool, Enchantments.f_44980_, 1, targetStack);
      addIfValid(pool, Enchantments.f_44986_, 3, targetStack);
      addIfValid(pool, Enchantments.f_44984_, 2, targetStack);
      addIfValid(pool, Enchantments.f_44985_, 1, targetStack);
      addIfValid(pool, Enchantments.f_44987_, 2, targetStack);
      addIfValid(pool, Enchantments.f_44965_, 2, targetStack);
      addIfValid(pool, Enchantments.f_44966_, 2, targetStack);
      addIfValid(pool, Enchantments.f_44967_, 2, targetStack);
      addIfValid(pool, Enchantments.f_44969_, 2, targetStack);
      addIfValid(pool, Enchantments.f_44988_, 2, targetStack);
      addIfValid(pool, Enchantments.f_44982_, 2, targetStack);
      addIfValid(pool, ModRegistry.EMBER_SPARK.get(), 2, targetStack);
      addIfValid(pool, ModRegistry.BLUNT_FORCE.get(), 2, targetStack);
      addIfValid(pool, ModRegistry.LIGHT_CLEAVE.get(), 2, targetStack);
      addIfValid(pool, ModRegistry.VENOM_PRICK.get(), 2, targetStack);
      addIfValid(pool, ModRegistry.SERRATED_EDGE.get(), 2, targetStack);
      addIfValid(pool, ModRegistry.CRUDE_IMPACT.get(), 2, targetStack);
      addIfValid(pool, ModRegistry.PADDED_LINING.get(), 2, targetStack);
      addIfValid(pool, ModRegistry.THERMAL_PADDING.get(), 2, targetStack);
      addIfValid(pool, ModRegistry.KINETIC_CUSHION.get(), 2, targetStack);
      addIfValid(pool, ModRegistry.STONE_SKIN.get(), 2, targetStack);
      addIfValid(pool, ModRegistry.THORN_SCRATCH.get(), 2, targetStack);
      addIfValid(pool, ModRegistry.GROUNDING.get(), 1, targetStack);
      addIfValid(pool, ModRegistry.SWIFT_STRIDE.get(), 2, targetStack);
      addIfValid(pool, ModRegistry.FEATHERWEIGHT.get(), 2, targetStack);
      addIfValid(pool, ModRegistry.AIR_POCKET.get(), 2, targetStack);
      addIfValid(pool, ModRegistry.GLOW_SIGHT.get(), 1, targetStack);
      addIfValid(pool, ModRegistry.QUICK_SWING.get(), 2, targetStack);
      addIfValid(pool, ModRegistry.FLINT_FINDER.get(), 2, targetStack);
      addIfValid(pool, ModRegistry.SMOLDERING_SHOT.get(), 2, targetStack);
      addIfValid(pool, ModRegistry.RECOIL_STRING.get(), 2, targetStack);
    } else if (altarType == StructureDetector.AltarType.GOLD_TIER_3) {
      // ANTIDEATH joins the gold pool only when nextInt(5) is 0, one time in five. When it joins,
      // it is one more equal entry.
      if (RANDOM.nextInt(5) == 0) {
        addIfValid(pool, ModRegistry.ANTIDEATH.get(), 1, targetStack);
      }
      addIfValid(pool, ModRegistry.SMITING_AURA.get(), 3, targetStack);
      addIfValid(pool, ModRegistry.THUNDEROUS_STRIKER.get(), 3, targetStack);
      addIfValid(pool, ModRegistry.STATIC_SHIELDING.get(), 3, targetStack);

      addIfValid(pool, Enchantments.f_44977_, 5, targetStack);
      addIfValid(pool, Enchantments.f_44978_, 5, targetStack);
      addIfValid(pool, Enchantments.f_44986_, 3, targetStack);
      addIfValid(pool, Enchantments.f_44984_, 5, targetStack);
      addIfValid(pool, Enchantments.f_44965_, 4, targetStack);
      addIfValid(pool, Enchantments.f_44967_, 4, targetStack);
      addIfValid(pool, Enchantments.f_44962_, 1, targetStack);
      addIfValid(pool, ModRegistry.EMBER_SPARK.get(), 2, targetStack);
      addIfValid(pool, ModRegistry.BLUNT_FORCE.get(), 3, targetStack);
      addIfValid(pool, ModRegistry.LIGHT_CLEAVE.get(), 2, targetStack);
      addIfValid(pool, ModRegistry.VENOM_PRICK.get(), 2, targetStack);
      addIfValid(pool, ModRegistry.SERRATED_EDGE.get(), 2, targetStack);
      addIfValid(pool, ModRegistry.CRUDE_IMPACT.get(), 2, targetStack);
      addIfValid(pool, ModRegistry.PADDED_LINING.get(), 2, targetStack);
      addIfValid(pool, ModRegistry.THERMAL_PADDING.get(), 2, targetStack);
      addIfValid(pool, ModRegistry.KINETIC_CUSHION.get(), 2, targetStack);
      addIfValid(pool, ModRegistry.STONE_SKIN.get(), 2, targetStack);
      addIfValid(pool, ModRegistry.THORN_SCRATCH.get(), 2, targetStack);
      addIfValid(pool, ModRegistry.GROUNDING.get(), 1, targetStack);
      addIfValid(pool, ModRegistry.SWIFT_STRIDE.get(), 2, targetStack);
      addIfValid(pool, ModRegistry.FEATHERWEIGHT.get(), 2, targetStack);
      addIfValid(pool, ModRegistry.AIR_POCKET.get(), 2, targetStack);
      addIfValid(pool, ModRegistry.GLOW_SIGHT.get(), 1, targetStack);
      addIfValid(pool, ModRegistry.QUICK_SWING.get(), 2, targetStack);
      addIfValid(pool, ModRegistry.FLINT_FINDER.get(), 2, targetStack);
      addIfValid(pool, ModRegistry.SMOLDERING_SHOT.get(), 2, targetStack);
      addIfValid(pool, ModRegistry.RECOIL_STRING.get(), 2, targetStack);
    }

    // An empty pool yields f_44986_ at level 3 without testing the target. That happens for a tier
    // outside the three lists, or for a target that none of the entries accept.
    if (pool.isEmpty()) {
      return new EnchantmentEntry(Enchantments.f_44986_, 3);
    }

    // Each entry has the same chance, so an enchantment's odds depend only on how many entries the
    // target allows.
    return pool.get(RANDOM.nextInt(pool.size()));
  }

  /**
   * A null enchantment is skipped. Both book kinds take every entry; other stacks need m_6081_ to
   * hold, or the enchantment's f_44672_ to accept the item through m_7454_.
   */
  private static void addIfValid(List<EnchantmentEntry> pool, Enchantment ench, int level, ItemStack stack) {
    if (ench == null) return;
    if (stack.m_150930_(Items.f_42517_) || stack.m_150930_(Items.f_42690_) || ench.m_6081_(stack) || ench.f_44672_.m_7454_(stack.m_41720_())) {
      pool.add(new EnchantmentEntry(ench, level));
    }
  }

  /**
   * Empty stacks are refused and both book kinds are accepted. The f_42612_, f_42415_ and
   * f_151041_ stacks and the listed ingredients are refused. Any other stack is accepted, so an
   * unlisted loose item met first in box order becomes the target.
   */
  private static boolean isTargetItemCandidate(ItemStack stack) {
    if (stack.m_41619_()) return false;
    if (stack.m_150930_(Items.f_42517_) || stack.m_150930_(Items.f_42690_)) return true;
    if (stack.m_150930_(Items.f_42612_) || stack.m_150930_(Items.f_42415_) || 
        stack.m_150930_(Items.f_151041_)) return false;
    
    // Ingredients and crafted materials are never enchantment targets
    if (stack.m_150930_(Items.f_42416_) || stack.m_150930_(Items.f_42417_) ||
        stack.m_150930_(Items.f_42593_) || stack.m_150930_(Items.f_42452_) ||
        stack.m_150930_(Items.f_42584_) || stack.m_150930_(Items.f_42525_) ||
        stack.m_150930_(Items.f_41904_) || stack.m_150930_(Items.f_42688_) ||
        stack.m_150930_(Items.f_42686_) || stack.m_150930_(Items.f_42590_) || stack.m_150930_(Items.f_42436_) ||
        stack.m_150930_(ModRegistry.INFUSER_ITEM.get()) || stack.m_150930_(ModRegistry.INFUSER_BLOCK_ITEM.get()) ||
        stack.m_150930_(ModRegistry.INFERNAL_INGOT.get()) || stack.m_150930_(ModRegistry.CRYOIDE_INGOT.get()) ||
        stack.m_150930_(ModRegistry.ENERGETIC_BOTTLE.get()) || stack.m_150930_(ModRegistry.JOLTED_INGOT.get()) ||
        stack.m_150930_(ModRegistry.POWER_CRYSTAL.get()) || stack.m_150930_(ModRegistry.CHARGED_POWER_CRYSTAL.get()) ||
        stack.m_150930_(ModRegistry.SUPER_CRYOIDE_INGOT.get()) || stack.m_150930_(ModRegistry.SUPER_INFERNAL_INGOT.get()) ||
        stack.m_150930_(ModRegistry.SUPER_JOLTED_INGOT.get()) || stack.m_150930_(ModRegistry.SKYRAINER_CUBE.get()) ||
        stack.m_150930_(ModRegistry.SKYRAINER_EGG.get()) || stack.m_150930_(ModRegistry.DUNGEON_KEY.get()) ||
        stack.m_150930_(ModRegistry.HYPERGEL_BUCKET.get()) || stack.m_150930_(ModRegistry.ACTIVATION_TRIGGER.get()) ||
        stack.m_150930_(ModRegistry.SKY_INGOT.get()) || stack.m_150930_(ModRegistry.SUPER_SKY_INGOT.get()) ||
        stack.m_150930_(ModRegistry.VOID_INGOT.get()) || stack.m_150930_(ModRegistry.SUPER_VOID_INGOT.get()) ||
        stack.m_150930_(ModRegistry.SOLAR_INGOT.get()) || stack.m_150930_(ModRegistry.SUPER_SOLAR_INGOT.get()) ||
        stack.m_150930_(ModRegistry.INFERNAL_JERKY.get()) || stack.m_150930_(ModRegistry.CRYOIDE_ICE_FRUIT.get()) ||
        stack.m_150930_(ModRegistry.SUPER_COSMIC_FEAST.get()) || stack.m_150930_(ModRegistry.ENERGETIC_THUNDER_SODA.get()) ||
        stack.m_150930_(ModRegistry.VOID_PHASE_NECTAR.get()) || stack.m_150930_(ModRegistry.SOLAR_FLARE_TONIC.get()) ||
        stack.m_150930_(ModRegistry.SUPER_COSMIC_ELIXIR.get())) return false;
    
    return true;
  }

  /**
   * Checks a fixed list of enchantment pairs in order, each in both directions. The first pair
   * split across the two stacks sets the result enchantment and level, and a pair inside one stack
   * alone does not count. Null means no pair matched.
   */
  public static ItemStack getFusedEnchantmentResult(ItemStack itemA, ItemStack itemB) {
    Map<Enchantment, Integer> enchantsA = EnchantmentHelper.m_44831_(itemA);
    Map<Enchantment, Integer> enchantsB = EnchantmentHelper.m_44831_(itemB);

    Enchantment resultEnch = null;
    int resultLvl = 1;

    // Mastery Combos
    if ((enchantsA.containsKey(Enchantments.f_44981_) && enchantsB.containsKey(Enchantments.f_44977_)) ||
        (enchantsB.containsKey(Enchantments.f_44981_) && enchantsA.containsKey(Enchantments.f_44977_))) {
      // For example, A holding f_44981_ and B holding f_44977_ and f_44984_ match this first pair.
      // The MOLTEN_TOUCH pair further down also fits but is never reached.
      resultEnch = ModRegistry.INFERNAL_STRIKE.get();
      // The level is A's f_44981_ level, else B's, else 1, kept within 1 to 3. Level 2 gives 2 and
      // level 5 gives 3.
      resultLvl = Math.min(3, Math.max(enchantsA.getOrDefault(Enchantments.f_44981_, enchantsB.getOrDefault(Enchantments.f_44981_, 1)), 1));
    } else if ((enchantsA.containsKey(Enchantments.f_44979_) && enchantsB.containsKey(Enchantments.f_44977_)) ||
               (enchantsB.containsKey(Enchantments.f_44979_) && enchantsA.containsKey(Enchantments.f_44977_))) {
      resultEnch = ModRegistry.VENOMOUS_EDGE.get();
      // The pairs after the first set fixed levels, whatever the levels of the inputs.
      resultLvl = 3;
    } else if ((enchantsA.containsKey(Enchantments.f_44978_) && enchantsB.containsKey(Enchantments.f_44983_)) ||
               (enchantsB.containsKey(Enchantments.f_44978_) && enchantsA.containsKey(Enchantments.f_44983_))) {
      resultEnch = ModRegistry.HOLY_RADIANCE.get();
      resultLvl = 3;
    } else if ((enchantsA.containsKey(Enchantments.f_44980_) && enchantsB.containsKey(Enchantments.f_44983_)) ||
               (enchantsB.containsKey(Enchantments.f_44980_) && enchantsA.containsKey(Enchantments.f_44983_))) {
      resultEnch = ModRegistry.VORTEX_CLEAVE.get();
      resultLvl = 2;
    } else if ((enchantsA.containsKey(Enchantments.f_44977_) && enchantsB.containsKey(Enchantments.f_44982_)) ||
               (enchantsB.containsKey(Enchantments.f_44977_) && enchantsA.containsKey(Enchantments.f_44982_))) {
      resultEnch = ModRegistry.LEECHING_BLADE.get();
      resultLvl = 2;
    } else if ((enchantsA.containsKey(Enchantments.f_44966_) && enchantsB.containsKey(Enchantments.f_44965_)) ||
               (enchantsB.containsKey(Enchantments.f_44966_) && enchantsA.containsKey(Enchantments.f_44965_))) {
      resultEnch = ModRegistry.BLAZE_WARD.get();
      resultLvl = 4;
    } else if ((enchantsA.containsKey(Enchantments.f_44968_) && enchantsB.containsKey(Enchantments.f_44965_)) ||
               (enchantsB.containsKey(Enchantments.f_44968_) && enchantsA.containsKey(Enchantments.f_44965_))) {
      resultEnch = ModRegistry.BLAST_ABSORPTION.get();
      resultLvl = 4;
    } else if ((enchantsA.containsKey(Enchantments.f_44969_) && enchantsB.containsKey(Enchantments.f_44972_)) ||
               (enchantsB.containsKey(Enchantments.f_44969_) && enchantsA.containsKey(Enchantments.f_44972_))) {
      resultEnch = ModRegistry.DEFLECTING_PLATING.get();
      resultLvl = 4;
    } else if ((enchantsA.containsKey(Enchantments.f_44973_) && enchantsB.containsKey(Enchantments.f_44965_)) ||
               (enchantsB.containsKey(Enchantments.f_44973_) && enchantsA.containsKey(Enchantments.f_44965_))) {
      resultEnch = ModRegistry.ABYSSAL_ANCHOR.get();
      resultLvl = 2;
    } else if ((enchantsA.containsKey(Enchantments.f_44967_) && enchantsB.containsKey(Enchantments.f_44965_)) ||
               (enchantsB.containsKey(Enchantments.f_44967_) && enchantsA.containsKey(Enchantments.f_44965_))) {
      resultEnch = ModRegistry.AEGIS_STRIDE.get();
      resultLvl = 3;
    } else if ((enchantsA.containsKey(Enchantments.f_44970_) && enchantsB.containsKey(Enchantments.f_44971_)) ||
               (enchantsB.containsKey(Enchantments.f_44970_) && enchantsA.containsKey(Enchantments.f_44971_))) {
      resultEnch = ModRegistry.GRAVEBOUND.get();
      resultLvl = 1;
    } else if ((enchantsA.containsKey(Enchantments.f_44976_) && enchantsB.containsKey(Enchantments.f_44967_)) ||
               (enchantsB.containsKey(Enchantments.f_44976_) && enchantsA.containsKey(Enchantments.f_44967_))) {
      resultEnch = ModRegistry.SOUL_DASH.get();
      resultLvl = 3;
    } else if ((enchantsA.containsKey(Enchantments.f_44974_) && enchantsB.containsKey(Enchantments.f_44973_)) ||
               (enchantsB.containsKey(Enchantments.f_44974_) && enchantsA.containsKey(Enchantments.f_44973_))) {
      resultEnch = ModRegistry.FROSTBOUND_STRIDE.get();
      resultLvl = 2;
    } else if ((enchantsA.containsKey(Enchantments.f_44988_) && enchantsB.containsKey(Enchantments.f_44990_)) ||
               (enchantsB.containsKey(Enchantments.f_44988_) && enchantsA.containsKey(Enchantments.f_44990_))) {
      resultEnch = ModRegistry.THUNDERBURST.get();
      resultLvl = 3;
    } else if ((enchantsA.containsKey(Enchantments.f_44952_) && enchantsB.containsKey(Enchantments.f_44989_)) ||
               (enchantsB.containsKey(Enchantments.f_44952_) && enchantsA.containsKey(Enchantments.f_44989_))) {
      resultEnch = ModRegistry.PERPETUAL_PULL.get();
      resultLvl = 1;
    } else if ((enchantsA.containsKey(Enchantments.f_44959_) && enchantsB.containsKey(Enchantments.f_44961_)) ||
               (enchantsB.containsKey(Enchantments.f_44959_) && enchantsA.containsKey(Enchantments.f_44961_))) {
      resultEnch = ModRegistry.PIERCING_BARRAGE.get();
      resultLvl = 3;
    } else if ((enchantsA.containsKey(Enchantments.f_44960_) && enchantsB.containsKey(Enchantments.f_44961_)) ||
               (enchantsB.containsKey(Enchantments.f_44960_) && enchantsA.containsKey(Enchantments.f_44961_))) {
      resultEnch = ModRegistry.HYPER_VELOCITY.get();
      resultLvl = 3;
    } else if ((enchantsA.containsKey(Enchantments.f_44984_) && enchantsB.containsKey(Enchantments.f_44981_)) ||
               (enchantsB.containsKey(Enchantments.f_44984_) && enchantsA.containsKey(Enchantments.f_44981_))) {
      resultEnch = ModRegistry.MOLTEN_TOUCH.get();
      resultLvl = 1;
    } else if ((enchantsA.containsKey(Enchantments.f_44987_) && enchantsB.containsKey(Enchantments.f_44984_)) ||
               (enchantsB.containsKey(Enchantments.f_44987_) && enchantsA.containsKey(Enchantments.f_44984_))) {
      resultEnch = ModRegistry.EXCAVATORS_FORTUNE.get();
      resultLvl = 3;
    } else if ((enchantsA.containsKey(Enchantments.f_44984_) && enchantsB.containsKey(Enchantments.f_44985_)) ||
               (enchantsB.containsKey(Enchantments.f_44984_) && enchantsA.containsKey(Enchantments.f_44985_))) {
      resultEnch = ModRegistry.TIMBERS_HARVEST.get();
      resultLvl = 2;
    }

    // No matching pair leaves the caller's inputs untouched.
    if (resultEnch == null) return null;

    // The base is itemB when itemA is an f_42690_, otherwise itemA. With a book and a tool in
    // either order, the tool is the base.
    ItemStack baseItem = itemA.m_150930_(Items.f_42690_) ? itemB : itemA;
    // Two f_42690_ stacks give a fresh book that holds only the fused enchantment.
    if (baseItem.m_150930_(Items.f_42690_)) {
      ItemStack book = new ItemStack(Items.f_42690_, 1);
      EnchantedBookItem.m_41153_(book, new EnchantmentInstance(resultEnch, resultLvl));
      return book;
    } else {
      // The same acceptance test as addIfValid, without the book shortcut.
      boolean compatible = resultEnch.m_6081_(baseItem) || resultEnch.f_44672_.m_7454_(baseItem.m_41720_());
      if (compatible) {
        // A copy set to one item keeps the base's enchantments and gains or replaces the fused
        // one. The caller deducts the inputs.
        ItemStack output = baseItem.m_41777_();
        output.m_41764_(1);
        Map<Enchantment, Integer> current = EnchantmentHelper.m_44831_(output);
        current.put(resultEnch, resultLvl);
        EnchantmentHelper.m_44865_(current, output);
        return output;
      } else {
        // An item that does not accept the fused enchantment is left as it is, and a book carrying
        // the enchantment is returned instead.
        ItemStack book = new ItemStack(Items.f_42690_, 1);
        EnchantedBookItem.m_41153_(book, new EnchantmentInstance(resultEnch, resultLvl));
        return book;
      }
    }
  }
}

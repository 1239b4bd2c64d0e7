/*
 * Gates altar activations and keeps two tick countdowns that the server tick drains.
 * triggerLightningStrike refuses a center that is on cooldown or has a RitualManager ritual.
 * Otherwise it has EnchantmentManager check the requirements, creates a LightningBolt placed from
 * the center and hands it to the level, and starts the cooldown. It then either starts a tier 3, 4
 * or 5 ritual or enchants at once. Each onServerTick call lowers every cooldown and every
 * protected item count by one and drops entries that run out.
 */
package com.zenletra;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.phys.Vec3;

public class CooldownManager {
    /**
     * Presence alone means on cooldown, so entries are removed rather than kept at zero.
     */
    private static final Map<BlockPos, Integer> activeCooldowns = new ConcurrentHashMap<>();
    private static final Map<ItemEntity, Integer> protectedItems = new ConcurrentHashMap<>();

    public static class TriggerResult {
        public final boolean success;
        public final String message;
        public TriggerResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }
    }

    public static boolean isOnCooldown(BlockPos pos) {
        return activeCooldowns.containsKey(pos);
    }

    public static TriggerResult triggerLightningStrike(ServerLevel level, BlockPos centerPos, StructureDetector.AltarType altarType) {
        // The order is cooldown, then ritual, then requirements, so a refused trigger never
        // reaches checkRequirementsAndConsume.
        if (activeCooldowns.containsKey(centerPos)) {
            int remainingTicks = activeCooldowns.get(centerPos);
            // At 20 ticks per second, integer division truncates: 59 ticks shows 2s, and 1 to 19
            // ticks show 0s.
            int remainingSeconds = remainingTicks / 20;
            return new TriggerResult(false, "Altar is on cooldown (" + remainingSeconds + "s remaining)!");
        }

        if (RitualManager.isRitualActive(centerPos)) {
            return new TriggerResult(false, "Altar ritual is already in progress!");
        }

        // Handle Resource Requirement check & consumption safely
        EnchantmentManager.RequirementResult reqResult = EnchantmentManager.checkRequirementsAndConsume(level, centerPos, altarType);
        if (!reqResult.success) {
            return new TriggerResult(false, reqResult.failureReason != null ? reqResult.failureReason : "Requirements not met!");
        }

        LightningBolt lightning = EntityType.f_20465_.m_20615_(level);
        // If the entity type yields null, no bolt is made but the trigger still goes on to the
        // cooldown and the enchant.
        if (lightning != null) {
            lightning.m_20219_(Vec3.m_82539_(centerPos.m_7494_()));
            lightning.m_20874_(true);
            level.m_7967_(lightning);
        }

        int cooldownDuration = altarType.getCooldownTicks();

        // A non-positive duration leaves no entry, so the altar can be triggered again at once.
        if (cooldownDuration > 0) {
            activeCooldowns.put(centerPos, cooldownDuration);
        }

        // The ritual tiers report success as soon as the ritual is registered. Their enchant runs
        // when the ritual ends, and the cooldown set above stays whatever that enchant returns.
        if (altarType == StructureDetector.AltarType.INFUSION_TIER_5) {
            RitualManager.startTier5Ritual(level, centerPos, reqResult.targetItem, reqResult.fusionResultStack);
            return new TriggerResult(true, "âš¡ Infusion Matrix Ritual Started!");
        } else if (altarType == StructureDetector.AltarType.NETHERITE_TIER_4) {
            RitualManager.startTier4Ritual(level, centerPos, reqResult.targetItem, reqResult.fusionResultStack);
            return new TriggerResult(true, "âš¡ Limit-Break Altar Ritual Started!");
        } else if (altarType == StructureDetector.AltarType.GOLD_TIER_3) {
            RitualManager.startTier3Ritual(level, centerPos, reqResult.targetItem, reqResult.fusionResultStack);
            return new TriggerResult(true, "âš¡ Tier 3 Altar Ritual Started!");
        } else {
            boolean success = EnchantmentManager.enchantSpecificItem(level, centerPos, reqResult.targetItem, altarType, reqResult.fusionResultStack);
            if (!success) {
                // Only this immediate path takes the cooldown back, so a failed enchant does not
                // lock the altar.
                activeCooldowns.remove(centerPos);
                return new TriggerResult(false, "Enchantment failed!");
            }
            return new TriggerResult(true, "âš¡ Item Upgraded & Enchanted!");
        }
    }

    /**
     * Null is ignored, and registering the same entity again replaces its remaining count.
     */
    public static void protectItemEntity(ItemEntity entity, int ticks) {
        if (entity != null) {
            protectedItems.put(entity, ticks);
        }
    }

    /**
     * The level is unused: each call drains every entry by one tick whatever the level.
     */
    public static void onServerTick(ServerLevel level) {
        onServerTick();
    }

    public static void onServerTick() {
        Iterator<Map.Entry<BlockPos, Integer>> cdIt = activeCooldowns.entrySet().iterator();
        while (cdIt.hasNext()) {
            Map.Entry<BlockPos, Integer> entry = cdIt.next();
            // An entry put with N lasts N calls: with 100, the 100th call reaches 0 and removes
            // it.
            int remaining = entry.getValue() - 1;
            if (remaining <= 0) {
                cdIt.remove();
            } else {
                entry.setValue(remaining);
            }
        }

        Iterator<Map.Entry<ItemEntity, Integer>> itemIt = protectedItems.entrySet().iterator();
        while (itemIt.hasNext()) {
            Map.Entry<ItemEntity, Integer> entry = itemIt.next();
            ItemEntity entity = entry.getKey();
            int remaining = entry.getValue() - 1;

            // m_32010_(0) is applied only when the count runs out on an entity still reporting
            // m_6084_() true; an entity reporting false is dropped without that call.
            if (!entity.m_6084_() || remaining <= 0) {
                if (entity.m_6084_()) {
                    entity.m_32010_(0);
                }
                itemIt.remove();
            } else {
                entry.setValue(remaining);
            }
        }
    }
}

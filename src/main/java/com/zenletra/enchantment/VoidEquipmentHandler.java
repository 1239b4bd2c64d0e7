/*
 * Forge event handlers for the mod's void gear, registered on the FORGE bus, so every method is
 * static. A hit from DamageSource.f_19317_ is ignored for a player in the full VOID set. A void or
 * super void weapon gives its holder a share of the damage and may move the victim. Dying from
 * f_19317_ in the full SUPER_VOID set copies the inventory into VOID_DEATH_KEEP_MAP. The drops and
 * clone handlers then read that map, so the events must come in the order death, drops, clone.
 */
package com.zenletra.enchantment;

import com.zenletra.registry.ModRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "zenletra", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class VoidEquipmentHandler {
    private static final Random RANDOM = new Random();
    /**
     * Holds the inventory of a player whose death keeps it, copied at the death before the game
     * empties it into the drops. The entry is removed in onPlayerClone.
     */
    private static final Map<UUID, Inventory> VOID_DEATH_KEEP_MAP = new HashMap<>();

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity victim = event.getEntityLiving();
        // Only a player with all four VOID pieces is checked; any other damage source falls
        // through to the weapon code.
        if (victim instanceof Player && hasFullVoidArmor((Player) victim)) {
            if (event.getSource() == DamageSource.f_19317_) {
                event.setCanceled(true);
                return;
            }
        }

        if (event.getSource().m_7639_() instanceof Player) {
            Player attacker = (Player) event.getSource().m_7639_();
            ItemStack mainHand = attacker.m_21205_();
            // Super void takes the larger share when both could match, and only the m_21205_ stack
            // is looked at.
            boolean isSuperVoid = mainHand.m_150930_(ModRegistry.SUPER_VOID_SWORD.get()) || mainHand.m_150930_(ModRegistry.SUPER_VOID_AXE.get());
            boolean isVoid = mainHand.m_150930_(ModRegistry.VOID_SWORD.get()) || mainHand.m_150930_(ModRegistry.VOID_AXE.get());
            if (isSuperVoid || isVoid) {
                // Example: a 10-point hit gives 10 × 0.05 = 0.5 for a super void weapon and 10 ×
                // 0.03 = 0.3 for a void one; a zero amount skips the m_5634_ call.
                float lifestealPct = isSuperVoid ? 0.05f : 0.03f;
                float lifesteal = event.getAmount() * lifestealPct;
                if (lifesteal > 0) {
                    attacker.m_5634_(lifesteal);
                }

                // 15% of qualifying hits move the victim, only when m_5776_ on its level is false;
                // X and Z shift within [−3, 3) as (nextDouble − 0.5) × 6, and Y by nextInt(4) − 2,
                // one of −2, −1, 0 or 1.
                if (RANDOM.nextFloat() < 0.15f && !victim.f_19853_.m_5776_()) {
                    double randX = victim.m_20185_() + (RANDOM.nextDouble() - 0.5) * 6.0;
                    double randY = victim.m_20186_() + (RANDOM.nextInt(4) - 2);
                    double randZ = victim.m_20189_() + (RANDOM.nextDouble() - 0.5) * 6.0;
                    victim.m_6021_(randX, randY, randZ);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof Player) {
            Player player = (Player) event.getEntity();
            // Both the source and the full SUPER_VOID set are needed; the VOID set alone keeps
            // nothing.
            if (event.getSource() == DamageSource.f_19317_ && hasFullSuperVoidArmor(player)) {
                keepInventory(player);
            }
        }
    }

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        if (event.getEntity() instanceof Player) {
            Player player = (Player) event.getEntity();
            // Relies on the death having kept the inventory first.
            if (VOID_DEATH_KEEP_MAP.containsKey(player.m_142081_())) {
                // Cancelling the event stops the items from dropping, so they survive only in the
                // kept copy until the clone.
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        if (event.isWasDeath()) {
            Player original = event.getOriginal();
            Player newPlayer = event.getPlayer();
            // The kept inventory is removed with this read, so it applies to one respawn.
            Inventory kept = VOID_DEATH_KEEP_MAP.remove(original.m_142081_());
            if (kept != null) {
                newPlayer.m_150109_().m_36006_(kept);
            }
        }
    }

    /**
     * Keeps the player's inventory, armour included, for the respawn after this death.
     */
    public static void keepInventory(Player player) {
        // A separate Inventory is filled with m_36006_ so the map holds its own contents, and put
        // replaces any entry still left under the same m_142081_.
        Inventory kept = new Inventory(player);
        kept.m_36006_(player.m_150109_());
        VOID_DEATH_KEEP_MAP.put(player.m_142081_(), kept);
    }

    /**
     * True only when each of the four slots holds its VOID piece; && stops at the first mismatch,
     * and SUPER_VOID pieces don't count.
     */
    public static boolean hasFullVoidArmor(Player player) {
        return player.m_6844_(EquipmentSlot.HEAD).m_150930_(ModRegistry.VOID_HELMET.get())
                && player.m_6844_(EquipmentSlot.CHEST).m_150930_(ModRegistry.VOID_CHESTPLATE.get())
                && player.m_6844_(EquipmentSlot.LEGS).m_150930_(ModRegistry.VOID_LEGGINGS.get())
                && player.m_6844_(EquipmentSlot.FEET).m_150930_(ModRegistry.VOID_BOOTS.get());
    }

    public static boolean hasFullSuperVoidArmor(Player player) {
        return player.m_6844_(EquipmentSlot.HEAD).m_150930_(ModRegistry.SUPER_VOID_HELMET.get())
                && player.m_6844_(EquipmentSlot.CHEST).m_150930_(ModRegistry.SUPER_VOID_CHESTPLATE.get())
                && player.m_6844_(EquipmentSlot.LEGS).m_150930_(ModRegistry.SUPER_VOID_LEGGINGS.get())
                && player.m_6844_(EquipmentSlot.FEET).m_150930_(ModRegistry.SUPER_VOID_BOOTS.get());
    }
}

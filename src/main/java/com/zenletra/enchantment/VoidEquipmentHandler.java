package com.zenletra.enchantment;

import com.zenletra.registry.ModRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Static handlers on the Forge event bus. All state in this class is shared by every player and
 * keyed by UUID.
 */
@Mod.EventBusSubscriber(modid = "zenletra", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class VoidEquipmentHandler {
    private static final Random RANDOM = new Random();
    /**
     * Holds one entry per player UUID, written on every player death. A false entry is never
     * removed, only overwritten; a true entry is removed only in onPlayerClone.
     */
    private static final Map<UUID, Boolean> VOID_DEATH_KEEP_MAP = new HashMap<>();

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity victim = event.getEntityLiving();
        // Cancels only when the source is the f_19317_ instance itself, compared by identity. The
        // early return also skips the weapon effects below.
        if (victim instanceof Player && hasFullVoidArmor((Player) victim)) {
            if (event.getSource() == DamageSource.f_19317_) {
                event.setCanceled(true);
                return;
            }
        }

        if (event.getSource().m_7639_() instanceof Player) {
            Player attacker = (Player) event.getSource().m_7639_();
            ItemStack mainHand = attacker.m_21205_();
            boolean isSuperVoid = mainHand.m_150930_((Item) ModRegistry.SUPER_VOID_SWORD.get()) || mainHand.m_150930_((Item) ModRegistry.SUPER_VOID_AXE.get());
            boolean isVoid = mainHand.m_150930_((Item) ModRegistry.VOID_SWORD.get()) || mainHand.m_150930_((Item) ModRegistry.VOID_AXE.get());
            if (isSuperVoid || isVoid) {
                // Super variants are checked first, so they win if both flags were true. Example:
                // a 10-damage hit heals 0.5 with a super void weapon and 0.3 with a plain one.
                float lifestealPct = isSuperVoid ? 0.05f : 0.03f;
                float lifesteal = event.getAmount() * lifestealPct;
                // Skips the m_5634_ call when the hurt amount is zero or negative.
                if (lifesteal > 0) {
                    attacker.m_5634_(lifesteal);
                }

                // 15% chance per hit, and only while victim.f_19853_.m_5776_() is false.
                if (RANDOM.nextFloat() < 0.15f && !victim.f_19853_.m_5776_()) {
                    // X and Z move within ±3 blocks, since (nextDouble() - 0.5) * 6 lies in [-3,
                    // 3). Y moves by a whole number from -2 to +1.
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
            // Every player death writes an entry, so a true value from an earlier death can't
            // carry into a later one.
            if (event.getSource() == DamageSource.f_19317_ && hasFullSuperVoidArmor(player)) {
                VOID_DEATH_KEEP_MAP.put(player.m_142081_(), true);
            } else {
                VOID_DEATH_KEEP_MAP.put(player.m_142081_(), false);
            }
        }
    }

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        if (event.getEntity() instanceof Player) {
            Player player = (Player) event.getEntity();
            // A missing entry reads as null, and Boolean.TRUE.equals treats null as not keeping.
            // Relies on onLivingDeath having written the entry for this death first.
            if (Boolean.TRUE.equals(VOID_DEATH_KEEP_MAP.get(player.m_142081_()))) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        if (event.isWasDeath()) {
            Player original = event.getOriginal();
            Player newPlayer = event.getPlayer();
            // The inventory is copied only for a true entry. The entry is then removed, so it
            // applies to one respawn.
            if (Boolean.TRUE.equals(VOID_DEATH_KEEP_MAP.get(original.m_142081_()))) {
                newPlayer.m_150109_().m_36006_(original.m_150109_());
                VOID_DEATH_KEEP_MAP.remove(original.m_142081_());
            }
        }
    }

    /**
     * All four slots must hold the matching item. An empty or different item in any slot returns
     * false.
     */
    public static boolean hasFullVoidArmor(Player player) {
        return player.m_6844_(EquipmentSlot.HEAD).m_150930_((Item) ModRegistry.VOID_HELMET.get())
                && player.m_6844_(EquipmentSlot.CHEST).m_150930_((Item) ModRegistry.VOID_CHESTPLATE.get())
                && player.m_6844_(EquipmentSlot.LEGS).m_150930_((Item) ModRegistry.VOID_LEGGINGS.get())
                && player.m_6844_(EquipmentSlot.FEET).m_150930_((Item) ModRegistry.VOID_BOOTS.get());
    }

    public static boolean hasFullSuperVoidArmor(Player player) {
        return player.m_6844_(EquipmentSlot.HEAD).m_150930_((Item) ModRegistry.SUPER_VOID_HELMET.get())
                && player.m_6844_(EquipmentSlot.CHEST).m_150930_((Item) ModRegistry.SUPER_VOID_CHESTPLATE.get())
                && player.m_6844_(EquipmentSlot.LEGS).m_150930_((Item) ModRegistry.SUPER_VOID_LEGGINGS.get())
                && player.m_6844_(EquipmentSlot.FEET).m_150930_((Item) ModRegistry.SUPER_VOID_BOOTS.get());
    }
}

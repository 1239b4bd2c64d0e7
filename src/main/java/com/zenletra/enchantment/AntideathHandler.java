/*
 * Keeps items enchanted with ANTIDEATH through a player's death. On death, matching stacks are
 * copied out of the inventory and their slots emptied; any matching stacks still in the drop list
 * are taken out of it; all copies pile up per player UUID in a shared map. When the respawned
 * player is cloned after a death, that list is removed and its stacks are added to the new
 * inventory. A separate handler cancels lightning strikes on item entities.
 */
package com.zenletra.enchantment;

import com.zenletra.registry.ModRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.EntityStruckByLightningEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "zenletra", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AntideathHandler {

    /**
     * Keyed by player UUID, holding copies waiting to be returned; an entry exists from the first
     * kept stack until the death clone removes it.
     */
    private static final Map<UUID, List<ItemStack>> savedDeathItems = new ConcurrentHashMap<>();

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            List<ItemStack> saved = new ArrayList<>();
            Inventory inv = player.m_150109_();
            // Walks every container slot the inventory reports, so each of its compartments is
            // checked.
            for (int i = 0; i < inv.m_6643_(); i++) {
                ItemStack stack = inv.m_8020_(i);
                if (!stack.m_41619_() && EnchantmentHelper.m_44843_(ModRegistry.ANTIDEATH.get(), stack) > 0) {
                    saved.add(stack.m_41777_());
                    // Emptying the slot before drops are built keeps the stack from being dropped
                    // as well as saved.
                    inv.m_6836_(i, ItemStack.f_41583_);
                }
            }
            if (!saved.isEmpty()) {
                // Appends rather than replaces, so a stack added by the drop handler for the same
                // death lands in the same list.
                savedDeathItems.computeIfAbsent(player.m_142081_(), k -> new ArrayList<>()).addAll(saved);
            }
        }
    }

    // Prevent Antideath items from dropping to the ground
    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        // Matches any Player, catching enchanted stacks that reached the drop list through other
        // paths.
        if (event.getEntity() instanceof Player player) {
            Collection<ItemEntity> drops = event.getDrops();
            List<ItemStack> keptStacks = new ArrayList<>();
            Iterator<ItemEntity> it = drops.iterator();
            while (it.hasNext()) {
                ItemEntity itemEntity = it.next();
                ItemStack stack = itemEntity.m_32055_();
                if (!stack.m_41619_() && EnchantmentHelper.m_44843_(ModRegistry.ANTIDEATH.get(), stack) > 0) {
                    keptStacks.add(stack.m_41777_());
                    // Removing through the iterator is needed; removing from the collection during
                    // the loop would throw a ConcurrentModificationException.
                    it.remove(); // Remove from the drop list
                }
            }
            if (!keptStacks.isEmpty()) {
                savedDeathItems.computeIfAbsent(player.m_142081_(), k -> new ArrayList<>()).addAll(keptStacks);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Clones not caused by death leave the stored list untouched for a later death clone.
        if (!event.isWasDeath())
            return;

        Player newPlayer = event.getPlayer();
        UUID uuid = newPlayer.m_142081_();
        // Removing the entry means the items are handed back only once, even if another clone
        // follows.
        List<ItemStack> saved = savedDeathItems.remove(uuid);
        if (saved != null) {
            for (ItemStack stack : saved) {
                // Return items to the new player
                newPlayer.m_150109_().m_36054_(stack);
            }
        }
    }

    @SubscribeEvent
    public static void onEntityStruckByLightning(EntityStruckByLightningEvent event) {
        // Item entities are never affected by lightning strikes
        if (event.getEntity() instanceof ItemEntity) {
            // Cancelling stops the strike from acting on the item entity, so dropped items are not
            // destroyed by it.
            event.setCanceled(true);
        }
    }
}

/*
 * Checks the mod's foods and drinks by running each one through the same start-then-finish use
 * sequence the game performs for a booted server player. The consume helper asserts that starting
 * use returns CONSUME, then returns whatever stack finishing use hands back. Tests compare that
 * result with the held stack or a bottle. Each test starts at food level 10, then reads effects,
 * fire, health, food level, the bottles in the inventory and chat messages afterwards.
 */
package com.zenletra.item;

import static org.junit.jupiter.api.Assertions.*;

import com.zenletra.registry.ModRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.loading.Launcher;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FoodItemTest {
    private ServerPlayer player;
    private ServerLevel level;

    @BeforeEach
    void boot() throws Exception {
        player = Launcher.boot(false).player();
        level = (ServerLevel) player.f_19853_;
        // A fixed starting value of 10 leaves room to eat, so the later food levels of 16 and 18
        // are gains from a known start.
        player.foodLevel = 10;
    }

    /** Starts using the held stack, then finishes using it, as the game does. */
    private ItemStack consume(ItemStack stack) {
        Item item = stack.m_41720_();
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        // Asserting CONSUME here stops a test at once if the item refuses to begin being used.
        assertEquals(InteractionResult.CONSUME, item.m_7203_(level, player, InteractionHand.MAIN_HAND).result);
        return item.m_5922_(stack, level, player);
    }

    private void assertEffects(MobEffect... effects) {
        for (MobEffect e : effects) assertTrue(player.m_21023_(e), e.toString());
    }

    private int bottles() {
        // Sums the counts of the bottle item across every inventory slot, so a returned bottle is
        // found wherever it lands.
        return player.m_150109_().items.stream().filter(s -> s.m_150930_(Items.f_42590_)).mapToInt(ItemStack::m_41613_).sum();
    }

    @Test
    void cryoideIceFruitPutsOutFireAndGivesResistance() {
        player.m_20254_(5);
        // From a stack of 2, one item is eaten and the returned stack holds the remaining 1, while
        // food rises from 10 to 16, a gain of 6.
        ItemStack left = consume(new ItemStack(ModRegistry.CRYOIDE_ICE_FRUIT.get(), 2));
        assertEquals(1, left.m_41613_());
        assertFalse(player.m_6060_());
        assertEffects(MobEffects.f_19606_);
        assertEquals(16, player.foodLevel);
    }

    @Test
    void infernalJerkyAndCosmicFeastGiveTheirEffects() {
        consume(new ItemStack(ModRegistry.INFERNAL_JERKY.get()));
        assertEffects(MobEffects.f_19607_, MobEffects.f_19600_);
        consume(new ItemStack(ModRegistry.SUPER_COSMIC_FEAST.get()));
        assertEffects(MobEffects.f_19617_, MobEffects.f_19605_, MobEffects.f_19606_, MobEffects.f_19596_);
    }

    @Test
    void solarEnergyBarIsRegisteredInItsFullForm() {
        consume(new ItemStack(ModRegistry.SOLAR_ENERGY_BAR.get()));
        assertEffects(MobEffects.f_19596_, MobEffects.f_19598_);
        assertEquals(18, player.foodLevel);
    }

    @Test
    void berryAndSnackAreEdibleWhenFullAndFeedByTheirValues() {
        // At 20 the jerky cannot start being used and returns FAIL, while the berry below still
        // passes consume's CONSUME check at the same full level.
        player.foodLevel = 20;
        Item jerky = ModRegistry.INFERNAL_JERKY.get();
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(jerky));
        assertEquals(InteractionResult.FAIL, jerky.m_7203_(level, player, InteractionHand.MAIN_HAND).result);

        consume(new ItemStack(ModRegistry.SOLAR_BERRY.get()));
        // Resets to 10 so the berry's value shows (10 + 6 = 16); the snack then adds 4 to reach
        // 20.
        player.foodLevel = 10;
        consume(new ItemStack(ModRegistry.SOLAR_BERRY.get()));
        assertEquals(16, player.foodLevel);
        consume(new ItemStack(ModRegistry.VOID_CLUSTER_SNACK.get()));
        assertEquals(20, player.foodLevel);
    }

    @Test
    void galaxyDrinkIsUsedUpAndGivesFourEffectsAndABottlePerDrink() {
        ItemStack stack = new ItemStack(ModRegistry.GALAXY_DRINK.get(), 2);
        // While more than one drink remains, the same stack object comes back one smaller and one
        // bottle goes into the inventory.
        assertSame(stack, consume(stack));
        assertEffects(MobEffects.f_19611_, MobEffects.f_19606_, MobEffects.f_19600_, MobEffects.f_19591_);
        assertEquals(1, stack.m_41613_());
        assertEquals(1, bottles());
        // The last drink hands back a bottle as its result instead, and the inventory count stays
        // at 1, so no second bottle is added there.
        assertSame(Items.f_42590_, consume(stack).m_41720_());
        assertTrue(stack.m_41619_());
        assertEquals(1, bottles());

        // With this ability flag set, the drink is not used up and no bottle is added: the count
        // stays 1 and bottles() stays 1.
        player.m_150110_().f_35937_ = true;
        ItemStack creative = new ItemStack(ModRegistry.GALAXY_DRINK.get());
        assertSame(creative, consume(creative));
        assertEquals(1, creative.m_41613_());
        assertEquals(1, bottles());
    }

    @Test
    void hyperEnergeticBottleHurtsBurnsStripsWoodArmourAndGivesABottleBack() {
        player.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModRegistry.WOOD_HELMET.get()));
        player.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModRegistry.COPPER_CHESTPLATE.get()));
        ItemStack stack = new ItemStack(ModRegistry.HYPER_ENERGETIC_BOTTLE.get(), 2);

        assertSame(stack, consume(stack));
        assertEquals(1, stack.m_41613_());
        // After the first of two drinks, health reads exactly 8.0.
        assertEquals(8.0F, player.m_21223_());
        assertTrue(player.m_6060_());
        assertEffects(MobEffects.f_19596_, MobEffects.f_19598_, MobEffects.f_19603_);
        // The registry's wood helmet is removed from the head slot, while the copper chestplate
        // stays in the chest slot.
        assertTrue(player.m_6844_(EquipmentSlot.HEAD).m_41619_());
        assertFalse(player.m_6844_(EquipmentSlot.CHEST).m_41619_());
        assertEquals(1, bottles());
        // The first drink sends no chat message.
        assertTrue(player.received.isEmpty());

        for (int i = 0; i < 32; i++) player.m_8119_(); // the next drink takes 32 ticks
        // The second drink turns the last item into the returned bottle; the chat components
        // received afterwards are joined with getString and must form exactly one sentence.
        assertTrue(consume(stack).m_150930_(Items.f_42590_), "the last drink turns into the bottle");
        assertTrue(player.m_21224_());
        assertEquals("Player drank too much plasma and melted from the inside out.",
                player.received.stream().map(Component::getString).reduce("", String::concat));
    }
}

/*
 * Checks the mod's tools and summon items by calling their use-in-air and use-on-block hooks while
 * the booted player holds the stack in the main hand. Results are read from the level's recorded
 * entities, particles and sounds, from the stack's count and tag, from the player's cooldowns and
 * effects, and from the last action-bar message. Some tests first make the same call on a
 * client-side Level, to show that nothing happens there.
 */
package com.zenletra.item;

import static org.junit.jupiter.api.Assertions.*;

import com.zenletra.entity.SkyrainerEntity;
import com.zenletra.registry.ModRegistry;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.loading.Launcher;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ToolItemTest {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;
    private ServerPlayer player;
    private ServerLevel level;

    @BeforeEach
    void boot() throws Exception {
        player = Launcher.boot(false).player();
        level = (ServerLevel) player.f_19853_;
    }

    private ItemStack hold(Item item, int count) {
        ItemStack stack = new ItemStack(item, count);
        // Returns the very stack placed in the hand, so later checks see count and tag changes
        // made to that same object.
        player.m_21008_(HAND, stack);
        return stack;
    }

    private InteractionResult useOn(Level in, ItemStack stack, BlockPos pos, Direction face) {
        // Builds the context from the held hand, the given position and the given face, as a click
        // on that face would.
        return stack.m_41720_().m_6225_(new UseOnContext(in, player, HAND, stack, pos, face));
    }

    private String lastActionBar() {
        // Throws if no message was sent, so tests call it only after an action that posts one.
        return player.actionBar.get(player.actionBar.size() - 1).getString();
    }

    private List<LightningBolt> bolts(Level in) {
        return in.entities.stream().filter(e -> e instanceof LightningBolt).map(e -> (LightningBolt) e).toList();
    }

    @Test
    void activationTriggerEmpowersThePlayerOnlyOnTheServer() {
        Item trigger = ModRegistry.ACTIVATION_TRIGGER.get();
        ItemStack stack = hold(trigger, 1);

        // On a client-side level the trigger returns SUCCESS but gives no effect and sets no
        // cooldown.
        assertEquals(InteractionResult.SUCCESS, trigger.m_7203_(new Level(Level.f_46428_, true), player, HAND).result);
        assertFalse(player.m_21023_(MobEffects.f_19596_));
        assertTrue(player.m_36335_().cooldowns.isEmpty());

        var result = trigger.m_7203_(level, player, HAND);
        // On the server it returns CONSUME with the same stack object and leaves the count at 1,
        // so the trigger is not used up.
        assertEquals(InteractionResult.CONSUME, result.result);
        assertSame(stack, result.object);
        assertEquals(1, stack.m_41613_());
        assertTrue(player.m_21023_(MobEffects.f_19592_) && player.m_21023_(MobEffects.f_19596_) && player.m_21023_(MobEffects.f_19619_));
        assertEquals(3, level.particles.size());
        assertEquals(2, level.sounds.size());
        assertEquals("Celestial resonance activated!", lastActionBar());
        // The cooldown is stored per item, and here it is 100.
        assertEquals(100, player.m_36335_().cooldowns.get(trigger));

        List<Component> tooltip = new ArrayList<>();
        // Passes null as the last argument; the tooltip must have the title line plus exactly one
        // more line.
        trigger.m_7373_(stack, level, tooltip, null);
        assertEquals("Celestial Resonance Trigger", tooltip.get(0).getString());
        assertEquals(2, tooltip.size());
    }

    @Test
    void skyrainerCubeSummonsBesideTheClickedFaceAndIsUsedUp() {
        ItemStack stack = hold(ModRegistry.SKYRAINER_CUBE.get(), 2);
        // Clicking the EAST face of (4, 64, 4) places the boss one block east, at the centre of
        // that block: (5.5, 64.5, 4.5).
        assertEquals(InteractionResult.SUCCESS, useOn(level, stack, new BlockPos(4, 64, 4), Direction.EAST));
        SkyrainerEntity boss = (SkyrainerEntity) level.entities.stream().filter(e -> e instanceof SkyrainerEntity).findFirst().orElseThrow();
        assertEquals(List.of(5.5, 64.5, 4.5), List.of(boss.m_20185_(), boss.m_20186_(), boss.m_20189_()));
        assertEquals(1, stack.m_41613_());
        assertEquals("Skyrainer has been summoned!", lastActionBar());
    }

    @Test
    void spyObserverLinksAFaceAndTheSameFaceAgainUnlinks() {
        ItemStack stack = hold(ModRegistry.SPY_OBSERVER.get(), 1);
        BlockPos pos = new BlockPos(5, 64, -3);

        // UP and then NORTH on the same block leaves the link on NORTH, so clicking a different
        // face relinks it rather than unlinking it.
        assertEquals(InteractionResult.CONSUME, useOn(level, stack, pos, Direction.UP));
        assertEquals(InteractionResult.CONSUME, useOn(level, stack, pos, Direction.NORTH));
        CompoundTag tag = stack.m_41783_();
        assertTrue(tag.m_128471_("Linked"));
        assertEquals(List.of(5, 64, -3), List.of(tag.m_128451_("LinkedX"), tag.m_128451_("LinkedY"), tag.m_128451_("LinkedZ")));
        assertEquals("north", tag.m_128461_("LinkedFace"));
        assertEquals("Spy Observer linked to [NORTH] face of block at 5, 64, -3!", lastActionBar());

        // Clicking the face that is already linked clears Linked and removes the coordinate and
        // face keys from the same tag read above.
        assertEquals(InteractionResult.CONSUME, useOn(level, stack, pos, Direction.NORTH));
        assertFalse(tag.m_128471_("Linked"));
        assertFalse(tag.m_128441_("LinkedX") || tag.m_128441_("LinkedFace"));
        assertEquals("Spy Observer link broken.", lastActionBar());
    }

    @Test
    void spyObserverInAirNeedsALinkAndDropsItWhenTheBlockIsGone() {
        Item spy = ModRegistry.SPY_OBSERVER.get();
        ItemStack stack = hold(spy, 1);
        // An in-air use without a link fails and tells the player how to make one.
        assertEquals(InteractionResult.FAIL, spy.m_7203_(level, player, HAND).result);
        assertEquals("Spy Observer is not linked! Right-click a block face to link it.", lastActionBar());

        BlockPos pos = new BlockPos(2, 70, 2);
        // A block is set at this position before linking, so the next in-air use finds it present
        // and succeeds.
        level.m_46597_(pos, Blocks.f_50080_.m_49966_());
        useOn(level, stack, pos, Direction.SOUTH);
        assertEquals(InteractionResult.CONSUME, spy.m_7203_(level, player, HAND).result);
        assertTrue(stack.m_41783_().m_128471_("Linked"));

        // Replacing the block makes the next in-air use fail and clear Linked.
        level.m_46597_(pos, Blocks.f_50016_.m_49966_());
        assertEquals(InteractionResult.FAIL, spy.m_7203_(level, player, HAND).result);
        assertFalse(stack.m_41783_().m_128471_("Linked"));
        assertEquals("Spy Observer link broken! The block was destroyed.", lastActionBar());
    }

    @Test
    void testOneCallsADamagingBoltAboveTheBlockInSight() {
        Item item = ModRegistry.TEST_ONE_ITEM.get();
        hold(item, 1);
        // With this position and rotation value 90, the block placed at (0, 70, 0) is the one in
        // sight, and the bolt lands at the centre of the block above it: (0.5, 71.5, 0.5).
        player.m_6034_(0.5, 80, 0.5);
        player.m_146926_(90);
        level.m_46597_(new BlockPos(0, 70, 0), Blocks.f_50493_.m_49966_());

        Level client = new Level(Level.f_46428_, true);
        // The client-side call spawns neither a bolt nor particles.
        item.m_7203_(client, player, HAND);
        assertTrue(bolts(client).isEmpty() && client.particles.isEmpty());

        assertEquals(InteractionResult.SUCCESS, item.m_7203_(level, player, HAND).result);
        LightningBolt bolt = bolts(level).get(0);
        assertEquals(List.of(0.5, 71.5, 0.5), List.of(bolt.m_20185_(), bolt.m_20186_(), bolt.m_20189_()));
        // visualOnly false means the bolt is a real, damaging one.
        assertFalse(bolt.visualOnly);
        assertTrue(level.sounds.contains(SoundEvents.f_11913_));
        assertFalse(level.particles.isEmpty());
    }

    @Test
    void testTwoCallsTheBeamOnTheClickedBlock() {
        ItemStack stack = hold(ModRegistry.TEST_TWO_ITEM.get(), 1);
        // Using it on a block plays three sounds and spawns more than 3000 particles, but adds no
        // bolt entity.
        assertEquals(InteractionResult.SUCCESS, useOn(level, stack, new BlockPos(1, 64, 1), Direction.UP));
        assertTrue(level.sounds.containsAll(List.of(SoundEvents.f_11913_, SoundEvents.f_12090_, SoundEvents.f_11860_)));
        assertTrue(level.particles.size() > 3000, "beam, rings and burst: " + level.particles.size());
        assertTrue(bolts(level).isEmpty());
    }
}

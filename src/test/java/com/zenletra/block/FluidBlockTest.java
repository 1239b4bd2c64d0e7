/*
 * Tests the contact and neighbour reactions of the mod's fluid blocks at one fixed position in a
 * newly booted overworld, with the player placed inside that block. place sets the block and
 * returns the stored state, and drop spawns an item entity inside it. touch calls the block's
 * m_7892_ with the entity's own level, so effects show without any movement. Cases cover
 * hypergel's living-only effects, plasma's portal trigger and its damage, and fusion of the
 * energetic and molten obsidian fluids into plasma. They also cover molten obsidian hardening its
 * neighbours, its catalyst reaction and its item and player damage.
 */
package com.zenletra.block;

import static org.junit.jupiter.api.Assertions.*;

import com.zenletra.registry.ModRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.fml.loading.Launcher;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FluidBlockTest {
    private static final BlockPos POS = new BlockPos(3, 70, 3);
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void boot() throws Exception {
        Launcher.Boot boot = Launcher.boot(false);
        level = boot.levels().get(Level.f_46428_);
        player = boot.player();
        // The player stands at the centre of POS, so contact effects apply at the tested block.
        player.m_6034_(3.5, 70, 3.5);
    }

    private BlockState place(Block block) {
        level.m_7731_(POS, block.m_49966_(), 3);
        return level.m_8055_(POS);
    }

    private ItemEntity drop(ItemLike item, int count) {
        // Spawned 0.2 above the bottom of POS, inside the block, so area searches around POS find
        // it.
        ItemEntity e = new ItemEntity(level, 3.5, 70.2, 3.5, new ItemStack(item, count));
        level.m_7967_(e);
        return e;
    }

    private void touch(BlockState state, net.minecraft.world.entity.Entity e) {
        // Passes the entity's own level, so a test needing another level, such as the client
        // check, calls m_7892_ directly.
        state.m_60734_().m_7892_(state, e.f_19853_, POS, e);
    }

    @Test
    void hypergelExtinguishesAndSpeedsLivingOnly() {
        BlockState state = place(ModRegistry.HYPERGEL_BLOCK.get());
        // The player is set alight first so the test can see hypergel put the fire out.
        player.m_20254_(5);
        ItemEntity item = drop(Items.f_42416_, 1);
        touch(state, player);
        touch(state, item);
        assertFalse(player.m_6060_());
        assertTrue(player.m_21023_(MobEffects.f_19596_));
        // A weaker f_19596_ instance (amplifier 3) is refused, which shows the applied one is at
        // least amplifier 4, level V.
        assertFalse(player.m_7292_(new net.minecraft.world.effect.MobEffectInstance(MobEffects.f_19596_, 100, 3)), "level V kept");
        // The item entity stays alive with its count of 1, so hypergel acts on living entities
        // only.
        assertTrue(item.m_6084_());
        assertEquals(1, item.m_32055_().m_41613_());
    }

    @Test
    void plasmaTurnsIntoPortalOnTriggerItemAndDestroysOthers() {
        BlockState state = place(ModRegistry.ENERGIZED_PLASMA_BLOCK.get());
        // A non-trigger stack of three is removed while the plasma stays; a trigger stack of
        // Items.f_42545_ is then consumed and the plasma becomes the energized portal.
        ItemEntity other = drop(Items.f_42416_, 3);
        touch(state, other);
        assertTrue(other.m_146910_());
        assertSame(ModRegistry.ENERGIZED_PLASMA_BLOCK.get(), level.m_8055_(POS).m_60734_());

        ItemEntity trigger = drop(Items.f_42545_, 5);
        touch(state, trigger);
        assertTrue(trigger.m_146910_());
        assertSame(ModRegistry.ENERGIZED_PORTAL_BLOCK.get(), level.m_8055_(POS).m_60734_());
    }

    @Test
    void plasmaBurnsHurtsAndStripsWoodArmourOnServerOnly() {
        BlockState state = place(ModRegistry.ENERGIZED_PLASMA_BLOCK.get());
        player.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModRegistry.WOOD_HELMET.get()));
        player.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42416_));

        Level client = new Level(Level.f_46428_, true);
        // A touch through the client level changes nothing; the server touch then costs 14 health
        // (20 to 6) and sets fire. It also removes only the wood helmet, leaving the ordinary
        // boots.
        state.m_60734_().m_7892_(state, client, POS, player);
        assertEquals(20.0F, player.m_21223_());
        assertFalse(player.m_6060_());

        touch(state, player);
        assertEquals(6.0F, player.m_21223_());
        assertTrue(player.m_6060_());
        assertTrue(player.m_6844_(EquipmentSlot.HEAD).m_41619_());
        assertSame(Items.f_42416_, player.m_6844_(EquipmentSlot.FEET).m_41720_());
    }

    @Test
    void energeticAndMoltenObsidianFuseIntoPlasmaEitherWay() {
        BlockState molten = place(ModRegistry.MOLTEN_OBSIDIAN_BLOCK.get());
        BlockPos east = POS.m_142300_(net.minecraft.core.Direction.EAST);
        level.m_7731_(east, ModRegistry.ENERGETIC_BLOCK.get().m_49966_(), 3);
        // Molten obsidian told of an energetic neighbour turns into plasma and leaves the
        // neighbour as it was, and energetic added next to molten obsidian (m_6807_) becomes
        // plasma too.
        molten.m_60734_().m_6861_(molten, level, POS, ModRegistry.ENERGETIC_BLOCK.get(), east, false);
        assertSame(ModRegistry.ENERGIZED_PLASMA_BLOCK.get(), level.m_8055_(POS).m_60734_());
        assertSame(ModRegistry.ENERGETIC_BLOCK.get(), level.m_8055_(east).m_60734_());

        BlockState energetic = place(ModRegistry.ENERGETIC_BLOCK.get());
        level.m_7731_(east, ModRegistry.MOLTEN_OBSIDIAN_BLOCK.get().m_49966_(), 3);
        energetic.m_60734_().m_6807_(energetic, level, POS, Blocks.f_50016_.m_49966_(), false);
        assertSame(ModRegistry.ENERGIZED_PLASMA_BLOCK.get(), level.m_8055_(POS).m_60734_());
    }

    @Test
    void moltenObsidianSolidifiesByWaterAndLavaNeighbours() {
        BlockState molten = place(ModRegistry.MOLTEN_OBSIDIAN_BLOCK.get());
        BlockPos down = POS.m_7495_();
        // Blocks.f_49991_ below becomes Blocks.f_50723_ while the molten block keeps its state;
        // Blocks.f_49990_ above turns the molten block itself into Blocks.f_50080_.
        level.m_7731_(down, Blocks.f_49991_.m_49966_(), 3);
        molten.m_60734_().m_6807_(molten, level, POS, Blocks.f_50016_.m_49966_(), false);
        assertSame(Blocks.f_50723_, level.m_8055_(down).m_60734_());
        assertSame(molten, level.m_8055_(POS));

        level.m_7731_(POS.m_7494_(), Blocks.f_49990_.m_49966_(), 3);
        molten.m_60734_().m_6861_(molten, level, POS, Blocks.f_49990_, POS.m_7494_(), false);
        assertSame(Blocks.f_50080_, level.m_8055_(POS).m_60734_());
    }

    @Test
    void moltenObsidianCatalystOnSourceGivesShardsAndRemovesFluid() {
        BlockState state = place(ModRegistry.MOLTEN_OBSIDIAN_BLOCK.get());
        // On a source block a catalyst stack of ten loses four, and the fluid is removed. Two
        // astral ingot shards drop within one block around POS.
        ItemEntity catalyst = drop(Items.f_151049_, 10);
        touch(state, catalyst);
        assertTrue(level.m_8055_(POS).m_60795_());
        assertEquals(6, catalyst.m_32055_().m_41613_());
        ItemEntity shards = level.m_45976_(ItemEntity.class, new net.minecraft.world.phys.AABB(POS).m_82400_(1)).stream()
                .filter(e -> e.m_32055_().m_150930_(ModRegistry.ASTRAL_INGOT_SHARD.get())).findFirst().orElseThrow();
        assertEquals(2, shards.m_32055_().m_41613_());
    }

    @Test
    void moltenObsidianCatalystOnFlowingBlockIsKept() {
        // Setting LiquidBlock.f_54688_ to 3 gives a flowing state, which the catalyst reaction
        // ignores: nothing is used and the stored state stays the same object.
        BlockState flowing = place(ModRegistry.MOLTEN_OBSIDIAN_BLOCK.get()).m_61124_(LiquidBlock.f_54688_, 3);
        level.m_7731_(POS, flowing, 3);
        ItemEntity catalyst = drop(Items.f_151049_, 2);
        touch(flowing, catalyst);
        assertTrue(catalyst.m_6084_());
        assertEquals(2, catalyst.m_32055_().m_41613_());
        assertSame(flowing, level.m_8055_(POS));
    }

    @Test
    void moltenObsidianDestroysUnprotectedItemsOnly() {
        BlockState state = place(ModRegistry.MOLTEN_OBSIDIAN_BLOCK.get());
        ItemEntity plain = drop(Items.f_42416_, 1);
        // The super ingot and the molten obsidian bucket survive contact while the plain item is
        // removed.
        ItemEntity superIngot = drop(ModRegistry.SUPER_VOID_INGOT.get(), 1);
        ItemEntity bucket = drop(ModRegistry.MOLTEN_OBSIDIAN_BUCKET.get(), 1);
        for (ItemEntity e : new ItemEntity[] {plain, superIngot, bucket}) touch(state, e);
        assertTrue(plain.m_146910_());
        assertTrue(superIngot.m_6084_());
        assertTrue(bucket.m_6084_());
    }

    @Test
    void moltenObsidianHurtsAndBurnsUnlessFullImmuneSet() {
        BlockState state = place(ModRegistry.MOLTEN_OBSIDIAN_BLOCK.get());
        // Three super void pieces with super infernal boots still cost 8 health (20 to 12) and set
        // fire. After m_20095_ and a fourth super void piece, neither damage nor fire follows.
        player.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModRegistry.SUPER_VOID_HELMET.get()));
        player.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModRegistry.SUPER_VOID_CHESTPLATE.get()));
        player.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModRegistry.SUPER_VOID_LEGGINGS.get()));
        player.m_8061_(EquipmentSlot.FEET, new ItemStack(ModRegistry.SUPER_INFERNAL_BOOTS.get()));
        touch(state, player);
        assertEquals(12.0F, player.m_21223_(), "a mixed set gives no immunity");
        assertTrue(player.m_6060_());

        player.m_20095_();
        player.m_8061_(EquipmentSlot.FEET, new ItemStack(ModRegistry.SUPER_VOID_BOOTS.get()));
        touch(state, player);
        assertEquals(12.0F, player.m_21223_());
        assertFalse(player.m_6060_());
    }
}

/*
 * A portal block whose AXIS state picks a thin shape. It stays in place only while its in-plane
 * neighbours are portal or frame blocks, and it gives off sound and dust particles at random. When
 * an entity touches it on the server, it sends the entity to the level keyed
 * REDSTONE_DIMENSION_KEY and records where the entity came from in its persistent data. Touching
 * it inside that level reads those records back to send the entity home. Both directions write
 * RedPortalCD, which holds off another trip until the level's counter passes it, and both call
 * RedstoneDimensionManager around the move.
 */
package com.zenletra.block;

import com.zenletra.world.gen.RedstoneDimensionManager;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.util.ITeleporter;

public class RedPortalBlock extends Block {

    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.f_61364_;
    /**
     * Both shapes span the full block in two directions and only 6 to 10 in the third, a four-unit
     * slab centred on the block: X_AABB is thin along Z and Z_AABB is thin along X.
     */
    protected static final VoxelShape X_AABB = Block.m_49796_(0.0D, 0.0D, 6.0D, 16.0D, 16.0D, 10.0D);
    protected static final VoxelShape Z_AABB =
            Block.m_49796_(6.0D, 0.0D, 0.0D, 10.0D, 16.0D, 16.0D);

    /**
     * The key this block compares the current level against to decide which way an entity travels.
     */
    public static final ResourceKey<Level> REDSTONE_DIMENSION_KEY =
            ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("minecraft", "redstone_dimension"));

    public RedPortalBlock(BlockBehaviour.Properties props) {
        super(props);
        // New blocks start with AXIS set to X until a state with another axis is placed.
        m_49959_(this.f_49792_.m_61090_().m_61124_(AXIS, Direction.Axis.X));
    }

    /**
     * Picks Z_AABB only for the Z axis; every other value, X included, gets X_AABB.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext ctx) {
        return state.m_61143_(AXIS) == Direction.Axis.Z ? Z_AABB : X_AABB;
    }

    /**
     * Only changes along Y or along the portal's own axis matter, since those neighbours lie in
     * the portal's plane; for an X-axis portal, a change to the north or south goes straight to
     * super. When the changed neighbour is not this block, all four in-plane neighbours are
     * re-checked, not just the one that changed. If any of them fails isPortalOrFrame, this block
     * becomes the default state of Blocks.f_50016_.
     */
    @Override
    public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState,
                               LevelAccessor world, BlockPos currentPos, BlockPos facingPos) {
        Direction.Axis portalAxis = state.m_61143_(AXIS);
        Direction.Axis neighborAxis = facing.m_122434_();
        if (neighborAxis == Direction.Axis.Y || neighborAxis == portalAxis) {
            if (!facingState.m_60713_(this)) {
                // The portal breaks unless it is enclosed by portal or frame blocks in its plane
                boolean validFrame = true;
                Direction posDir = Direction.m_122387_(portalAxis, Direction.AxisDirection.POSITIVE);
                Direction negDir = Direction.m_122387_(portalAxis, Direction.AxisDirection.NEGATIVE);
                BlockState upper = world.m_8055_(currentPos.m_7494_());
                BlockState lower = world.m_8055_(currentPos.m_7495_());
                BlockState side1 = world.m_8055_(currentPos.m_142300_(posDir));
                BlockState side2 = world.m_8055_(currentPos.m_142300_(negDir));
                if (!isPortalOrFrame(upper) || !isPortalOrFrame(lower)
                        || !isPortalOrFrame(side1) || !isPortalOrFrame(side2)) {
                    validFrame = false;
                }
                if (!validFrame) {
                    return Blocks.f_50016_.m_49966_();
                }
            }
        }
        return super.m_7417_(state, facing, facingState, world, currentPos, facingPos);
    }

    /**
     * Accepts this block plus three Blocks constants. Blocks.f_50142_ is among them, so a red
     * block next to a block of that type still counts as enclosed.
     */
    private boolean isPortalOrFrame(BlockState s) {
        return s.m_60713_(this) || s.m_60713_(Blocks.f_50142_) ||
                s.m_60713_(Blocks.f_50080_) || s.m_60713_(Blocks.f_50723_);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(AXIS);
    }

    /**
     * Quarter turns in either direction swap X and Z; any other rotation, and a Y value, return
     * the state unchanged.
     */
    public BlockState m_6843_(BlockState state, Rotation rot) {
        switch (rot) {
            case COUNTERCLOCKWISE_90:
            case CLOCKWISE_90:
                switch (state.m_61143_(AXIS)) {
                    case Z: return state.m_61124_(AXIS, Direction.Axis.X);
                    case X: return state.m_61124_(AXIS, Direction.Axis.Z);
                    default: return state;
                }
            default: return state;
        }
    }

    public void m_7100_(BlockState state, Level level, BlockPos pos, Random random) {
        // A 1-in-100 chance per call to play a sound at the block centre, with pitch between 0.8
        // and 1.2.
        if (random.nextInt(100) == 0) {
            level.m_7785_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D,
                    SoundEvents.f_12286_, SoundSource.BLOCKS, 0.5F,
                    random.nextFloat() * 0.4F + 0.8F, false);
        }
        // Three particles per call. Each starts at a random point in the block with speeds in
        // [-0.1, 0.1). The coordinate across the portal is then pinned 0.25 from the centre on the
        // side j picks, and its speed is replaced by one of up to 2 pointing the same way. For
        // example, with j = -1 on an X-axis portal at z = 10, the particle sits at z = 10.25 and
        // moves toward lower z.
        for (int i = 0; i < 3; ++i) {
            double d0 = pos.m_123341_() + random.nextDouble();
            double d1 = pos.m_123342_() + random.nextDouble();
            double d2 = pos.m_123343_() + random.nextDouble();
            double d3 = (random.nextFloat() - 0.5D) * 0.2D;
            double d4 = (random.nextFloat() - 0.5D) * 0.2D;
            double d5 = (random.nextFloat() - 0.5D) * 0.2D;
            // j is -1 or +1 with equal odds.
            int j = random.nextInt(2) * 2 - 1;
            if (state.m_61143_(AXIS) == Direction.Axis.X) {
                d2 = pos.m_123343_() + 0.5D + 0.25D * j;
                d5 = random.nextFloat() * 2.0F * j;
            } else {
                d0 = pos.m_123341_() + 0.5D + 0.25D * j;
                d3 = random.nextFloat() * 2.0F * j;
            }
            level.m_7106_(DustParticleOptions.f_123656_,
                    d0, d1, d2, d3, d4, d5);
        }
    }

    /**
     * Moves the entity between levels when it touches this block. It returns early when f_46443_
     * is true; past that check, the level is cast to ServerLevel.
     */
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (level.f_46443_) return;
        long now = level.m_46467_();
        // The entity is skipped while the counter is below the RedPortalCD value, which both
        // branches store as now + 60.
        if (now < entity.getPersistentData().m_128454_("RedPortalCD")) return;

        // Being in the REDSTONE_DIMENSION_KEY level selects the return branch; any other level
        // sends the entity there.
        boolean inRedstoneDim = level.m_46472_().equals(REDSTONE_DIMENSION_KEY);
        ServerLevel serverLevel = (ServerLevel) level;

        if (!inRedstoneDim) {
            // When the target level cannot be found, nothing is written, so the entity gets
            // neither return data nor a cooldown.
            ServerLevel destLevel = serverLevel.m_142572_().m_129880_(REDSTONE_DIMENSION_KEY);
            if (destLevel == null) return;

            // The entry axis falls back to X when m_61138_ reports that the state lacks AXIS.
            Direction.Axis entryAxis = state.m_61138_(AXIS)
                    ? state.m_61143_(AXIS) : Direction.Axis.X;

            // Records the current level key and exact position, which the return branch reads to
            // send the entity back to where it stepped in.
            entity.getPersistentData().m_128359_("RedPortalReturnDim",
                    level.m_46472_().m_135782_().toString());
            entity.getPersistentData().m_128347_("RedPortalReturnX", entity.m_20185_());
            entity.getPersistentData().m_128347_("RedPortalReturnY", entity.m_20186_());
            entity.getPersistentData().m_128347_("RedPortalReturnZ", entity.m_20189_());

            // The landing column is the entity's position rounded to whole numbers, at a fixed
            // height of 64. An entity at x = 10.6, z = -3.4 gets tx = 11, tz = -3 and lands at
            // 11.5, 65.0, -2.5.
            int tx = (int) Math.round(entity.m_20185_());
            int tz = (int) Math.round(entity.m_20189_());
            int ty = 64;

            // Called with the landing coordinates and entry axis before the entity is moved.
            RedstoneDimensionManager.onPlayerEnter(destLevel, tx, ty, tz, entryAxis);

            // The cooldown is stored before the move, 60 counter units ahead of now.
            entity.getPersistentData().m_128356_("RedPortalCD", now + 60L);

            double spawnX = tx + 0.5D;
            double spawnY = ty + 1.0D;
            double spawnZ = tz + 0.5D;

            // Players are moved with their own m_146908_ and m_146909_ values passed along; other
            // entities take the coordinate update and changeDimension path below.
            if (entity instanceof ServerPlayer player) {
                player.m_8999_(destLevel, spawnX, spawnY, spawnZ,
                        player.m_146908_(), player.m_146909_());
            } else {
                // Non-player entities take the new coordinates, then the destination level at them.
                entity.m_6021_(spawnX, spawnY, spawnZ);
                entity.changeDimension(destLevel, new ITeleporter() {});
            }
            // The sound plays at the block above the landing height, the same block the entity is
            // placed in.
            destLevel.m_5594_(null, new BlockPos(tx, ty + 1, tz),
                    SoundEvents.f_12287_, SoundSource.PLAYERS, 0.8F, 1.0F);

        } else {
            // Reads the recorded key; if m_135820_ yields null for that string, the key falls back
            // to Level.f_46428_.
            String returnDimStr = entity.getPersistentData().m_128461_("RedPortalReturnDim");
            ResourceLocation returnDimLoc = ResourceLocation.m_135820_(returnDimStr);
            ResourceKey<Level> returnDimKey = returnDimLoc != null
                    ? ResourceKey.m_135785_(Registry.f_122819_, returnDimLoc)
                    : Level.f_46428_;

            ServerLevel returnLevel = serverLevel.m_142572_().m_129880_(returnDimKey);
            // If that level is not found, Level.f_46428_ is tried. If that also fails, the entity
            // stays put and no cooldown is written.
            if (returnLevel == null)
                returnLevel = serverLevel.m_142572_().m_129880_(Level.f_46428_);
            if (returnLevel == null) return;

            double rx = entity.getPersistentData().m_128459_("RedPortalReturnX");
            double ry = entity.getPersistentData().m_128459_("RedPortalReturnY");
            double rz = entity.getPersistentData().m_128459_("RedPortalReturnZ");

            // No stored return position: fall back to the world spawn
            if (rx == 0.0 && ry == 0.0 && rz == 0.0) {
                // A recorded position of exactly 0, 0, 0 also lands here. The spawn point is
                // centred on x and z, so a spawn of 100, 70, -20 gives 100.5, 70, -19.5.
                BlockPos spawnPos = returnLevel.m_8900_();
                rx = spawnPos.m_123341_() + 0.5D;
                ry = spawnPos.m_123342_();
                rz = spawnPos.m_123343_() + 0.5D;
            }

            // Written before the move, as in the outbound branch.
            entity.getPersistentData().m_128356_("RedPortalCD", now + 60L);

            if (entity instanceof ServerPlayer player) {
                player.m_8999_(returnLevel, rx, ry, rz,
                        player.m_146908_(), player.m_146909_());
            } else {
                entity.m_6021_(rx, ry, rz);
                entity.changeDimension(returnLevel, new ITeleporter() {});
            }
            // The int casts truncate toward zero, so a return point of x = -3.7 plays the sound at
            // block -3, not -4.
            returnLevel.m_5594_(null, new BlockPos(
                            (int) rx, (int) ry, (int) rz),
                    SoundEvents.f_12287_, SoundSource.PLAYERS, 0.8F, 1.0F);

            // Called after the move with the level being left, not the return level.
            RedstoneDimensionManager.onPlayerLeave(serverLevel, entity);
        }
    }
}

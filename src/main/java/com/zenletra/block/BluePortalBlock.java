/*
 * Portal block that moves entities between the dimension keyed by AZURE_DIMENSION_KEY and wherever
 * they came from. Its AXIS property selects a thin collision slab and how client particles spread.
 * On a qualifying neighbour update it turns into Blocks.f_50016_ if its frame is incomplete. On
 * contact, m_7892_ stores the origin dimension, position and a game-time cooldown in the entity's
 * persistent data on the way in, then reads them back on the way out, telling
 * AzureDimensionManager of each arrival and departure.
 */
package com.zenletra.block;

import com.zenletra.world.gen.AzureDimensionManager;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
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

public class BluePortalBlock extends Block {
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.f_61364_;
    /**
     * Both slabs span 0 to 16 in two coordinates and 6 to 10 in the third (z for X_AABB, x for
     * Z_AABB), making a centred sheet 4 units thick.
     */
    protected static final VoxelShape X_AABB = Block.m_49796_(0.0D, 0.0D, 6.0D, 16.0D, 16.0D, 10.0D);
    protected static final VoxelShape Z_AABB = Block.m_49796_(6.0D, 0.0D, 0.0D, 10.0D, 16.0D, 16.0D);

    /**
     * Fallback destination when the saved origin does not parse or is not loaded.
     */
    public static final ResourceKey<Level> REDSTONE_DIMENSION_KEY = ResourceKey.m_135785_(
            Registry.f_122819_, new ResourceLocation("minecraft", "redstone_dimension")
    );

    public static final ResourceKey<Level> AZURE_DIMENSION_KEY = ResourceKey.m_135785_(
            Registry.f_122819_, new ResourceLocation("minecraft", "azure_dimension")
    );

    public BluePortalBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(AXIS, Direction.Axis.X));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return state.m_61143_(AXIS) == Direction.Axis.Z ? Z_AABB : X_AABB;
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        Direction.Axis axis = state.m_61143_(AXIS);
        Direction.Axis dirAxis = direction.m_122434_();
        if (dirAxis == Direction.Axis.Y || dirAxis == axis) {
            // A portal neighbour on that side skips the frame check for this update.
            if (neighborState.m_60713_(this)) {
                return state;
            }

            Direction posDir = Direction.m_122387_(axis, Direction.AxisDirection.POSITIVE);
            Direction negDir = Direction.m_122387_(axis, Direction.AxisDirection.NEGATIVE);
            
            boolean hasUp = isPortalOrFrame(level.m_8055_(pos.m_7494_()));
            boolean hasDown = isPortalOrFrame(level.m_8055_(pos.m_7495_()));
            boolean hasPos = isPortalOrFrame(level.m_8055_(pos.m_142300_(posDir)));
            boolean hasNeg = isPortalOrFrame(level.m_8055_(pos.m_142300_(negDir)));
            
            if (!hasUp || !hasDown || !hasPos || !hasNeg) {
                return Blocks.f_50016_.m_49966_();
            }
        }
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    private boolean isPortalOrFrame(BlockState s) {
        return s.m_60713_(this) || s.m_60713_(Blocks.f_50080_) ||
               s.m_60713_(Blocks.f_50723_) || s.m_60713_(Blocks.f_50379_) ||
               s.m_60713_(Blocks.f_50378_) || s.m_60713_(Blocks.f_50386_);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(AXIS);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        // Quarter turns swap X and Z; a half turn or no turn leaves the plane's axis unchanged.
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

    @Override
    public void m_7100_(BlockState state, Level level, BlockPos pos, Random random) {
        if (random.nextInt(100) == 0) {
            level.m_7785_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, SoundEvents.f_12286_, SoundSource.BLOCKS, 0.5F, random.nextFloat() * 0.4F + 1.1F, false);
        }

        for(int i = 0; i < 3; ++i) {
            double d0 = pos.m_123341_() + random.nextDouble();
            double d1 = pos.m_123342_() + random.nextDouble();
            double d2 = pos.m_123343_() + random.nextDouble();
            double d3 = (random.nextFloat() - 0.5D) * 0.2D;
            double d4 = (random.nextFloat() - 0.5D) * 0.2D;
            double d5 = (random.nextFloat() - 0.5D) * 0.2D;
            // j is -1 or +1 and picks a face of the sheet. For AXIS X, a portal at z=5 with j=-1
            // gives d2 = 5.25. A nextFloat of 0.5 then gives d5 = -1.0, emitted as -0.2 or -0.1.
            int j = random.nextInt(2) * 2 - 1;

            if(state.m_61143_(AXIS) == Direction.Axis.X) {
                d2 = pos.m_123343_() + 0.5D + 0.25D * j;
                d5 = random.nextFloat() * 2.0F * j;
            } else {
                d0 = pos.m_123341_() + 0.5D + 0.25D * j;
                d3 = random.nextFloat() * 2.0F * j;
            }

            if (random.nextBoolean()) {
                level.m_7106_(ParticleTypes.f_123745_, d0, d1, d2, d3 * 0.2D, d4 * 0.2D, d5 * 0.2D);
            } else {
                level.m_7106_(ParticleTypes.f_175827_, d0, d1, d2, d3 * 0.1D, d4 * 0.1D, d5 * 0.1D);
            }
        }
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Everything below casts level to ServerLevel.
        if (level.f_46443_) return;

        long now = level.m_46467_();
        // The stored value is an absolute game time, so repeated contact within 60 ticks of a
        // teleport does nothing.
        if (now < entity.getPersistentData().m_128454_("BluePortalCD")) {
            return;
        }

        // Travel direction depends only on the current dimension: any other dimension leads to the
        // azure one, and the azure one leads back.
        boolean inAzureDim = level.m_46472_().equals(AZURE_DIMENSION_KEY);
        ServerLevel serverLevel = (ServerLevel) level;

        if (!inAzureDim) {
            // Teleporting to Azure Dimension
            ServerLevel destLevel = serverLevel.m_142572_().m_129880_(AZURE_DIMENSION_KEY);
            // With the azure level not loaded, nothing is saved or changed.
            if (destLevel == null) {
                return;
            }

            // Save return coordinates
            entity.getPersistentData().m_128359_("BluePortalReturnDim", level.m_46472_().m_135782_().toString());
            entity.getPersistentData().m_128347_("BluePortalReturnX", entity.m_20185_());
            entity.getPersistentData().m_128347_("BluePortalReturnY", entity.m_20186_());
            entity.getPersistentData().m_128347_("BluePortalReturnZ", entity.m_20189_());

            // Notify the dimension manager of the arrival
            AzureDimensionManager.onPlayerEnter(destLevel);

            // 3 second cooldown
            entity.getPersistentData().m_128356_("BluePortalCD", now + 60L);

            // Every entity arrives at this fixed point, and players face yaw and pitch 0.
            double spawnX = 0.5D;
            double spawnY = 101.0D;
            double spawnZ = -10.5D;
            
            if (entity instanceof ServerPlayer player) {
                player.m_8999_(destLevel, spawnX, spawnY, spawnZ, 0.0F, 0.0F);
            } else {
                // The position is set before the dimension change, which uses an anonymous
                // ITeleporter overriding no methods.
                entity.m_6021_(spawnX, spawnY, spawnZ);
                entity.changeDimension(destLevel, new ITeleporter() {});
            }

            // Teleport sound effect at target
            destLevel.m_5594_(null, new BlockPos(0, 101, -10), SoundEvents.f_12287_, SoundSource.PLAYERS, 0.8F, 1.2F);
        } else {
            // Teleporting back to the saved return dimension
            String returnDimStr = entity.getPersistentData().m_128461_("BluePortalReturnDim");
            ResourceLocation returnDimLoc = ResourceLocation.m_135820_(returnDimStr);
            ResourceKey<Level> returnDimKey = returnDimLoc != null ? ResourceKey.m_135785_(Registry.f_122819_, returnDimLoc) : REDSTONE_DIMENSION_KEY;

            ServerLevel returnLevel = serverLevel.m_142572_().m_129880_(returnDimKey);
            
            // Tries the saved dimension, then REDSTONE_DIMENSION_KEY, then Level.f_46428_. If none
            // is loaded, the entity stays put and no cooldown is set.
            if (returnLevel == null) {
                returnLevel = serverLevel.m_142572_().m_129880_(REDSTONE_DIMENSION_KEY);
            }
            if (returnLevel == null) {
                returnLevel = serverLevel.m_142572_().m_129880_(Level.f_46428_);
            }

            if (returnLevel == null) {
                return;
            }

            double rx = entity.getPersistentData().m_128459_("BluePortalReturnX");
            double ry = entity.getPersistentData().m_128459_("BluePortalReturnY");
            double rz = entity.getPersistentData().m_128459_("BluePortalReturnZ");

            // If coordinates are missing/0, default to the world spawn of the return world
            if (rx == 0.0D && ry == 0.0D && rz == 0.0D) {
                // Example: a spawn of (10, 64, -3) gives (10.5, 64, -3.5); a real saved origin of
                // exactly (0, 0, 0) also lands here.
                BlockPos spawnPos = returnLevel.m_8900_();
                rx = spawnPos.m_123341_() + 0.5D;
                ry = spawnPos.m_123342_();
                rz = spawnPos.m_123343_() + 0.5D;
            }

            // 3 second cooldown
            entity.getPersistentData().m_128356_("BluePortalCD", now + 60L);

            if (entity instanceof ServerPlayer player) {
                player.m_8999_(returnLevel, rx, ry, rz, player.m_146908_(), player.m_146909_());
            } else {
                entity.m_6021_(rx, ry, rz);
                entity.changeDimension(returnLevel, new ITeleporter() {});
            }

            // The int cast truncates toward zero, so rz = -3.5 plays the sound at z -3. The
            // departure notice that follows receives the azure level the entity just left.
            returnLevel.m_5594_(null, new BlockPos((int)rx, (int)ry, (int)rz), SoundEvents.f_12287_, SoundSource.PLAYERS, 0.8F, 1.2F);

            // Notify the dimension manager of the departure
            AzureDimensionManager.onPlayerLeave(serverLevel, entity);
        }
    }
}

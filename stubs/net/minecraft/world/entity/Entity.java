// Stand-in for Minecraft's Entity (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.entity;

import java.util.Random;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;

public class Entity {

    public Level f_19853_;
    public int f_19797_, f_19802_;
    public boolean f_19864_;
    public float f_19859_, f_19860_;
    public double f_19854_, f_19855_, f_19856_;
    protected final Random f_19796_ = new Random();
    public boolean sprinting, crouching;
    protected final EntityType<?> type;
    protected double x, y, z;
    protected float yRot, xRot;
    protected Vec3 motion = Vec3.f_82478_;
    protected UUID uuid = new UUID(f_19796_.nextLong(), f_19796_.nextLong());
    protected int fireTicks, airSupply = 300, ticksFrozen;
    protected boolean invulnerable, noGravity;
    private boolean removed;
    private CompoundTag persistentData;

    public Entity(EntityType<?> type, Level level) { this.type = type; this.f_19853_ = level; }

    public EntityType<?> m_6095_() { return type; }
    public UUID m_142081_() { return uuid; }
    public MinecraftServer m_20194_() { return f_19853_ == null ? null : f_19853_.m_142572_(); }
    public CompoundTag getPersistentData() { if (persistentData == null) persistentData = new CompoundTag(); return persistentData; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public int m_146903_() { return (int) Math.floor(x); }
    public int m_146907_() { return (int) Math.floor(z); }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_142538_() { return new BlockPos(x, y, z); }
    public ChunkPos m_146902_() { return new ChunkPos(m_146903_() >> 4, m_146907_() >> 4); }
    protected float width() { return type == null ? 0.6f : type.width; }
    protected float height() { return type == null ? 1.8f : type.height; }
    public double eyeY() { return y + height() * 0.85; }
    public float m_20192_() { return (float) (eyeY() - y); }
    public AABB m_142469_() { double w = width() / 2.0; return new AABB(x - w, y, z - w, x + w, y + height(), z + w); }

    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void m_6027_(double x, double y, double z) { m_6034_(x, y, z); }
    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }
    /**
     * This moves the same object into the target level's entity list. The game's method instead
     * returns a newly created copy and removes the original, so callers get a different entity.
     */
    public Entity changeDimension(ServerLevel level, ITeleporter teleporter) {
        if (f_19853_ != null) f_19853_.entities.remove(this);
        level.m_7967_(this);
        return this;
    }
    public void m_20219_(Vec3 v) { m_6034_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z); m_146922_(yRot); m_146926_(xRot); f_19859_ = this.yRot; f_19860_ = this.xRot;
    }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float r) { yRot = r; }
    public void m_146926_(float r) { xRot = r; }
    public Vec3 m_20154_() {
        double p = Math.toRadians(xRot), w = Math.toRadians(-yRot);
        return new Vec3(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }
    public Vec3 m_20184_() { return motion; }
    public void m_20256_(Vec3 v) { motion = v; }
    public void m_20334_(double x, double y, double z) { motion = new Vec3(x, y, z); }
    public double m_20275_(double x, double y, double z) { double a = this.x - x, b = this.y - y, c = this.z - z; return a * a + b * b + c * c; }
    public double m_20208_(double s) { return x + width() * (2.0 * f_19796_.nextDouble() - 1.0) * s; }
    public double m_20187_() { return y + height() * f_19796_.nextDouble(); }
    public double m_20262_(double s) { return z + width() * (2.0 * f_19796_.nextDouble() - 1.0) * s; }

    /**
     * partialTicks is ignored here, so the ray starts at the current position, while the game
     * interpolates between the previous and current tick.
     */
    public HitResult m_19907_(double dist, float partialTicks, boolean fluids) {
        Vec3 from = new Vec3(x, eyeY(), z);
        Vec3 to = from.m_82549_(m_20154_().m_82490_(dist));
        return f_19853_.m_45547_(new ClipContext(from, to, fluids ? ClipContext.Fluid.ANY : ClipContext.Fluid.NONE));
    }

    public boolean fireImmune() { return type != null && type.fireImmune; }
    public void m_20254_(int seconds) { if (fireTicks < seconds * 20) fireTicks = seconds * 20; }
    public void m_7311_(int ticks) { fireTicks = ticks; }
    public void m_20095_() { fireTicks = 0; }
    public boolean m_6060_() { return !fireImmune() && fireTicks > 0; }
    public int m_20146_() { return airSupply; }
    public void m_20301_(int air) { airSupply = air; }
    public int m_6062_() { return 300; }
    public void m_146917_(int ticks) { ticksFrozen = ticks; }
    public void m_20331_(boolean b) { invulnerable = b; }
    public void m_20242_(boolean b) { noGravity = b; }
    public boolean m_20142_() { return sprinting; }
    public boolean m_6047_() { return crouching; }

    protected FluidState fluidAt(double atY) {
        return f_19853_ == null ? null : f_19853_.m_8055_(new BlockPos(x, atY, z)).m_60819_();
    }
    public boolean m_20069_() { FluidState f = fluidAt(y); return f != null && f.m_192917_(Fluids.f_76193_); }
    public boolean m_204029_(TagKey<Fluid> tag) { FluidState f = fluidAt(eyeY()); return f != null && f.fluid != null && tag.contains(f.fluid); }

    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public boolean m_146910_() { return removed; }
    public void m_146870_() { removed = true; }
    public boolean m_6084_() { return !m_146910_(); }

    /**
     * Unlike the game, this also spawns on the client side and sets no pickup delay on the dropped
     * item.
     */
    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || f_19853_ == null) return null;
        ItemEntity e = new ItemEntity(f_19853_, x, y, z, stack);
        f_19853_.m_7967_(e);
        return e;
    }
    /**
     * The game skips silent entities and uses a neutral sound category for non-players, while this
     * stub plays every sound and uses MASTER for them.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (f_19853_ != null) f_19853_.m_6263_(null, x, y, z, sound, this instanceof Player ? SoundSource.PLAYERS : SoundSource.MASTER, volume, pitch);
    }

    /**
     * Burning only counts down here and never deals damage, while the game hurts a burning entity
     * once a second.
     */
    public void m_8119_() {
        f_19797_++;
        if (fireTicks > 0) fireTicks = m_20069_() ? 0 : fireTicks - 1;
    }
    public void m_7380_(CompoundTag tag) { }
    public void m_7378_(CompoundTag tag) { }
    protected void m_7840_(double fallDistance, boolean onGround, net.minecraft.world.level.block.state.BlockState state, BlockPos pos) { }
}

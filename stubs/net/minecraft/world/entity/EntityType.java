// Stand-in for Minecraft's EntityType (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<LightningBolt> f_20465_ = vanilla("lightning_bolt", Builder.<LightningBolt>m_20704_(LightningBolt::new, MobCategory.MISC).m_20699_(0f, 0f));
    public static final EntityType<Monster> f_20566_ = vanilla("f_20566_", Builder.<Monster>m_20704_(Monster::new, MobCategory.MONSTER));
    public static final EntityType<Monster> f_20497_ = vanilla("f_20497_", Builder.<Monster>m_20704_(Monster::new, MobCategory.MONSTER));
    public static final EntityType<Monster> f_20509_ = vanilla("f_20509_", Builder.<Monster>m_20704_(Monster::new, MobCategory.MONSTER));
    public static final EntityType<Player> PLAYER = vanilla("player", Builder.<Player>m_20704_((t, l) -> null, MobCategory.MISC).noSummon());
    public static final EntityType<ItemEntity> ITEM = vanilla("item", Builder.<ItemEntity>m_20704_((t, l) -> new ItemEntity(l, 0, 0, 0, ItemStack.f_41583_), MobCategory.MISC).m_20699_(0.25f, 0.25f));
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = vanilla("experience_orb", Builder.<ExperienceOrb>m_20704_((t, l) -> new ExperienceOrb(l, 0, 0, 0, 0), MobCategory.MISC).m_20699_(0.5f, 0.5f));
    public static final EntityType<Arrow> ARROW = vanilla("arrow", Builder.<Arrow>m_20704_((t, l) -> new Arrow(l, null), MobCategory.MISC).m_20699_(0.5f, 0.5f));

    /**
     * This registers at class load into the Forge entity registry, while the game puts its own
     * types in its built-in registry.
     */
    private static <T extends Entity> EntityType<T> vanilla(String id, Builder<T> builder) {
        EntityType<T> type = builder.m_20712_(id);
        ForgeRegistries.ENTITIES.register(new ResourceLocation("minecraft", id), type);
        return type;
    }

    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

    private final EntityFactory<T> factory;
    private final MobCategory category;
    public final float width, height;
    public final boolean fireImmune, canSummon;
    public AttributeSupplier attributes;

    private EntityType(Builder<T> b) {
        factory = b.factory; category = b.category; width = b.width; height = b.height; fireImmune = b.fireImmune; canSummon = b.canSummon;
    }

    public T m_20615_(Level level) { return factory.create(this, level); }
    public MobCategory m_20674_() { return category; }
    public boolean m_20654_() { return canSummon; }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6f, height = 1.8f;
        private boolean fireImmune, canSummon = true;

        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public Builder<T> m_20699_(float width, float height) { this.width = width; this.height = height; return this; }
        public Builder<T> m_20719_() { fireImmune = true; return this; }
        /**
         * This is package-private here, while the game's builder exposes it publicly.
         */
        Builder<T> noSummon() { canSummon = false; return this; }
        /**
         * The id is ignored here, while the game's builder also uses it to fetch a data-fixer type
         * for saving.
         */
        public EntityType<T> m_20712_(String id) { return new EntityType<>(this); }
    }
}

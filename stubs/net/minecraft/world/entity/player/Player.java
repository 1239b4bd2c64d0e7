// Stand-in for Minecraft's Player (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public final List<Component> received = new ArrayList<>();
    public final List<Component> actionBar = new ArrayList<>();
    public final Map<Stat<?>, Integer> stats = new HashMap<>();
    public boolean spectator;
    public int foodLevel = 20;
    public float saturationLevel = 5.0F;
    protected final GameProfile profile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    public Player(Level level, GameProfile profile) {
        super(EntityType.PLAYER, level);
        this.profile = profile;
        if (profile != null && profile.getId() != null) uuid = profile.getId();
    }

    @Override public double eyeY() { return y + 1.62; }
    public String m_6302_() { return profile == null ? "" : profile.getName(); }
    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public ItemCooldowns m_36335_() { return cooldowns; }
    public boolean m_5833_() { return spectator; }
    public boolean m_7500_() { return abilities.f_35937_; }
    public void m_6885_() { if (!abilities.f_35936_) abilities.flying = false; }
    public void m_36246_(Stat<?> stat) { stats.merge(stat, 1, Integer::sum); }

    public void m_5661_(Component message, boolean toActionBar) { (toActionBar ? actionBar : received).add(message); }
    public void m_6352_(Component message, UUID sender) { received.add(message); }

    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (abilities.invulnerable && source != DamageSource.f_19317_) return false;
        return super.m_6469_(source, amount);
    }

    @Override public ItemStack m_6844_(EquipmentSlot slot) {
        switch (slot) {
            case MAINHAND: return inventory.items.get(inventory.selected);
            case OFFHAND: return inventory.offhand.get(0);
            default: return inventory.armor.get(slot.m_20749_());
        }
    }
    @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND: inventory.items.set(inventory.selected, stack); break;
            case OFFHAND: inventory.offhand.set(0, stack); break;
            default: inventory.armor.set(slot.m_20749_(), stack);
        }
    }

    /**
     * The weapon is ignored and only arrow items count as ammunition, whereas Minecraft asks the
     * weapon what it accepts and gives empty for non-ranged weapons.
     */
    public ItemStack m_6298_(ItemStack weapon) {
        for (ItemStack s : new ItemStack[] {m_21206_(), m_21205_()}) if (s.m_41720_() instanceof ArrowItem) return s;
        for (ItemStack s : inventory.items) if (s.m_41720_() instanceof ArrowItem) return s;
        return abilities.f_35937_ ? new ItemStack(Items.f_42412_) : ItemStack.f_41583_;
    }

    /**
     * Unlike Minecraft, the dropped entity gets no throw velocity, and includeThrower never sets a
     * thrower.
     */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrower) {
        if (stack.m_41619_() || f_19853_ == null) return null;
        ItemEntity e = new ItemEntity(f_19853_, x, eyeY() - 0.3, z, stack);
        e.m_32010_(40);
        f_19853_.m_7967_(e);
        return e;
    }

    /**
     * Position, face and stack are ignored, whereas Minecraft also allows the use when the stack's
     * adventure-mode rules permit the target block.
     */
    public boolean m_36204_(BlockPos pos, Direction face, ItemStack stack) { return abilities.mayBuild; }
}

// Stand-in for Minecraft's LivingEntity (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LivingEntity extends Entity {
    protected final Map<Attribute, Double> attributes = new HashMap<>();
    protected final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    protected float health, lastHurt;
    public InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private boolean dead;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        if (type != null && type.attributes != null) attributes.putAll(type.attributes.values);
        health = m_21233_();
    }

    protected double attribute(Attribute a) { return attributes.getOrDefault(a, a.defaultValue); }
    public float m_21223_() { return health; }
    public void setHealth(float h) { health = Math.max(0, Math.min(h, m_21233_())); }
    public float m_21233_() { return (float) attribute(Attributes.f_22276_); }
    public boolean m_21224_() { return health <= 0; }
    public boolean m_6084_() { return super.m_6084_() && health > 0; }
    public void m_5634_(float amount) { if (health > 0) setHealth(health + amount); }
    public int m_21230_() {
        double armor = attribute(Attributes.f_22284_);
        for (ItemStack s : m_6168_()) if (s.m_41720_() instanceof ArmorItem a) armor += a.material.m_7365_(a.m_40402_());
        return (int) Math.floor(armor);
    }
    public MobType m_6336_() { return MobType.UNDEFINED; }
    public Random m_21187_() { return f_19796_; }

    /**
     * Damage is taken in full here. The game first reduces it by armor, enchantments, resistance
     * and absorption, and lets invulnerable entities take damage that bypasses invulnerability.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        if (invulnerable || m_21224_() || amount <= 0) return false;
        if (source.m_19384_() && (fireImmune() || m_21023_(MobEffects.f_19607_))) return false;
        // Within the window a hit deals only what it exceeds the last hit by.
        if (f_19802_ > 10 && amount <= lastHurt) return false;
        float dealt = f_19802_ > 10 ? amount - lastHurt : amount;
        if (f_19802_ <= 10) f_19802_ = 20;
        lastHurt = amount;
        health = Math.max(0, health - dealt);
        // Looting is always 0 here, while the game works it out from the killer before dropping
        // loot.
        if (m_21224_() && !dead) { dead = true; m_7472_(source, 0, source.m_7639_() instanceof Player); }
        return true;
    }
    /**
     * Unlike the game, knockback resistance doesn't weaken the push, and the upward part applies
     * even in mid-air.
     */
    public void m_147240_(double strength, double dx, double dz) {
        double len = Math.sqrt(dx * dx + dz * dz);
        if (strength <= 0 || len < 1.0E-5) return;
        Vec3 m = m_20184_();
        m_20334_(m.f_82479_ / 2 - dx / len * strength, Math.min(0.4, m.f_82480_ / 2 + strength), m.f_82481_ / 2 - dz / len * strength);
    }
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) { }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public Iterable<ItemStack> m_6168_() {
        List<ItemStack> l = new ArrayList<>();
        for (EquipmentSlot s : new EquipmentSlot[] {EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD}) l.add(m_6844_(s));
        return l;
    }
    public InteractionHand m_7655_() { return usedHand; }
    public void m_21190_(InteractionHand hand) { }
    public void m_21166_(EquipmentSlot slot) { }

    /**
     * A weaker or shorter effect is simply rejected and a stronger one replaces the old object,
     * while the game merges the two through the existing instance.
     */
    public boolean m_7292_(MobEffectInstance e) {
        MobEffectInstance old = effects.get(e.effect);
        if (old != null && (old.amplifier > e.amplifier || old.amplifier == e.amplifier && old.duration >= e.duration)) return false;
        effects.put(e.effect, e);
        return true;
    }
    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }

    public void m_8119_() {
        super.m_8119_();
        if (f_19802_ > 0) f_19802_--;
        for (Iterator<MobEffectInstance> it = effects.values().iterator(); it.hasNext(); ) if (!it.next().tick()) it.remove();
        m_8107_();
    }
    public void m_8107_() { }
}

// Stand-in for Minecraft's Item (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    public final int maxStackSize;
    public final int maxDamage;
    public final boolean fireResistant;
    public final FoodProperties food;
    public final CreativeModeTab tab;
    public final Item craftingRemainingItem;
    public final Rarity rarity;

    public Item(Properties p) {
        maxStackSize = p.maxDamage > 0 ? 1 : p.maxStackSize;
        maxDamage = p.maxDamage;
        fireResistant = p.fireResistant;
        food = p.food;
        tab = p.tab;
        craftingRemainingItem = p.craftingRemainingItem;
        rarity = p.rarity;
    }

    public Item m_5456_() { return this; }

    public String m_5524_() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? "item.unregistered" : "item." + id.m_135827_() + "." + id.m_135815_();
    }

    /**
     * Returns the key as literal text, whereas Minecraft returns a translatable component, so
     * names stay untranslated here.
     */
    public Component m_7626_(ItemStack stack) { return new TextComponent(m_5524_()); }

    public boolean m_41475_() { return fireResistant; }

    /**
     * No item use is started, unlike Minecraft, and invulnerability is not checked, though
     * Minecraft lets an invulnerable player eat at full food.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        if (food == null) return InteractionResultHolder.m_19098_(held);
        return food.canAlwaysEat || player.foodLevel < 20 ? new InteractionResultHolder<>(InteractionResult.CONSUME, held) : InteractionResultHolder.m_19100_(held);
    }

    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }

    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (food != null && entity instanceof Player p) {
            p.foodLevel = Math.min(p.foodLevel + food.nutrition, 20);
            p.saturationLevel = Math.min(p.saturationLevel + food.nutrition * food.saturation * 2.0F, p.foodLevel);
        }
        if (food != null && !(entity instanceof Player p && p.m_150110_().f_35937_)) stack.m_41774_(1);
        return stack;
    }

    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {}

    public int m_8105_(ItemStack stack) { return food != null ? 32 : 0; }

    public UseAnim m_6164_(ItemStack stack) { return food != null ? UseAnim.EAT : UseAnim.NONE; }

    /**
     * Drinking and eating share one sound here, whereas Minecraft gives each its own.
     */
    public SoundEvent m_6023_() { return SoundEvents.f_11911_; }

    public SoundEvent m_6061_() { return SoundEvents.f_11911_; }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}

    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }

    /**
     * SOURCE_ONLY and ANY collapse into one flag here, unlike Minecraft, which clips with the
     * exact fluid mode.
     */
    protected static BlockHitResult m_41435_(Level level, Player player, ClipContext.Fluid fluid) {
        return (BlockHitResult) player.m_19907_(5.0D, 0.0F, fluid != ClipContext.Fluid.NONE);
    }

    public void onArmorTick(ItemStack stack, Level level, Player player) {}

    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) { return null; }

    public void initializeClient(java.util.function.Consumer<net.minecraftforge.client.IItemRenderProperties> consumer) {}

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        boolean fireResistant;
        FoodProperties food;
        CreativeModeTab tab;
        Item craftingRemainingItem;
        Rarity rarity = Rarity.COMMON;

        public Properties m_41486_() { fireResistant = true; return this; }
        public Properties m_41487_(int max) { maxStackSize = max; return this; }
        public Properties m_41489_(FoodProperties food) { this.food = food; return this; }
        public Properties m_41491_(CreativeModeTab tab) { this.tab = tab; return this; }
        public Properties m_41495_(Item remainder) { craftingRemainingItem = remainder; return this; }
        public Properties m_41497_(Rarity rarity) { this.rarity = rarity; return this; }
        public Properties m_41503_(int durability) { maxDamage = durability; return this; }
        Properties defaultDurability(int durability) { if (maxDamage == 0) maxDamage = durability; return this; }
    }
}

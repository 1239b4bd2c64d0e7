/*
 * Spawns the boss when used on a block on the server side. It places the boss beside the clicked
 * face, announces it in the action bar, and uses up one item unless the player is in creative
 * mode. Its tooltip adds a boss label.
 */
package com.zenletra.item;

import com.zenletra.entity.GalacticalObliteratorEntity;
import com.zenletra.registry.ModRegistry;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class GalacticalObliteratorCubeItem extends Item {
    public GalacticalObliteratorCubeItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();

        if (!level.m_5776_()) {
            // Offsets from the clicked block toward the clicked face, so the boss appears in the
            // neighbouring block rather than inside the clicked one.
            BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
            Player player = context.m_43723_();

            EntityType<GalacticalObliteratorEntity> bossType =
                (EntityType<GalacticalObliteratorEntity>) ModRegistry.GALACTICAL_OBLITERATOR_ENTITY.get();
            GalacticalObliteratorEntity boss = bossType.m_20615_(level);

            if (boss != null) {
                // Adding 0.5 centres the boss in that block, and yaw and pitch start at zero.
                boss.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 0, 0);
                level.m_7967_(boss);

                if (player != null) {
                    // The true flag shows the message above the hotbar instead of in chat.
                    player.m_5661_(Component.m_237113_("Galactical Obliterator has been summoned!")
                        .m_130944_(ChatFormatting.DARK_PURPLE, ChatFormatting.BOLD), true);

                    // Consume the item if not in creative mode
                    if (!player.m_150110_().f_35937_) {
                        context.m_43722_().m_41774_(1);
                    }
                }

                return InteractionResult.SUCCESS;
            }
        }

        // Reached on the client, which gives SUCCESS, or on the server when entity creation
        // returned null, which gives CONSUME with nothing spawned.
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // Added before super, so this line comes first among the appended tooltip lines.
        tooltip.add(Component.m_237113_("Midrange Boss")
            .m_130944_(ChatFormatting.DARK_PURPLE, ChatFormatting.ITALIC));
        super.m_7373_(stack, level, tooltip, flag);
    }
}

/*
 * Spawns a SkyrainerEntity beside the clicked block face and adds a fixed tooltip line. Spawning
 * runs only where level.m_5776_() is false. The entity is placed at the centre of the neighbouring
 * block, the player gets a message and, unless f_35937_ is set, the held stack shrinks by one.
 */
package com.zenletra.item;

import com.zenletra.entity.SkyrainerEntity;
import com.zenletra.registry.ModRegistry;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class SkyrainerCubeItem extends Item {
    public SkyrainerCubeItem(Properties properties) {
        super(properties);
    }
    
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        
        if (!level.m_5776_()) {
            // The spawn cell is the clicked position stepped along the clicked face; m_7678_
            // receives its centre (+0.5 per axis) with both angles 0.
            BlockPos pos = context.m_8083_().m_142300_(context.m_43719_());
            Player player = context.m_43723_();
            
            // A null result falls through to the final return without spawning.
            SkyrainerEntity skyrainer = ModRegistry.SKYRAINER_ENTITY.get().m_20615_(level);
            if (skyrainer != null) {
                skyrainer.m_7678_(
                    pos.m_123341_() + 0.5,
                    pos.m_123342_() + 0.5,
                    pos.m_123343_() + 0.5,
                    0,
                    0
                );
                
                level.m_7967_(skyrainer);
                
                // Without a player the entity still spawns, but no message is sent and no cube is
                // consumed.
                if (player != null) {
                    player.m_5661_(
                        new TextComponent("Skyrainer has been summoned!")
                            .m_130944_(ChatFormatting.AQUA, ChatFormatting.BOLD),
                        true
                    );
                    
                    // Consume the cube
                    if (!player.m_150110_().f_35937_) {
                        context.m_43722_().m_41774_(1);
                    }
                }
                
                return InteractionResult.SUCCESS;
            }
        }
        
        // This is reached where m_5776_() is true, or when entity creation returned null; either
        // way nothing spawns.
        return InteractionResult.m_19078_(level.m_5776_());
    }
    
    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // The line is added before super runs, so it comes ahead of anything super appends.
        tooltip.add(new TextComponent("Entry Level Boss").m_130944_(ChatFormatting.AQUA, ChatFormatting.ITALIC));
        super.m_7373_(stack, level, tooltip, flag);
    }
}

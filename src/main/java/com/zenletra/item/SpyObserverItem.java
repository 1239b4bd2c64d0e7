/*
 * Links an item stack to one face of one block and later opens a camera view of it. Using the item
 * on a block writes the position and face name into the stack's tag under Linked, LinkedX,
 * LinkedY, LinkedZ and LinkedFace. Clicking the same face again clears them. Using the item in the
 * air reads that tag back and hands the position and face to SpyCameraHandler.activateCamera where
 * f_46443_ is true. The tag is the only state the two methods share, and the Linked flag is
 * checked before any coordinate is used.
 */
package com.zenletra.item;

import com.zenletra.client.SpyCameraHandler;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class SpyObserverItem extends Item {
     public SpyObserverItem(Properties properties) {
          super(properties);
     }
     
     @Override
     public InteractionResult m_6225_(UseOnContext context) {
          Level level = context.m_43725_();
          BlockPos pos = context.m_8083_();
          Direction face = context.m_43719_();
          Player player = context.m_43723_();
          ItemStack stack = context.m_43722_();
          
          // With no player the tag is left untouched and PASS is returned.
          if (player == null) {
               return InteractionResult.PASS;
          }
          
          // This path writes to the tag without a null check, while m_7203_ checks the result of
          // m_41783_ for null before reading.
          CompoundTag tag = stack.m_41784_();
          
          // Check if already linked
          boolean isLinked = tag.m_128471_("Linked");
          // On an unlinked stack these values never matter, because isLinked is tested first in
          // the condition below.
          int linkedX = tag.m_128451_("LinkedX");
          int linkedY = tag.m_128451_("LinkedY");
          int linkedZ = tag.m_128451_("LinkedZ");
          String linkedFace = tag.m_128461_("LinkedFace");
          
          // If already linked to the same block face, unlink it
          if (isLinked && 
              linkedX == pos.m_123341_() && 
              linkedY == pos.m_123342_() && 
              linkedZ == pos.m_123343_() && 
              linkedFace.equals(face.m_122433_())) {
               
               // Toggle case: a link to (10, 64, -3) on the north face is cleared by clicking that
               // same face. Clicking the east face of that block skips this branch and relinks to
               // east.
               tag.m_128379_("Linked", false);
               tag.m_128473_("LinkedX");
               tag.m_128473_("LinkedY");
               tag.m_128473_("LinkedZ");
               tag.m_128473_("LinkedFace");
               
               level.m_5594_(null, pos, SoundEvents.f_11797_, SoundSource.PLAYERS, 0.8F, 1.2F);
               
               // Messages go out only where f_46443_ is false, so the player gets each one once
               // even though both sides run this method.
               if (!level.f_46443_) {
                    player.m_5661_(new TextComponent("Spy Observer link broken.")
                         .m_130940_(ChatFormatting.RED), true);
               }
               
               return InteractionResult.m_19078_(level.f_46443_);
          }
          
          // Otherwise, link it to this block face
          tag.m_128379_("Linked", true);
          // One set of keys holds the link, so a new link overwrites the old one and a stack has
          // at most one target.
          tag.m_128405_("LinkedX", pos.m_123341_());
          tag.m_128405_("LinkedY", pos.m_123342_());
          tag.m_128405_("LinkedZ", pos.m_123343_());
          tag.m_128359_("LinkedFace", face.m_122433_());
          
          level.m_5594_(null, pos, SoundEvents.f_144243_, SoundSource.PLAYERS, 1.0F, 1.5F);
          
          if (!level.f_46443_) {
               player.m_5661_(new TextComponent("Spy Observer linked to [" + face.m_122433_().toUpperCase() + 
                    "] face of block at " + pos.m_123341_() + ", " + pos.m_123342_() + ", " + pos.m_123343_() + "!")
                    .m_130940_(ChatFormatting.GREEN), true);
          }
          
          return InteractionResult.m_19078_(level.f_46443_);
     }
     
     @Override
     public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
          ItemStack stack = player.m_21120_(hand);
          CompoundTag tag = stack.m_41783_();
          
          // With no tag or a false Linked flag, the stack only shows a yellow hint and falls
          // through to the final return.
          if (tag != null && tag.m_128471_("Linked")) {
               int x = tag.m_128451_("LinkedX");
               int y = tag.m_128451_("LinkedY");
               int z = tag.m_128451_("LinkedZ");
               String faceStr = tag.m_128461_("LinkedFace");
               
               // The only test is whether the block state at this position answers false to
               // m_60795_. Any block standing there, even a different one, keeps the link valid.
               BlockPos linkedPos = new BlockPos(x, y, z);
               // Check if the linked block still exists
               if (!level.m_8055_(linkedPos).m_60795_()) {
                    if (level.f_46443_) {
                         // Activate camera view only on client side
                         SpyCameraHandler.activateCamera(linkedPos, Direction.m_122402_(faceStr));
                    }
                    
                    // The camera path returns here, so the final PASS-style return below is never
                    // reached on a working link.
                    return InteractionResultHolder.m_19092_(stack, level.f_46443_);
               } else {
                    // Block no longer exists, remove link
                    tag.m_128379_("Linked", false);
                    
                    // Clearing only the flag is enough: the stored coordinates and face remain but
                    // are ignored, because both methods test Linked before reading them.
                    if (!level.f_46443_) {
                         player.m_5661_(new TextComponent("Spy Observer link broken! The block was destroyed.")
                              .m_130940_(ChatFormatting.RED), true);
                    }
               }
          } else {
               if (!level.f_46443_) {
                    player.m_5661_(new TextComponent("Spy Observer is not linked! Right-click a block face to link it.")
                         .m_130940_(ChatFormatting.YELLOW), true);
               }
          }
          
          // Reached after a broken link or when the stack is unlinked, returning m_19100_ with the
          // same stack.
          return InteractionResultHolder.m_19100_(stack);
     }
}

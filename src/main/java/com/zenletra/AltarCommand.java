/*
 * Runs an in-game /altar lookup command that answers questions about altar tiers, ingots,
 * consumables and a boss with colored chat text. A static map from lowercase topic keys to
 * pre-styled lines is filled once, in the static block, when the class loads. register attaches
 * the command tree to a Brigadier dispatcher. The bare command and its help branch print a usage
 * banner, list prints a fixed topic catalogue, and any other text is normalized and looked up in
 * the map, first by exact key and then by substring containment. Each handler writes only when the
 * command source's entity is a ServerPlayer, so other sources get no chat output.
 */
package com.zenletra;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerPlayer;

/**
 * Holds only static state and static methods, so the text data lives for the whole time the class
 * is loaded and is shared by every command call.
 */
public class AltarCommand {

    /**
     * Keys are lowercase, underscore-separated topic names, and processQuery matches its
     * normalized input against them. Each value lists the lines in the order they are sent, with
     * the bold header first. Being a HashMap, iteration order is unspecified, which decides which
     * entry the partial-match fallback reaches first. The same Component objects are reused for
     * every player who queries, so they are built once here rather than per call.
     */
    private static final Map<String, List<Component>> ALTAR_INFO_MAP = new HashMap<>();

    static {
        // Tier 1 Altar
        addEntry("tier_1", 
            new TextComponent("[Tier 1 Dirt Altar]").m_130944_(new ChatFormatting[]{ChatFormatting.YELLOW, ChatFormatting.BOLD}),
            new TextComponent("- Layout: 3x3 Dirt Floor + 2-block cross arms + 1-high Cobble tips + Oak Button.").m_130940_(ChatFormatting.WHITE),
            new TextComponent("- XP Bottling: Drop 1x Glass Bottle + 16x Lapis Lazuli on center -> Yields 1x XP Bottle!").m_130940_(ChatFormatting.GREEN)
        );

        // Tier 2 Altar
        addEntry("tier_2", 
            new TextComponent("[Tier 2 Cobble Altar]").m_130944_(new ChatFormatting[]{ChatFormatting.YELLOW, ChatFormatting.BOLD}),
            new TextComponent("- Layout: 3x3 Cobble Floor + 3-block cross arms + 2-high Cobble pillars topped with Gold + Oak Button.").m_130940_(ChatFormatting.WHITE),
            new TextComponent("- XP Bottling: Drop 1x Energetic Bottle + 20x Lapis Lazuli on center -> Yields 3x XP Bottles!").m_130940_(ChatFormatting.GREEN)
        );

        // Tier 3 Altar
        addEntry("tier_3", 
            new TextComponent("[Tier 3 Gold Altar]").m_130944_(new ChatFormatting[]{ChatFormatting.GOLD, ChatFormatting.BOLD}),
            new TextComponent("- Layout: Ascender center + 3-4 block Gold arms + 3-tall Gold pillars + Redstone Lamps + Gold Button.").m_130940_(ChatFormatting.WHITE),
            new TextComponent("- Uses: Smart Enchanting (Antideath & Smiting Aura)!").m_130940_(ChatFormatting.LIGHT_PURPLE)
        );

        // Tier 4 Altar
        addEntry("tier_4", 
            new TextComponent("[Tier 4 Limit Break Altar]").m_130944_(new ChatFormatting[]{ChatFormatting.DARK_PURPLE, ChatFormatting.BOLD}),
            new TextComponent("- Layout: Upgrader center + 3x3 Static Plates + 3-tall pillars + Conductors + Netherite Button.").m_130940_(ChatFormatting.WHITE),
            new TextComponent("- Uses: Upgrades enchantments up to Level X!").m_130940_(ChatFormatting.LIGHT_PURPLE)
        );

        // Tier 5 Altar
        addEntry("tier_5", 
            new TextComponent("[Tier 5 Infusion Altar]").m_130944_(new ChatFormatting[]{ChatFormatting.RED, ChatFormatting.BOLD}),
            new TextComponent("- Layout: Infuser center + 3x3 Infused Plates + 4-tall obelisks + Infusion Crystals + Infused Button.").m_130940_(ChatFormatting.WHITE),
            new TextComponent("- XP Bottling: 1x Charged Power Crystal + 1x Glass Bottle + 64x Lapis + 1x Infuser -> Yields 45x XP Bottles!").m_130940_(ChatFormatting.GREEN),
            new TextComponent("- Fusions: High-tier elemental ingot, Cloud Gear, and Skyrainer Cube fusions!").m_130940_(ChatFormatting.GOLD)
        );

        // Infernal Ingot
        addEntry("infernal_ingot", 
            new TextComponent("[Infernal Ingot]").m_130944_(new ChatFormatting[]{ChatFormatting.RED, ChatFormatting.BOLD}),
            new TextComponent("- Recipe: 1x Iron Ingot + 1x Blaze Powder + 1x Infuser on Tier 5 Altar.").m_130940_(ChatFormatting.WHITE),
            new TextComponent("- Uses: Crafts Infernal Tools, Weapons & Armor (Full set grants Lava & Fire Immunity!).").m_130940_(ChatFormatting.GOLD)
        );

        // Cryoide Ingot
        addEntry("cryoide_ingot", 
            new TextComponent("[Cryoide Ingot]").m_130944_(new ChatFormatting[]{ChatFormatting.AQUA, ChatFormatting.BOLD}),
            new TextComponent("- Recipe: 1x Iron Ingot + 1x Snowball + 1x Infuser on Tier 5 Altar.").m_130940_(ChatFormatting.WHITE),
            new TextComponent("- Uses: Crafts Cryoide Tools, Weapons & Armor (Extinguishes fire & freezes enemies!).").m_130940_(ChatFormatting.AQUA)
        );

        // Jolted Ingot
        addEntry("jolted_ingot", 
            new TextComponent("[Jolted Ingot]").m_130944_(new ChatFormatting[]{ChatFormatting.YELLOW, ChatFormatting.BOLD}),
            new TextComponent("- Recipe: 1x Iron Ingot + 1x Energetic Bottle + 1x Infuser on Tier 5 Altar.").m_130940_(ChatFormatting.WHITE),
            new TextComponent("- Uses: Crafts Jolted Gear & Jolted Lightning Bow!").m_130940_(ChatFormatting.YELLOW)
        );

        // Void Ingot
        addEntry("void_ingot", 
            new TextComponent("[Void Ingot]").m_130944_(new ChatFormatting[]{ChatFormatting.DARK_PURPLE, ChatFormatting.BOLD}),
            new TextComponent("- Recipe: 1x Iron Ingot + 1x Ender Pearl + 1x Infuser on Tier 5 Altar.").m_130940_(ChatFormatting.WHITE),
            new TextComponent("- Uses: Crafts Void Gear (Standard set gives 25% Void Inventory Protection!).").m_130940_(ChatFormatting.DARK_PURPLE)
        );

        // Solar Ingot
        addEntry("solar_ingot", 
            new TextComponent("[Solar Ingot]").m_130944_(new ChatFormatting[]{ChatFormatting.GOLD, ChatFormatting.BOLD}),
            new TextComponent("- Recipe: 1x Iron Ingot + 1x Glowstone Dust + 1x Infuser on Tier 5 Altar.").m_130940_(ChatFormatting.WHITE),
            new TextComponent("- Uses: Crafts Solar Tools, Weapons & Solar Radiance Armor!").m_130940_(ChatFormatting.GOLD)
        );

        // Cloud Ingot
        addEntry("cloud_ingot", 
            new TextComponent("[Cloud Ingot]").m_130944_(new ChatFormatting[]{ChatFormatting.WHITE, ChatFormatting.BOLD}),
            new TextComponent("- Drop Condition: Small chance (35%) to drop when Skyrainer is killed in under 45 seconds!").m_130940_(ChatFormatting.WHITE),
            new TextComponent("- Infusion Altar Recipe: Fuse Base Equipment/Sky Gear + 1x Cloud Ingot + 1x Infuser on Tier 5 Altar to forge Semi-Transparent Cloud Armor & Tools!").m_130940_(ChatFormatting.AQUA),
            new TextComponent("- Stats: Total 62 Armor Defense (Outperforms Super Sky)! Full set grants Fall Damage Immunity, Levitation Immunity & Drowning Immunity! Cloud Sword has 15% chance to inflict 5s Levitation II + 3s Lightning!").m_130940_(ChatFormatting.GOLD)
        );

        // Super Sky Ingot
        addEntry("super_sky_ingot", 
            new TextComponent("[Super Sky Ingot]").m_130944_(new ChatFormatting[]{ChatFormatting.BLUE, ChatFormatting.BOLD}),
            new TextComponent("- Recipe: 1x Iron Ingot + 1x Gold Ingot + 1x Sky Ingot + 1x Power Crystal + 1x Infuser on Tier 5 Altar.").m_130940_(ChatFormatting.WHITE),
            new TextComponent("- Uses: Crafts Super Sky Bow (+33% speed & damage) & Super Sky Flight Armor!").m_130940_(ChatFormatting.LIGHT_PURPLE)
        );

        // Super Void Ingot
        addEntry("super_void_ingot", 
            new TextComponent("[Super Void Ingot]").m_130944_(new ChatFormatting[]{ChatFormatting.LIGHT_PURPLE, ChatFormatting.BOLD}),
            new TextComponent("- Recipe: 1x Iron Ingot + 1x Gold Ingot + 1x Void Ingot + 1x Power Crystal + 1x Infuser on Tier 5 Altar.").m_130940_(ChatFormatting.WHITE),
            new TextComponent("- Uses: Crafts Super Void Armor (100% VOID INVENTORY PROTECTION!).").m_130940_(ChatFormatting.DARK_PURPLE)
        );

        // Super Solar Ingot
        addEntry("super_solar_ingot", 
            new TextComponent("[Super Solar Ingot]").m_130944_(new ChatFormatting[]{ChatFormatting.GOLD, ChatFormatting.BOLD}),
            new TextComponent("- Recipe: 1x Iron Ingot + 1x Gold Ingot + 1x Solar Ingot + 1x Power Crystal + 1x Infuser on Tier 5 Altar.").m_130940_(ChatFormatting.WHITE),
            new TextComponent("- Uses: Crafts Super Solar Tools & Solar Radiance Armor!").m_130940_(ChatFormatting.GOLD)
        );

        // Super Infernal Ingot
        addEntry("super_infernal_ingot", 
            new TextComponent("[Super Infernal Ingot]").m_130944_(new ChatFormatting[]{ChatFormatting.RED, ChatFormatting.BOLD}),
            new TextComponent("- Recipe: 1x Iron Ingot + 1x Gold Ingot + 1x Infernal Ingot + 1x Power Crystal + 1x Infuser on Tier 5 Altar.").m_130940_(ChatFormatting.WHITE),
            new TextComponent("- Uses: Crafts Super Infernal Tools & Armor!").m_130940_(ChatFormatting.RED)
        );

        // Super Cryoide Ingot
        addEntry("super_cryoide_ingot", 
            new TextComponent("[Super Cryoide Ingot]").m_130944_(new ChatFormatting[]{ChatFormatting.AQUA, ChatFormatting.BOLD}),
            new TextComponent("- Recipe: 1x Iron Ingot + 1x Gold Ingot + 1x Cryoide Ingot + 1x Power Crystal + 1x Infuser on Tier 5 Altar.").m_130940_(ChatFormatting.WHITE),
            new TextComponent("- Uses: Crafts Super Cryoide Tools & Armor!").m_130940_(ChatFormatting.AQUA)
        );

        // Super Jolted Ingot
        addEntry("super_jolted_ingot", 
            new TextComponent("[Super Jolted Ingot]").m_130944_(new ChatFormatting[]{ChatFormatting.YELLOW, ChatFormatting.BOLD}),
            new TextComponent("- Recipe: 1x Iron Ingot + 1x Gold Ingot + 1x Jolted Ingot + 1x Power Crystal + 1x Infuser on Tier 5 Altar.").m_130940_(ChatFormatting.WHITE),
            new TextComponent("- Uses: Crafts Super Jolted Tools & Armor!").m_130940_(ChatFormatting.YELLOW)
        );

        // Super Cloud Ingot
        addEntry("super_cloud_ingot", 
            new TextComponent("[Super Cloud Ingot]").m_130944_(new ChatFormatting[]{ChatFormatting.WHITE, ChatFormatting.BOLD}),
            new TextComponent("- Recipe: 1x Cloud Ingot + 1x Super Sky Ingot + 1x Power Crystal + 1x Charged Power Crystal + 1x Infuser on Tier 5 Altar.").m_130940_(ChatFormatting.WHITE),
            new TextComponent("- Uses: Fuse Base Equipment/Cloud Gear + 1x Super Cloud Ingot + 1x Infuser on Tier 5 Altar for Super Cloud Armor & Tools!").m_130940_(ChatFormatting.AQUA),
            new TextComponent("- Stats: Total 70 Armor Defense (Pinnacle of Mod!), 20 Toughness, 1.0 Knockback Resistance! Grants Fall, Levitation & Drowning Immunity + Speed II & Slow Falling! Super Cloud Sword has 30% chance for 6s Levitation II + Double Lightning Strike!").m_130940_(ChatFormatting.GOLD)
        );

        // Galaxy Drink
        addEntry("galaxy_drink", 
            new TextComponent("[Galaxy Drink]").m_130944_(new ChatFormatting[]{ChatFormatting.LIGHT_PURPLE, ChatFormatting.BOLD}),
            new TextComponent("- Recipe: Glass Bottle + Super Sky Ingot + Super Void Ingot + Power Crystal + Infuser on Tier 5 Altar.").m_130940_(ChatFormatting.WHITE),
            new TextComponent("- Effects: Night Vision II + Resistance II + Strength II + Slow Falling (3 min) + Flickering Starlight Animation!").m_130940_(ChatFormatting.GREEN)
        );

        // Solar Berry
        addEntry("solar_berry", 
            new TextComponent("[Solar Berry]").m_130944_(new ChatFormatting[]{ChatFormatting.GOLD, ChatFormatting.BOLD}),
            new TextComponent("- Craft/Obtain: Tier 5 Solar Fusion.").m_130940_(ChatFormatting.WHITE),
            new TextComponent("- Effects: Instantly restores health + Fire Resistance!").m_130940_(ChatFormatting.GREEN)
        );

        // Void Cluster Snack
        addEntry("void_cluster_snack", 
            new TextComponent("[Void Cluster Snack]").m_130944_(new ChatFormatting[]{ChatFormatting.DARK_PURPLE, ChatFormatting.BOLD}),
            new TextComponent("- Craft/Obtain: Tier 5 Void Fusion.").m_130940_(ChatFormatting.WHITE),
            new TextComponent("- Effects: Speed II + Regeneration!").m_130940_(ChatFormatting.GREEN)
        );

        // Skyrainer Boss
        addEntry("skyrainer", 
            new TextComponent("[Boss: Skyrainer]").m_130944_(new ChatFormatting[]{ChatFormatting.RED, ChatFormatting.BOLD}),
            new TextComponent("- Summoning: Craft Skyrainer Cube on Tier 5 Altar (Glass Block + Iron Ingot + Firework Rocket + Infuser), drop on altar center, and press Infused Button.").m_130940_(ChatFormatting.WHITE),
            new TextComponent("- Special Speed Kill Drop: Defeat Skyrainer in under 45s for a 35% chance at a Cloud Ingot!").m_130940_(ChatFormatting.GOLD)
        );

        // Molten Obsidian Bucket
        addEntry("molten_obsidian_bucket", 
            new TextComponent("[Molten Obsidian Bucket]").m_130944_(new ChatFormatting[]{ChatFormatting.DARK_PURPLE, ChatFormatting.BOLD}),
            new TextComponent("- Tier 5 Altar Fusion: 1x Obsidian + 1x Bucket + 1x Energetic Bottle + 1x Charged Power Crystal + 1x Infuser.").m_130940_(ChatFormatting.WHITE),
            new TextComponent("- Danger: Pours Molten Plasma Liquid! Burns with Plasma fire. ONLY Super Void Armor grants immunity!").m_130940_(ChatFormatting.RED),
            new TextComponent("- Astral Shard: Dropping an Echo Shard into a Molten Obsidian SOURCE block yields an Astral Ingot Shard!").m_130940_(ChatFormatting.LIGHT_PURPLE)
        );

        // Astral Ingot
        addEntry("astral_ingot", 
            new TextComponent("[Astral Ingot]").m_130944_(new ChatFormatting[]{ChatFormatting.LIGHT_PURPLE, ChatFormatting.BOLD}),
            new TextComponent("- Tier 5 Altar Fusion: 4x Astral Ingot Shards + 1x Molten Obsidian Bottle + 1x Infuser -> Yields 1x Astral Ingot!").m_130940_(ChatFormatting.WHITE),
            new TextComponent("- Pinnacle: Material for the ultimate Pinnacle gear in the game!").m_130940_(ChatFormatting.GOLD)
        );

        // Hyper-Energetic Bottle
        addEntry("hyper_energetic_bottle", 
            new TextComponent("[Hyper-Energetic Bottle]").m_130944_(new ChatFormatting[]{ChatFormatting.AQUA, ChatFormatting.BOLD}),
            new TextComponent("- Obtainment: STRICTLY obtained by dropping a Glass Bottle in the world and having Lightning strike it!").m_130940_(ChatFormatting.WHITE),
            new TextComponent("- Uses: Crucial component for fusing Pinnacle Astral Gear on the Tier 5 Altar.").m_130940_(ChatFormatting.GOLD)
        );

        // Astral Gear
        addEntry("astral_gear", 
            new TextComponent("[Pinnacle Astral Gear & Weapons]").m_130944_(new ChatFormatting[]{ChatFormatting.LIGHT_PURPLE, ChatFormatting.BOLD}),
            new TextComponent("- Tier 5 Altar Fusion: Base Equipment + 1x Astral Ingot + 1x Hyper-Energetic Bottle + 1x Infuser.").m_130940_(ChatFormatting.WHITE),
            new TextComponent("- Stats & Armor: Highest damage/defense in the game! Full set grants Cosmic Creative Flight & Total Plasma Immunity!").m_130940_(ChatFormatting.GOLD)
        );
    }

    /**
     * Copies the varargs array into a fresh ArrayList so each topic owns its own line list, then
     * stores it under key. Calling it twice with the same key replaces the earlier lines rather
     * than appending, so each key must be unique across the static block. The first component
     * passed is treated as the header only by convention, because callers always pass it first and
     * the send loops keep that order.
     */
    private static void addEntry(String key, Component... components) {
        // Only components passed to this call go into this list.
        List<Component> lines = new ArrayList<>();
        // Keeps argument order, which is the order the lines later reach the player.
        for (Component c : components) {
            lines.add(c);
        }
        // Runs during static initialization, before register or any command handler can read the
        // map.
        ALTAR_INFO_MAP.put(key, lines);
    }

    /**
     * Builds one tree rooted at altar with three branches. The root and help both run
     * showGeneralHelp, list runs showTopicList, and anything else is caught by the query argument.
     * Brigadier tries the literal children before the argument, so typing help or list reaches
     * those handlers and not processQuery.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The root's own executes handler makes plain /altar with no further text show the same
        // banner as /altar help.
        dispatcher.register(Commands.m_82127_("altar")
            .executes(context -> showGeneralHelp(context.getSource()))
            .then(Commands.m_82127_("help")
                .executes(context -> showGeneralHelp(context.getSource()))
            )
            .then(Commands.m_82127_("list")
                .executes(context -> showTopicList(context.getSource()))
            )
            .then(Commands.m_82129_("query", StringArgumentType.greedyString())
                .suggests((context, builder) -> SharedSuggestionProvider.m_82970_(ALTAR_INFO_MAP.keySet(), builder))
                .executes(context -> {
                    // With greedyString the argument takes all remaining input, spaces included,
                    // so /altar void ingot arrives here as "void ingot" and is later normalized to
                    // void_ingot.
                    String query = StringArgumentType.getString(context, "query");
                    // The int returned becomes the command result: 1 when something was shown, 0
                    // when nothing matched or the sender is not a ServerPlayer.
                    return processQuery(context.getSource(), query);
                })
            )
        );
    }

    /**
     * Sends four fixed banner lines to the player. It returns 1 even when the source is not a
     * ServerPlayer and nothing is sent, so callers cannot tell from the result whether output
     * happened.
     */
    private static int showGeneralHelp(CommandSourceStack source) {
        // The pattern binding both checks the source's entity and casts it, so console-style
        // sources skip the whole block silently.
        if (source.m_81373_() instanceof ServerPlayer player) {
            // Each line is sent as its own message in a fixed order, header first.
            player.m_6352_(new TextComponent("=== SMITING ALTAR COMMAND SYSTEM ===").m_130944_(new ChatFormatting[]{ChatFormatting.GOLD, ChatFormatting.BOLD}), Util.f_137441_);
            player.m_6352_(new TextComponent("Use /altar <item|altar|boss> to lookup recipes, layouts, and uses!").m_130940_(ChatFormatting.YELLOW), Util.f_137441_);
            // These examples are plain text, so renaming a map key leaves them stale unless they
            // are edited here too.
            player.m_6352_(new TextComponent("Examples: /altar tier_1, /altar infernal_ingot, /altar void_ingot, /altar cloud_ingot, /altar galaxy_drink").m_130940_(ChatFormatting.AQUA), Util.f_137441_);
            player.m_6352_(new TextComponent("Type /altar list to see all available query topics.").m_130940_(ChatFormatting.GREEN), Util.f_137441_);
        }
        // A constant success value, whether or not the sender was a player.
        return 1;
    }

    /**
     * Prints a catalogue that is typed by hand rather than built from ALTAR_INFO_MAP. Today its
     * groups name the same 26 keys the static block registers, but adding or removing an entry
     * there means editing these strings as well. Tab suggestions, by contrast, read the map's key
     * set and update on their own.
     */
    private static int showTopicList(CommandSourceStack source) {
        // Same player-only guard as the help banner; other sources get no output but still a
        // result of 1.
        if (source.m_81373_() instanceof ServerPlayer player) {
            player.m_6352_(new TextComponent("=== AVAILABLE ALTAR SEARCH TOPICS ===").m_130944_(new ChatFormatting[]{ChatFormatting.GOLD, ChatFormatting.BOLD}), Util.f_137441_);
            // Group headings and colors here are for display only; the map stores no categories.
            player.m_6352_(new TextComponent("Altars: tier_1, tier_2, tier_3, tier_4, tier_5").m_130940_(ChatFormatting.YELLOW), Util.f_137441_);
            player.m_6352_(new TextComponent("Ingots: infernal_ingot, cryoide_ingot, jolted_ingot, void_ingot, solar_ingot, cloud_ingot, astral_ingot").m_130940_(ChatFormatting.AQUA), Util.f_137441_);
            player.m_6352_(new TextComponent("Super Ingots: super_sky_ingot, super_void_ingot, super_solar_ingot, super_infernal_ingot, super_cryoide_ingot, super_jolted_ingot, super_cloud_ingot").m_130940_(ChatFormatting.LIGHT_PURPLE), Util.f_137441_);
            player.m_6352_(new TextComponent("Materials & Gear: molten_obsidian_bucket, hyper_energetic_bottle, astral_gear").m_130940_(ChatFormatting.DARK_PURPLE), Util.f_137441_);
            player.m_6352_(new TextComponent("Consumables: galaxy_drink, solar_berry, void_cluster_snack").m_130940_(ChatFormatting.GREEN), Util.f_137441_);
            player.m_6352_(new TextComponent("Bosses: skyrainer").m_130940_(ChatFormatting.RED), Util.f_137441_);
        }
        // Always reports success, matching showGeneralHelp.
        return 1;
    }

    /**
     * Turns free text into a map key and sends that topic's lines, first by exact lookup and then
     * through a two-way substring search. It returns 1 when a topic was shown and 0 otherwise,
     * including when the source is not a ServerPlayer.
     */
    private static int processQuery(CommandSourceStack source, String rawQuery) {
        if (source.m_81373_() instanceof ServerPlayer player) {
            // Lowercasing comes first, then trimming, then replacing spaces, so outer spaces are
            // removed before they could become underscores. For example " Super Void Ingot "
            // becomes "super void ingot" and then super_void_ingot, which is an exact key.
            String key = rawQuery.toLowerCase().trim().replace(" ", "_");
            
            // Look for direct match or partial match
            if (ALTAR_INFO_MAP.containsKey(key)) {
                // The exact path sends the stored lines in order and stops, so the substring
                // search runs only when the whole normalized key is absent.
                for (Component line : ALTAR_INFO_MAP.get(key)) {
                    // Each Component goes out as a separate chat message.
                    player.m_6352_(line, Util.f_137441_);
                }
                // Exact hits return here and never reach the fallback loop.
                return 1;
            } else {
                // Partial matching fallback
                for (Map.Entry<String, List<Component>> entry : ALTAR_INFO_MAP.entrySet()) {
                    // Containment is checked both ways. A short query like void is contained in
                    // void_ingot, super_void_ingot and void_cluster_snack, and because HashMap
                    // order is unspecified any one of them may be shown. A longer query like
                    // tier_1_altar contains the key tier_1 and resolves to it. An empty normalized
                    // key would be contained in every key, so the first entry iterated would be
                    // shown.
                    if (entry.getKey().contains(key) || key.contains(entry.getKey())) {
                        // Only the first matching entry is printed; later candidates are never
                        // sent.
                        for (Component line : entry.getValue()) {
                            player.m_6352_(line, Util.f_137441_);
                        }
                        // Returning inside the loop is what limits output to one topic per query.
                        return 1;
                    }
                }
                // The message echoes rawQuery as typed, not the normalized key, so the player sees
                // their own spelling. It is sent only after every entry has failed both
                // containment tests.
                player.m_6352_(new TextComponent("[Altar Command] Topic '" + rawQuery + "' not found! Type /altar list to see all topics.").m_130940_(ChatFormatting.RED), Util.f_137441_);
            }
        }
        // Reached both after the not-found message and when the source is not a ServerPlayer, so a
        // result of 0 does not tell these two cases apart.
        return 0;
    }
}

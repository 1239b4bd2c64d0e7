/*
 * Boots a fresh game for each test and runs /altar commands as a player through the server's
 * dispatcher. It then checks the integer each command returns and the chat lines the player
 * receives.
 */
package com.zenletra;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.loading.Launcher;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AltarCommandTest {
    private Launcher.Boot boot;
    private ServerPlayer player;

    @BeforeEach
    void boot() throws Exception {
        boot = Launcher.boot(false);
        player = boot.player();
    }

    private int run(String command) throws Exception {
        // The dispatcher's integer result is what the tests compare with 1 or 0.
        return boot.dispatcher().execute(command, new CommandSourceStack(player));
    }

    private List<String> lines() {
        // Flattens each received component to plain text; indices count from the first line since
        // the last clear.
        return player.received.stream().map(Component::getString).toList();
    }

    @Test
    void helpAndListAreSentToThePlayer() throws Exception {
        assertEquals(1, run("altar"));
        assertEquals("=== SMITING ALTAR COMMAND SYSTEM ===", lines().get(0));
        player.received.clear();
        assertEquals(1, run("altar list"));
        // The list output is seven lines, and its second line names the five altar tiers.
        assertEquals(7, lines().size());
        assertEquals("Altars: tier_1, tier_2, tier_3, tier_4, tier_5", lines().get(1));
    }

    @Test
    void exactAndPartialTopicsShowOneEntry() throws Exception {
        // A two-word topic is matched whole, and the exact match prints its title in brackets
        // first.
        assertEquals(1, run("altar cloud ingot"));
        assertEquals("[Cloud Ingot]", lines().get(0));
        player.received.clear();
        assertEquals(1, run("altar void"));
        assertTrue(lines().get(0).toLowerCase().contains("void"), lines().get(0));
    }

    @Test
    void unknownTopicReturnsZeroWithARedLine() throws Exception {
        // An unknown topic returns 0 and yields exactly one line, coloured red.
        assertEquals(0, run("altar nosuchtopic"));
        assertEquals(List.of("[Altar Command] Topic 'nosuchtopic' not found! Type /altar list to see all topics."), lines());
        assertEquals(ChatFormatting.RED, player.received.get(0).getColor());
    }

    @Test
    void nonPlayerSourceGetsNoOutput() throws Exception {
        // With a null player, the list still returns 1 and the tier_1 lookup returns 0, yet
        // neither sends anything to the test player.
        assertEquals(1, boot.dispatcher().execute("altar list", new CommandSourceStack(null)));
        assertEquals(0, boot.dispatcher().execute("altar tier_1", new CommandSourceStack(null)));
        assertTrue(player.received.isEmpty());
    }
}

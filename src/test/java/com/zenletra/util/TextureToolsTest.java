/*
 * Checks two texture helpers. The first is a generator that runs as its own Java process from a
 * temporary working folder; the test waits for it, matches its single line of output, then reads
 * back the PNG and mcmeta files it wrote under that folder. The second is the plank tint lookup,
 * fed plank stacks built from plain BlockItems.
 */
package com.zenletra.util;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TextureToolsTest {

    @Test
    void textureGeneratorWritesItsFilesUnderTheWorkingFolder(@TempDir Path project) throws Exception {
        // Run as a person would, from a project root: here a temporary one, so shipped files stay untouched.
        Process run = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"), TextureGenerator.class.getName())
                .directory(project.toFile()).redirectErrorStream(true).start();
        // The 60-second limit keeps a hung generator from stalling the run; stderr is merged into
        // the stream read next, so any error text makes the equality fail.
        assertTrue(run.waitFor(60, TimeUnit.SECONDS));
        assertEquals("Textures generated successfully!", new String(run.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim());

        Path dir = project.resolve("src/main/resources/assets/zenletra/textures/block");
        BufferedImage ascender = ImageIO.read(dir.resolve("ascender.png").toFile());
        assertEquals(16, ascender.getWidth());
        // At width 16, a height of 64 holds four stacked 16-pixel frames; y 48 + 4 falls in the
        // fourth one, frame index 3.
        assertEquals(64, ascender.getHeight());
        // frame 3 core: red 180 + 3 * 25, green 40 + 3 * 30
        assertEquals(0xFFFF_8214, ascender.getRGB(4, 48 + 4));
        // The animation metadata sits beside the PNG and must set a frame time of 4.
        assertTrue(Files.readString(dir.resolve("ascender.png.mcmeta")).contains("\"frametime\": 4"));
        BufferedImage button = ImageIO.read(new File(dir.toFile(), "gold_button.png"));
        assertEquals(16, button.getWidth());
        assertEquals(0xFFFF_E664, button.getRGB(5, 5));
    }

    private static ItemStack plank(net.minecraft.world.level.block.Block block) {
        // Wraps the given block in a new BlockItem with default properties, giving the helper a
        // stack of that block.
        return new ItemStack(new BlockItem(block, new Item.Properties()));
    }

    @Test
    void plankColourIsFixedForKnownWoodsAndHashedFromTheNameOtherwise() {
        assertEquals(0x684E32, WoodTintHelper.getPlankColor(plank(Blocks.f_50741_)));
        assertEquals(0x3A8E8B, WoodTintHelper.getPlankColor(plank(Blocks.f_50686_)));

        ItemStack named = plank(Blocks.f_50652_);
        // Stores the string under the literal root key display.Name; the expected colour that
        // follows is tied to the text "Cherry Planks".
        named.m_41784_().m_128359_("display.Name", "Cherry Planks");
        assertEquals(0x746740, WoodTintHelper.getPlankColor(named));
    }
}

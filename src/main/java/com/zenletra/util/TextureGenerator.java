/*
 * Writes three texture-related files into the block texture folder under src/main/resources: a
 * 16x64 four-frame strip, a JSON animation file beside it, and a flat 16x16 image. main creates
 * the folder first, because each writer fails with an IOException if the directory is missing.
 * Every writer prints its stack trace and exits with status 1 on failure, so a failure stops the
 * later steps.
 */
package com.zenletra.util;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.imageio.ImageIO;

public class TextureGenerator {
    public static void main(String[] args) {
        String baseDir = "src/main/resources/assets/zenletra/textures/block";
        File dir = new File(baseDir);
        dir.mkdirs();

        generateAscenderTexture(new File(dir, "ascender.png"));
        generateAscenderMcMeta(new File(dir, "ascender.png.mcmeta"));

        generateGoldButtonTexture(new File(dir, "gold_button.png"));

        // Printed only when every write succeeded: a failed write prints its stack trace and exits
        // with status 1.
        System.out.println("Textures generated successfully!");
    }

    private static void generateAscenderTexture(File file) {
        BufferedImage img = new BufferedImage(16, 64, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();

        // Each frame is a 16x16 square stacked downward. Frame n starts at y = 16n, so frame 3
        // occupies rows 48 to 63 of the 64-pixel height.
        for (int frame = 0; frame < 4; frame++) {
            int offsetY = frame * 16;
            
            g.setColor(new Color(30, 25, 35));
            g.fillRect(0, offsetY, 16, 16);

            g.setColor(new Color(230, 180, 40));
            g.drawRect(0, offsetY, 15, 15);
            g.drawRect(1, offsetY + 1, 13, 13);

            // The red ramps 180, 205, 230, 255 and the green ramps 40, 70, 100, 130. At frame 3
            // the red reaches exactly 255, so a fifth frame would pass 280 and make the Color
            // constructor throw IllegalArgumentException.
            int redIntensity = 180 + (frame * 25);
            int goldGlow = 40 + (frame * 30);
            g.setColor(new Color(redIntensity, goldGlow, 20));
            g.fillRect(4, offsetY + 4, 8, 8);

            // Alternates 220 and 255 across the frames, so the center square flickers between even
            // and odd frames.
            int innerBright = 220 + ((frame % 2) * 35);
            g.setColor(new Color(255, innerBright, 100));
            g.fillRect(6, offsetY + 6, 4, 4);

            g.setColor(new Color(255, 215, 0));
            g.fillRect(2, offsetY + 2, 2, 2);
            g.fillRect(12, offsetY + 2, 2, 2);
            g.fillRect(2, offsetY + 12, 2, 2);
            g.fillRect(12, offsetY + 12, 2, 2);
        }

        g.dispose();
        try {
            ImageIO.write(img, "PNG", file);
        } catch (IOException e) {
            e.printStackTrace();
            System.exit(1);
        }
    }

    private static void generateAscenderMcMeta(File file) {
        // frametime 4 holds each of the four 16-pixel frames for four ticks, and the frames are
        // interpolated, as the JSON below states.
        String mcmeta = "{\n" +
                "  \"animation\": {\n" +
                "    \"frametime\": 4,\n" +
                "    \"interpolate\": true\n" +
                "  }\n" +
                "}\n";
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(mcmeta);
        } catch (IOException e) {
            e.printStackTrace();
            System.exit(1);
        }
    }

    private static void generateGoldButtonTexture(File file) {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();

        g.setColor(new Color(245, 200, 35));
        g.fillRect(0, 0, 16, 16);
        g.setColor(new Color(255, 230, 100));
        g.fillRect(2, 2, 12, 12);
        g.setColor(new Color(200, 150, 20));
        g.drawRect(0, 0, 15, 15);

        g.dispose();
        try {
            ImageIO.write(img, "PNG", file);
        } catch (IOException e) {
            e.printStackTrace();
            System.exit(1);
        }
    }
}

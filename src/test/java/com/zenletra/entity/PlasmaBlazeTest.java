/*
 * Checks the plasma blaze's registered attribute values and the max health of a blaze made from
 * that type. It then ticks one blaze on a server level and one on a client level, and expects
 * sparks only on the client. Each test boots its own harness.
 */
package com.zenletra.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.zenletra.registry.ModRegistry;
import java.util.Map;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.Launcher;
import org.junit.jupiter.api.Test;

class PlasmaBlazeTest {

    @Test
    void registeredAttributesGiveA30HealthBlaze() throws Exception {
        Launcher.Boot boot = Launcher.boot(false);
        // The values are read from the attribute map that the boot recorded for the entity type,
        // not from a live entity.
        Map<Attribute, Double> values = boot.attributes().get(ModRegistry.PLASMA_BLAZE_ENTITY.get()).values;
        assertEquals(8.0, values.get(Attributes.f_22281_));
        assertEquals(0.25, values.get(Attributes.f_22279_));
        assertEquals(48.0, values.get(Attributes.f_22277_));

        PlasmaBlazeEntity blaze = ModRegistry.PLASMA_BLAZE_ENTITY.get().m_20615_(boot.levels().get(Level.f_46428_));
        // The registered values are expected to give a blaze created from the type a max health of
        // 30.
        assertEquals(30.0F, blaze.m_21233_());
    }

    @Test
    void sparksOnlyOnTheClientAboutOneTickInFour() throws Exception {
        Launcher.Boot boot = Launcher.boot(false);
        Level server = boot.levels().get(Level.f_46428_);
        PlasmaBlazeEntity onServer = ModRegistry.PLASMA_BLAZE_ENTITY.get().m_20615_(server);
        for (int i = 0; i < 400; i++) onServer.m_8119_();
        // After 400 ticks, the server level has not recorded any particle.
        assertTrue(server.particles.isEmpty());

        ClientLevel client = new ClientLevel(Level.f_46428_);
        PlasmaBlazeEntity onClient = ModRegistry.PLASMA_BLAZE_ENTITY.get().m_20615_(client);
        for (int i = 0; i < 400; i++) onClient.m_8119_();
        assertTrue(client.particles.stream().allMatch(p -> p == ParticleTypes.f_123810_));
        // About one tick in four, over 400 ticks, gives around 100 sparks; the 50 to 150 window
        // leaves room for random spread.
        assertTrue(client.particles.size() > 50 && client.particles.size() < 150, "sparks " + client.particles.size());
    }
}

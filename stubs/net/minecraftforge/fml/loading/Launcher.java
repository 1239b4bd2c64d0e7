// Stand-in for Forge's Launcher (host, not rebuilt): plain, only what this mod calls.
package net.minecraftforge.fml.loading;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class Launcher {
    public record Boot(MinecraftServer server, Map<ResourceKey<Level>, ServerLevel> levels, ServerPlayer player,
                       IEventBus modBus, CommandDispatcher<CommandSourceStack> dispatcher,
                       Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes,
                       Map<Registry<?>, Integer> modEntries, Map<EntityType<?>, EntityRenderer<?>> renderers) {}

    private static IEventBus modBus;
    private static CommandDispatcher<CommandSourceStack> dispatcher;
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new LinkedHashMap<>();
    private static final Map<Registry<?>, Integer> modEntries = new LinkedHashMap<>();
    private static final Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();
    private static boolean clientLoaded;

    public static synchronized Boot boot(boolean client) throws IOException {
        List<Path> roots = classpath();
        if (modBus == null) load(roots, client);
        if (client && !clientLoaded) loadClient(roots);
        MinecraftServer server = new MinecraftServer();
        Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
        List<ResourceKey<Level>> keys = new ArrayList<>(List.of(Level.f_46428_, Level.f_46429_, Level.f_46430_));
        for (String file : resources(roots, "data")) {
            String[] p = file.split("/", 4);
            if (p.length == 4 && p[2].equals("dimension") && p[3].endsWith(".json")) {
                ResourceKey<Level> key = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation(p[1], p[3].substring(0, p[3].length() - 5)));
                if (!keys.contains(key)) keys.add(key);
            } else if (p.length == 4 && p[2].equals("advancements") && p[3].endsWith(".json")) {
                try (var in = Launcher.class.getClassLoader().getResourceAsStream(file)) {
                    server.m_129889_().load(new ResourceLocation(p[1], p[3].substring(0, p[3].length() - 5)), new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
        }
        for (ResourceKey<Level> key : keys) {
            ServerLevel level = new ServerLevel(server, key);
            levels.put(key, level);
            server.addLevel(level);
        }
        ServerLevel overworld = levels.get(Level.f_46428_);
        ServerPlayer player = new ServerPlayer(server, overworld, new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8)), "Player"));
        BlockPos spawn = overworld.spawnPos;
        player.m_6034_(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5);
        overworld.m_7967_(player);
        server.m_6846_().players.add(player);
        return new Boot(server, levels, player, modBus, dispatcher, attributes, modEntries, renderers);
    }

    private static void load(List<Path> roots, boolean client) throws IOException {
        IEventBus bus = new IEventBus();
        FMLJavaModLoadingContext.setCurrent(new FMLJavaModLoadingContext(bus));
        List<Class<?>> classes = modClasses(roots);
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod == null) continue;
            try {
                c.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot build mod " + mod.value(), e.getCause() != null ? e.getCause() : e);
            }
            subscribe(classes, mod.value(), client ? Dist.CLIENT : Dist.DEDICATED_SERVER, bus);
        }
        FMLJavaModLoadingContext.setCurrent(null);
        List<DeferredRegister<?>> order = new ArrayList<>();
        for (Registry<?> first : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS))
            for (DeferredRegister<?> dr : bus.registers) if (dr.registry == first) order.add(dr);
        for (DeferredRegister<?> dr : bus.registers) if (!order.contains(dr)) order.add(dr);
        for (DeferredRegister<?> dr : order) modEntries.merge(dr.registry, dr.fill(), Integer::sum);
        bus.post(new EntityAttributeCreationEvent(attributes));
        dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        modBus = bus;
    }

    private static void loadClient(List<Path> roots) throws IOException {
        List<Class<?>> classes = modClasses(roots);
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null) subscribe(classes, mod.value(), Dist.CLIENT, modBus);
        }
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        EntityRenderersEvent.RegisterRenderers event = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(event);
        for (Map.Entry<EntityType<?>, EntityRendererProvider<?>> e : event.renderers.entrySet())
            renderers.put(e.getKey(), e.getValue().create(new EntityRendererProvider.Context(Minecraft.m_91087_().m_167973_())));
        clientLoaded = true;
    }

    private static void subscribe(List<Class<?>> classes, String modid, Dist dist, IEventBus bus) {
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            // In this stub an empty modid matches every @Mod class, so such a subscriber is
            // registered once for each mod found; Forge instead reads an empty modid as the id of
            // the mod that owns the class.
            if (sub == null || !(sub.modid().isEmpty() || sub.modid().equals(modid))) continue;
            if (!Arrays.asList(sub.value()).contains(dist)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(c);
        }
    }

    private static List<Path> classpath() {
        List<Path> roots = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
            if (!entry.isEmpty()) roots.add(Path.of(entry));
        return roots;
    }

    private static Set<String> resources(List<Path> roots, String prefix) throws IOException {
        Set<String> names = new TreeSet<>();
        for (Path root : roots) {
            if (Files.isDirectory(root)) {
                Path dir = root.resolve(prefix);
                if (!Files.isDirectory(dir)) continue;
                try (Stream<Path> files = Files.walk(dir)) {
                    files.filter(Files::isRegularFile).forEach(f -> names.add(root.relativize(f).toString().replace(File.separatorChar, '/')));
                }
            } else if (Files.isRegularFile(root) && root.toString().endsWith(".jar")) {
                try (JarFile jar = new JarFile(root.toFile())) {
                    jar.stream().filter(e -> !e.isDirectory() && e.getName().startsWith(prefix + "/")).forEach(e -> names.add(e.getName()));
                }
            }
        }
        return names;
    }

    private static List<Class<?>> modClasses(List<Path> roots) throws IOException {
        List<Class<?>> classes = new ArrayList<>();
        for (String name : resources(roots, "com/zenletra")) {
            if (!name.endsWith(".class")) continue;
            try {
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, Launcher.class.getClassLoader()));
            } catch (ClassNotFoundException | LinkageError e) {
            }
        }
        return classes;
    }

    public static void main(String[] args) throws IOException {
        Boot boot = boot(Arrays.asList(args).contains("--client"));
        for (Map.Entry<Registry<?>, Integer> e : boot.modEntries().entrySet())
            System.out.println("registry " + e.getKey().name + ": " + e.getValue());
        System.out.println("entity attributes: " + boot.attributes().size());
        if (!boot.renderers().isEmpty()) System.out.println("entity renderers: " + boot.renderers().size());
        System.out.println("levels: " + boot.levels().size());
        System.out.flush();
        CommandSourceStack source = new CommandSourceStack(boot.player());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            String command = line.startsWith("/") ? line.substring(1) : line;
            int before = boot.player().received.size();
            try {
                boot.dispatcher().execute(command, source);
            } catch (CommandSyntaxException e) {
                System.out.println(e.getMessage());
            } catch (RuntimeException e) {
                System.out.println("An unexpected error occurred trying to execute that command: " + e);
            }
            boot.server().runTasks();
            List<Component> sent = boot.player().received;
            for (int i = before; i < sent.size(); i++) System.out.println(sent.get(i).getString());
            System.out.flush();
        }
    }
}

// Stand-in for Forge 49's FML mod loading: finds the @Mod classes named in META-INF/mods.toml, constructs them and runs the setup events.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.Bootstrap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static final String MOD_DESCRIPTOR = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER_DESCRIPTOR = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";

    private static boolean loaded;
    private static FMLJavaModLoadingContext current;
    private static List<Config> modsTomls;

    private ModLoader() {
    }

    /** Loads every mod once per JVM: this is how the game starts the mods. */
    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        Bootstrap.bootStrap();
        List<FMLJavaModLoadingContext> mods = new ArrayList<>();
        // Mods are built and set up in mods.toml resource and entry order; FML sorts them by their
        // declared dependencies first.
        for (Config toml : modsTomls()) {
            List<Config> entries = toml.getOrElse("mods", Collections.emptyList());
            for (Config entry : entries) {
                mods.add(construct(entry.get("modId")));
            }
        }
        // Only the five registries listed get a RegisterEvent here; Forge posts one for every
        // registry, so listeners for other keys never run.
        for (var key : List.of(Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.SOUND_EVENT,
                Registries.f_279569_)) {
            postToAll(mods, new RegisterEvent(key));
        }
        postToAll(mods, new RegisterCapabilitiesEvent());
        // Only COMMON configs are loaded; FML on a client also loads CLIENT configs at this stage.
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, FMLPaths.CONFIGDIR.get());
        postToAll(mods, new FMLCommonSetupEvent());
        postToAll(mods, new FMLClientSetupEvent());
        current = null;
    }

    /** The `config` of each [[mixins]] entry of every mods.toml, e.g. "parrotcage.mixins.json". */
    public static synchronized List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        for (Config toml : modsTomls()) {
            List<Config> mixins = toml.getOrElse("mixins", Collections.emptyList());
            for (Config mixin : mixins) configs.add(mixin.get("config"));
        }
        return configs;
    }

    /** The context of the mod being constructed or set up; throws outside mod loading. */
    public static FMLJavaModLoadingContext currentContext() {
        if (current == null) throw new IllegalStateException("No mod is being loaded");
        return current;
    }

    private static FMLJavaModLoadingContext construct(String modId) {
        Class<?> modClass = null;
        Path modRoot = null;
        // Only directory roots are scanned, so @Mod classes inside jars are not found, unlike FML,
        // which scans mod jars.
        for (Path root : classpathDirectories()) {
            for (String name : classesMentioning(root, MOD_DESCRIPTOR)) {
                Class<?> c = loadClass(name);
                Mod mod = c.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) {
                    modClass = c;
                    modRoot = root;
                }
            }
        }
        if (modClass == null) throw new IllegalStateException("No @Mod class for mod id " + modId);

        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modId, new EventBus());
        current = context;
        try {
            modClass.getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Failed to construct mod " + modId, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct mod " + modId, e);
        }
        for (String name : classesMentioning(modRoot, SUBSCRIBER_DESCRIPTOR)) {
            Class<?> c = loadClass(name);
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            // Subscribers are kept only if they list Dist.CLIENT, as if always running on a
            // client; FML checks the dist actually running.
            if (sub == null || !Arrays.asList(sub.value()).contains(Dist.CLIENT)) continue;
            if (!sub.modid().isEmpty() && !sub.modid().equals(modId)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? context.getModEventBus() : MinecraftForge.EVENT_BUS).register(c);
        }
        return context;
    }

    /** Posts the event on each mod's bus (as that mod's context), then runs work the listeners enqueued. */
    private static void postToAll(List<FMLJavaModLoadingContext> mods, Event event) {
        // Listeners run one mod after another on this thread, even for ParallelDispatchEvent setup
        // events, which FML dispatches to mods in parallel.
        for (FMLJavaModLoadingContext mod : mods) {
            current = mod;
            mod.getModEventBus().post(event);
        }
        if (event instanceof ParallelDispatchEvent parallel) parallel.runEnqueuedWork();
    }

    private static synchronized List<Config> modsTomls() {
        if (modsTomls == null) {
            List<Config> tomls = new ArrayList<>();
            try {
                Enumeration<URL> urls = ModLoader.class.getClassLoader().getResources("META-INF/mods.toml");
                while (urls.hasMoreElements()) {
                    try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        tomls.add(new TomlParser().parse(reader));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            modsTomls = tomls;
        }
        return modsTomls;
    }

    /** Directory roots of the class path (also those a manifest-only jar names). */
    private static Set<Path> classpathDirectories() {
        Set<Path> dirs = new LinkedHashSet<>();
        try {
            Enumeration<URL> roots = ModLoader.class.getClassLoader().getResources("");
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if (!url.getProtocol().equals("file")) continue;
                Path dir = Paths.get(url.toURI());
                if (Files.isDirectory(dir)) dirs.add(dir);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return dirs;
    }

    /** Names of the classes under root whose bytes contain the descriptor. */
    private static List<String> classesMentioning(Path root, String descriptor) {
        byte[] needle = descriptor.getBytes(StandardCharsets.UTF_8);
        List<String> names = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class")).sorted()::iterator) {
                if (indexOf(Files.readAllBytes(file), needle) >= 0) {
                    String rel = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    names.add(rel.substring(0, rel.length() - ".class".length()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return names;
    }

    private static int indexOf(byte[] haystack, byte[] needle) {
        outer:
        for (int i = 0; i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static Class<?> loadClass(String name) {
        try {
            return Class.forName(name, false, ModLoader.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}

// Stand-in for Minecraft 1.20.4's Language: the en_us translations of every assets/<namespace>/lang/en_us.json on the class path.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

public class Language {
    private static Language instance;

    private final Map<String, String> entries;

    private Language(Map<String, String> entries) { this.entries = entries; }

    public static synchronized Language getInstance() {
        if (instance == null) {
            Map<String, String> entries = new HashMap<>();
            Set<Path> seen = new HashSet<>();
            for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
                if (!entry.isEmpty()) scan(Paths.get(entry).toAbsolutePath().normalize(), entries, seen);
            }
            instance = new Language(Collections.unmodifiableMap(entries));
        }
        return instance;
    }

    /** The translation, or the key itself when unknown. */
    public String getOrDefault(String key) { return entries.getOrDefault(key, key); }

    /** Reads one class path entry: a directory's assets/<ns>/lang/en_us.json, or a jar's (and its manifest Class-Path). */
    private static void scan(Path entry, Map<String, String> entries, Set<Path> seen) {
        if (!seen.add(entry)) return;
        try {
            if (Files.isDirectory(entry)) {
                Path assets = entry.resolve("assets");
                if (!Files.isDirectory(assets)) return;
                List<Path> namespaces = new ArrayList<>();
                try (DirectoryStream<Path> dirs = Files.newDirectoryStream(assets)) {
                    dirs.forEach(namespaces::add);
                }
                Collections.sort(namespaces);
                for (Path ns : namespaces) {
                    Path file = ns.resolve("lang/en_us.json");
                    if (Files.isRegularFile(file)) {
                        try (InputStream in = Files.newInputStream(file)) {
                            read(in, entries);
                        }
                    }
                }
            } else if (Files.isRegularFile(entry)) {
                List<Path> more = new ArrayList<>();
                try (JarFile jar = new JarFile(entry.toFile())) {
                    for (ZipEntry e : Collections.list(jar.entries())) {
                        if (e.getName().matches("assets/[^/]+/lang/en_us\\.json")) {
                            try (InputStream in = jar.getInputStream(e)) {
                                read(in, entries);
                            }
                        }
                    }
                    Manifest manifest = jar.getManifest();
                    String classPath = manifest == null ? null : manifest.getMainAttributes().getValue("Class-Path");
                    if (classPath != null) {
                        for (String url : classPath.trim().split("\\s+")) {
                            if (!url.isEmpty()) more.add(Paths.get(entry.getParent().toUri().resolve(url)).normalize());
                        }
                    }
                }
                for (Path p : more) scan(p, entries, seen);
            }
        } catch (IOException | RuntimeException e) {
            System.err.println("Language: could not read " + entry + ": " + e);
        }
    }

    private static void read(InputStream in, Map<String, String> entries) throws IOException {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                // Values that are not JSON primitives are skipped silently, and strings are stored
                // exactly as written in this stub, whereas Minecraft's Language throws on a
                // non-string value and rewrites format specifiers such as %d, %.1f or %1$d to %s
                // or %1$s.
                if (e.getValue().isJsonPrimitive()) entries.put(e.getKey(), e.getValue().getAsString());
            }
        }
    }
}

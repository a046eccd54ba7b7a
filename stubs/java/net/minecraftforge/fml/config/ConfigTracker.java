// Stand-in for Forge 49's ConfigTracker: registered configs, read from (or written to) <dir>/<modid>-<type>.toml.
package net.minecraftforge.fml.config;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.core.io.ParsingException;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

public class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();

    private final List<ModConfig> configs = new ArrayList<>();

    public synchronized void trackConfig(ModConfig config) {
        // Forge throws when a second config has the same file name; this stub keeps both, so they
        // share one file.
        configs.add(config);
    }

    public synchronized List<ModConfig> getConfigs(ModConfig.Type type) {
        return configs.stream().filter(c -> c.getType() == type).toList();
    }

    /** Loads every config of that type; a missing file is written with defaults, a corrected one rewritten. */
    public void loadConfigs(ModConfig.Type type, Path configDir) {
        for (ModConfig config : getConfigs(type)) {
            Path file = configDir.resolve(config.getFileName());
            try {
                UnmodifiableConfig data = TomlFormat.newConfig();
                if (Files.exists(file)) {
                    try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                        data = new TomlParser().parse(reader);
                    } catch (ParsingException e) {
                        System.err.println("[ConfigTracker] " + file + " is not valid TOML, using defaults: " + e.getMessage());
                    }
                }
                // Unlike Forge, no ModConfigEvent is posted and the file is not watched for edits.
                CommentedConfig corrected = config.getSpec().acceptConfig(data);
                if (!Files.exists(file) || config.getSpec().wasCorrected()) {
                    Files.createDirectories(configDir);
                    new TomlWriter().write(corrected, file, WritingMode.REPLACE);
                }
            } catch (IOException e) {
                throw new UncheckedIOException("Cannot load config " + file, e);
            }
        }
    }
}

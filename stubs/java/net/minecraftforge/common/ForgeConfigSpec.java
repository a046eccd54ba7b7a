// Stand-in for Forge 49's ForgeConfigSpec: a TOML config layout (sections, keys, defaults, ranges, comments) and its loaded values.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private boolean corrected;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = List.copyOf(values);
        this.sectionComments = sectionComments;
    }

    @Override
    public boolean isEmpty() {
        return values.isEmpty();
    }

    @Override
    public CommentedConfig acceptConfig(UnmodifiableConfig data) {
        CommentedConfig out = TomlFormat.newConfig(LinkedHashMap::new);
        corrected = false;
        for (ConfigValue<?> value : values) {
            Object raw = read(data, value.path);
            Object fixed = raw == null ? null : value.corrector.apply(raw);
            if (fixed == null) fixed = value.defaultValue;
            if (!fixed.equals(raw)) corrected = true; // missing, invalid, converted or with elements dropped
            out.set(value.path, fixed);
            if (value.comment != null) out.setComment(value.path, value.comment);
            List<String> section = value.path.subList(0, value.path.size() - 1);
            if (sectionComments.containsKey(section)) out.setComment(section, sectionComments.get(section));
            value.load(fixed);
        }
        return out;
    }

    @Nullable
    private static Object read(UnmodifiableConfig data, List<String> path) {
        try {
            return data.get(path);
        } catch (ClassCastException e) {
            return null; // a section name holds a plain value
        }
    }

    @Override
    public boolean wasCorrected() {
        return corrected;
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private final List<String> currentPath = new ArrayList<>();
        @Nullable
        private String comment;

        public Builder() {
        }

        /** Comment for the next value (or section, if push comes next). */
        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String path) {
            currentPath.add(path);
            if (comment != null) sectionComments.put(List.copyOf(currentPath), comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            // Forge's Builder.pop throws IllegalArgumentException when there is nothing left to
            // pop; this stub throws IllegalStateException instead.
            if (currentPath.isEmpty()) throw new IllegalStateException("pop() without push()");
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            String rangeNote = "Range: " + min + " ~ " + max;
            comment = comment == null ? rangeNote : comment + "\n" + rangeNote;
            return add(new IntValue(fullPath(path), defaultValue, raw -> {
                if (!(raw instanceof Integer || raw instanceof Long || raw instanceof Short || raw instanceof Byte)) return null;
                long v = ((Number) raw).longValue();
                // An integer outside min..max gives null here, so the default is used; Forge's
                // range correction clamps it to the nearer bound instead.
                return v >= min && v <= max ? (int) v : null;
            }, comment));
        }

        /** Elements failing the validator are dropped; a missing, non-list or emptied value gives the default. */
        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ConfigValue<List<? extends T>>(fullPath(path), List.copyOf(defaultValue), raw -> {
                if (!(raw instanceof List<?> list)) return null;
                List<Object> kept = new ArrayList<>();
                for (Object element : list) if (elementValidator.test(element)) kept.add(element);
                if (kept.isEmpty()) return null;
                @SuppressWarnings("unchecked") List<? extends T> result = (List<? extends T>) Collections.unmodifiableList(kept);
                return result;
            }, comment));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values, sectionComments);
        }

        private List<String> fullPath(String key) {
            List<String> path = new ArrayList<>(currentPath);
            path.add(key);
            return List.copyOf(path);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        /** Turns a value read from the file into T; null when it is missing, of the wrong type or invalid. */
        private final Function<Object, T> corrector;
        @Nullable
        private final String comment;
        @Nullable
        private T value;

        ConfigValue(List<String> path, T defaultValue, Function<Object, T> corrector, @Nullable String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.corrector = corrector;
            this.comment = comment;
        }

        /** The loaded value; the default before the config is loaded. */
        @Override
        public T get() {
            return value != null ? value : defaultValue;
        }

        public void set(T value) {
            // Only the in-memory value changes here; Forge's ConfigValue.set also writes the value
            // into the loaded config.
            this.value = value;
        }

        @SuppressWarnings("unchecked")
        void load(Object loaded) {
            this.value = (T) loaded;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int defaultValue, Function<Object, Integer> corrector, @Nullable String comment) {
            super(path, defaultValue, corrector, comment);
        }
    }
}

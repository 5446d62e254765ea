// Stand-in for Forge's ForgeConfigSpec (the host, not served here): values answer their defaults.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public List<ConfigValue<?>> getValues() {
        return values;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        /**
         * The comment text is dropped, while Forge attaches it to the next defined value.
         */
        public Builder comment(String... comment) {
            return this;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            if (defaultValue < min || defaultValue > max) {
                throw new IllegalArgumentException(name + " default is out of its range");
            }
            IntValue value = new IntValue(String.join(".", path) + (path.isEmpty() ? "" : ".") + name, defaultValue);
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values));
        }
    }

    public static class ConfigValue<T> {
        private final String path;
        private final T defaultValue;

        ConfigValue(String path, T defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
        }

        public String getPath() {
            return path;
        }

        /**
         * This stub always answers the default, while Forge reads the loaded file's value and
         * throws IllegalStateException if the config is not yet loaded.
         */
        public T get() {
            return defaultValue;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int defaultValue) {
            super(path, defaultValue);
        }
    }
}

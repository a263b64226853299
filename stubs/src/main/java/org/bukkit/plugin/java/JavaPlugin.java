// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.*;

import org.bukkit.command.Command;
import org.yaml.snakeyaml.*;

public class JavaPlugin {

    private static JavaPlugin loaded;
    private final Map<String, Command> commands = new HashMap<>();
    private File configFile;
    private Config config;

    public void load(File dataFolder, Collection<String> commandNames) {
        configFile = new File(dataFolder, "config.yml");
        config = new Config();
        commandNames.forEach(name -> commands.put(name, new Command(name)));
        loaded = this;
    }

    public void onEnable() {
    }

    /**
     * This returns whichever plug-in loaded last, whereas Bukkit throws when the class was not
     * loaded by a plug-in loader.
     */
    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        return type.cast(loaded);
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public Config getConfig() {
        return config;
    }

    public void saveConfig() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new PrintWriter(configFile, "UTF-8")) {
            new Yaml(options).dump(config.values, writer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            configFile.getParentFile().mkdirs();
            saveConfig();
        }
    }

    public class Config {

        private final Map<String, Object> defaults = new Yaml().load(JavaPlugin.this.getClass().getResourceAsStream("/config.yml"));
        private final Map<String, Object> values;

        Config() {
            try (InputStream in = configFile.exists() ? new FileInputStream(configFile) : null) {
                values = in != null ? new Yaml().load(in) : new LinkedHashMap<>(defaults);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        public String getString(String path) {
            return (String) values.getOrDefault(path, defaults.get(path));
        }

        public boolean getBoolean(String path) {
            return Boolean.TRUE.equals(values.getOrDefault(path, defaults.get(path)));
        }

        /**
         * A dotted path stays one flat key here, saved as a.b, whereas Bukkit splits it at dots
         * into nested sections.
         */
        public void set(String path, Object value) {
            values.put(path, value);
        }
    }
}

// Stand-in for the Bukkit API; main is the Minecraft server: loads a plug-in, plays input lines.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

    private static PluginManager pluginManager;
    private static Map<String, Player> players;

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * This matches the exact name, ignoring case, while Bukkit's getPlayer also accepts a name
     * prefix.
     */
    public static Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(System.out, true, "UTF-8"));
        pluginManager = new PluginManager();
        players = new HashMap<>();
        ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Bukkit.class.getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.load(new File("plugins", (String) description.get("name")), ((Map<String, ?>) description.get("commands")).keySet());
        plugin.onEnable();

        Scanner in = new Scanner(System.in, "UTF-8");
        while (in.hasNextLine()) {
            String[] w = in.nextLine().trim().split("\\s+");
            if (w[0].equals("join")) {
                Player player = new Player(w[1], List.of(w).subList(2, w.length));
                players.put(w[1].toLowerCase(), player);
                pluginManager.callEvent(new PlayerJoinEvent(player));
            } else if (w[1].equals("hold")) {
                getPlayer(w[0]).getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
            } else if (w[1].equals("click")) {
                pluginManager.callEvent(new PlayerInteractEntityEvent(getPlayer(w[0]), getPlayer(w[2])));
            } else {
                String label = w[1].substring(1);
                plugin.getCommand(label).execute(w[0].equals("console") ? new CommandSender() {} : getPlayer(w[0]), label, Arrays.copyOfRange(w, 2, w.length));
            }
        }
    }

    public static class PluginManager {

        private final List<Listener> listeners = new ArrayList<>();

        /**
         * The plugin argument is ignored here, whereas Bukkit files the listener under its
         * plug-in.
         */
        public void registerEvents(Listener listener, JavaPlugin plugin) {
            listeners.add(listener);
        }

        /**
         * Handlers run in registration order with no priority here, unlike in Bukkit.
         */
        void callEvent(Object event) throws ReflectiveOperationException {
            for (Listener listener : listeners) {
                for (Method method : listener.getClass().getMethods()) {
                    if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                        method.invoke(listener, event);
                    }
                }
            }
        }
    }
}

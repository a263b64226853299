/*
 * Plugin entry point: on enable it registers the Manette and Join listeners, binds the manette
 * command, and provides the config.
 */
package soltaza.manette;

import soltaza.manette.cmd.ManetteCMD;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    @Override
    public void onEnable() {
        Bukkit.getPluginManager().registerEvents(new Manette(), this);
        Bukkit.getPluginManager().registerEvents(new Join(), this);
        this.getCommand("manette").setExecutor(new ManetteCMD());
        // Writes the bundled default config only when none exists yet.
        saveDefaultConfig();
    }
    

}

/*
 * Right-clicking a player while holding an item named exactly §7Manette marks that player cuffed,
 * sets their walk speed to zero and gives a long jump effect; holding §7Chiavi Manette undoes all
 * three. The cuffed flag lives in the plugin config under the key <player name>.manette and is
 * saved on every change, so it survives restarts and follows the name. Both paths require
 * manette.use, and all replies come from config text with %target% or %player% filled in.
 */
package soltaza.manette;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Manette implements Listener {

    /**
     * Shares the plugin's one config object with ManetteCMD, so both see the same message keys.
     */
    private Main plugin = Main.getPlugin(Main.class);

    public boolean getManette(Player p) {
        // A name with no entry reads as false, so a player never cuffed counts as free.
        return plugin.getConfig().getBoolean(p.getName() + ".manette");
    }

    public void setManette(Player p, boolean manette) {
        plugin.getConfig().set(p.getName() + ".manette", manette);
        // Saving here writes the whole config file at once, so the flag is on disk right after
        // each cuff or release.
        plugin.saveConfig();
    }

    @EventHandler
    public void onManette(PlayerInteractEntityEvent e) {
        Player p = e.getPlayer();
        boolean hItem = p.getInventory().getItemInMainHand().hasItemMeta();
        // An empty hand has no item meta
        String nameI = hItem ? p.getInventory().getItemInMainHand().getItemMeta().getDisplayName() : "";

        if (e.getRightClicked() instanceof Player) {
            Player target = (Player) e.getRightClicked();

            // The match is on the exact display name including its colour code, so a renamed or
            // uncoloured item does nothing.
            if (hItem && nameI.equals("§7Manette")) {

                if (p.hasPermission("manette.use")) {

                    if (getManette(target)) {

                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("hamanette").replace("%target%", target.getName())));

                    } else {

                        setManette(target, true);
                        target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("mettomanette").replace("%player%", p.getName())));
                        // 99999 ticks is about 83 minutes at 20 ticks per second; the effect is
                        // removed on release rather than left to expire.
                        target.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 99999, 128));
                        target.setWalkSpeed(0f);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("mettemanette").replace("%target%", target.getName())));
                    }
                } else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("noPerms")));
                }
            } else if (hItem && nameI.equals("§7Chiavi Manette")) {

                if (p.hasPermission("manette.use")) {

                    if (getManette(target)) {

                        setManette(target, false);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("levamanette").replace("%target%", target.getName())));
                        target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("smanettato").replace("%player%", p.getName())));
                        // 0.2 is the Bukkit default walk speed, restoring what setWalkSpeed(0f)
                        // took away.
                        target.setWalkSpeed(0.2F);
                        target.removePotionEffect(PotionEffectType.JUMP);
                    } else {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("nomanette").replace("%target%", target.getName())));
                    }
                } else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("noPerms")));
                }
            }
        }
    }

}

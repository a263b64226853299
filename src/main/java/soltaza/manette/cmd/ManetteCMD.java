/*
 * Handles /manette: give puts a string named §7Manette and a tripwire hook named §7Chiavi Manette
 * into an online player's inventory, and get does the same for the sender. These display names are
 * exactly what Manette matches on a right-click, so the two classes must agree on them. The
 * permissions manette.give and manette.get are checked separately, and replies come from config
 * keys. Every path returns true, so Bukkit never prints the command's own usage line.
 */
package soltaza.manette.cmd;

import soltaza.manette.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ManetteCMD implements CommandExecutor {

    private Main plugin = Main.getPlugin(Main.class);

    @Override
    public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {
        if(cmd.getName().equalsIgnoreCase("manette")) {
            // Any exception below, such as missing arguments, an offline target, a console's get
            // or a missing message key, ends in the usage text.
            try {
            // With one argument, reading args[1] throws and the catch shows the usage text; a
            // sender lacking manette.give falls through to the get check, which then does not
            // match.
            if(args[0].equalsIgnoreCase("give") && args[1] != null) {
            if(p.hasPermission("manette.give")) {
            Player target = Bukkit.getPlayer(args[1]);
            
            // A name with no online player gives null from getPlayer and fails here, before any
            // item is added.
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("givemanette").replace("%target%", target.getName())));
            
            ItemStack manette = new ItemStack(Material.STRING,1);
            ItemMeta meta = manette.getItemMeta();
            meta.setDisplayName("§7Manette");
            manette.setItemMeta(meta);
            
            target.getInventory().addItem(manette);
            
            ItemStack chiavimanette = new ItemStack(Material.TRIPWIRE_HOOK,1);
            ItemMeta meta1 = chiavimanette.getItemMeta();
            meta1.setDisplayName("§7Chiavi Manette");
            chiavimanette.setItemMeta(meta1);
            
            target.getInventory().addItem(chiavimanette);
            
            // updateInventory resends the inventory to the client so the new items show at once.
            target.updateInventory();
            return true;
            
            }else {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("noPerms")));
            }
            }
            // Any extra arguments after get are ignored.
            if(args[0].equalsIgnoreCase("get")) {
                if(p.hasPermission("manette.get")) {

                    ItemStack manette = new ItemStack(Material.STRING,1);
                    ItemMeta meta = manette.getItemMeta();
                    meta.setDisplayName("§7Manette");
                    manette.setItemMeta(meta);
                    
                    ((Player) p).getInventory().addItem(manette);
                    
                    ItemStack chiavimanette = new ItemStack(Material.TRIPWIRE_HOOK,1);
                    ItemMeta meta1 = chiavimanette.getItemMeta();
                    meta1.setDisplayName("§7Chiavi Manette");
                    chiavimanette.setItemMeta(meta1);
                    
                    ((Player) p).getInventory().addItem(chiavimanette);
                    
                    ((Player) p).updateInventory();
                    
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("getmanette")));
                } else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("noPerms")));  
                }
            }
            } catch(Exception e) {
            // This usage block is fixed text, not read from config.
            p.sendMessage("§7§m+----------(§b§l Manette §7§m)----------+");
            p.sendMessage("§eUsa /manette give (nome) | /manette get");
            p.sendMessage("§ePlugin by Autore");
            p.sendMessage("§7§m+----------(§b§l Manette §7§m)----------+");    
            }
        }
        
        // Only manette is bound to this executor in Main, so the name check above always passes.
        return true;
    }
    
}

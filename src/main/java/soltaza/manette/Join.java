package soltaza.manette;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Join implements Listener {

    private Main plugin = Main.getPlugin(Main.class);

    // The hold of the cuffs runs out; a player saved as cuffed gets it again.
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();

        if (plugin.getConfig().getBoolean(p.getName() + ".manette")) {
            p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 99999, 128));
            p.setWalkSpeed(0f);
        }
    }

}

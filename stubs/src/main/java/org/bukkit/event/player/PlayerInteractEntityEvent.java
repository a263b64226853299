// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.*;

public record PlayerInteractEntityEvent(Player getPlayer, Entity getRightClicked) {
}

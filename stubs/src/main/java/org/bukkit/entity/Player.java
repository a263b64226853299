// Stand-in for the Bukkit API: an online player; prints each message and change.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.*;

public class Player implements CommandSender, Entity {

    private final String name;
    private final Collection<String> permissions;
    private final Inventory inventory = new Inventory();

    public Player(String name, Collection<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void sendMessage(String message) {
        System.out.println(name + ": " + message);
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * This does nothing here, whereas Bukkit resends the inventory to the client.
     */
    public void updateInventory() {
    }

    public void addPotionEffect(PotionEffect effect) {
        System.out.println(name + " effect " + effect);
    }

    public void removePotionEffect(PotionEffectType type) {
        System.out.println(name + " effect removed " + type);
    }

    public void setWalkSpeed(float speed) {
        System.out.println(name + " walk speed " + speed);
    }

    public class Inventory {

        private final List<ItemStack> slots = new ArrayList<>();
        private int held;

        public ItemStack getItemInMainHand() {
            return held < slots.size() ? slots.get(held) : new ItemStack(Material.AIR, 1);
        }

        public void setHeldItemSlot(int slot) {
            held = slot;
        }

        /**
         * This appends without stacking or a size limit, unlike Bukkit, which fills free slots and
         * returns the leftovers.
         */
        public void addItem(ItemStack item) {
            slots.add(item);
            System.out.println(name + " item " + item);
        }
    }
}

// Stand-in for the Bukkit API: an online player, with a 36-slot inventory and the screen open.
package org.bukkit.entity;

import lombok.Getter;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

@Getter
public class Player extends CommandSender implements HumanEntity {

    private final Inventory inventory = new Inventory(36, "Player");

    // the screen the player looks at, null when none is open
    private Inventory openInventory;

    public Player(String name, boolean op) {
        super(name, op);
    }

    /**
     * Shows the screen, or none for null.
     */
    @Override
    public void openInventory(Inventory inventory) {
        this.openInventory = inventory;
    }
}

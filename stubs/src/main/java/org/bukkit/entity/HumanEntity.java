// Stand-in for the Bukkit API: a human who holds an inventory and can look at a screen.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;

public interface HumanEntity {

    Inventory getInventory();

    void openInventory(Inventory inventory);
}

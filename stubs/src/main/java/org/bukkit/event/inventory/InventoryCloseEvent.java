// Stand-in for the Bukkit API: a player closes a screen.
package org.bukkit.event.inventory;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;

@Getter
@RequiredArgsConstructor
public class InventoryCloseEvent {

    private final HumanEntity player;

    private final Inventory inventory;
}

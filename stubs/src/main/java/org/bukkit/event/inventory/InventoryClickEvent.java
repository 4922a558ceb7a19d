// Stand-in for the Bukkit API: a click on a slot of an open screen.
package org.bukkit.event.inventory;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

@Getter
@RequiredArgsConstructor
public class InventoryClickEvent {

    private final HumanEntity whoClicked;

    private final Inventory inventory;

    private final int slot;

    // a cancelled click leaves the item in its slot
    @Setter
    private boolean cancelled;

    /**
     * The item in the clicked slot, null when it is empty.
     */
    public ItemStack getCurrentItem() {
        return inventory.getItem(slot);
    }
}

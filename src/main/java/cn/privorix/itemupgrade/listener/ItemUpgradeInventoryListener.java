/*
 * Reacts to clicks and closes in inventories that the contain manager recognises as upgrade
 * screens. A click on an item that maps to a VIEW node is cancelled so the item stays in place. A
 * click on a START node passes the player, screen and inventory to the upgrade manager and then
 * cancels the click. When a screen set to return items is closed, each item that maps to no node
 * goes back to the player. Other inventories and non-node items get normal handling.
 */
package cn.privorix.itemupgrade.listener;

import cn.privorix.itemupgrade.ItemUpgrade;
import cn.privorix.itemupgrade.ItemUpgradeManager;
import cn.privorix.itemupgrade.inventory.ItemUpgradeContain;
import cn.privorix.itemupgrade.inventory.ItemUpgradeContainManager;
import cn.privorix.itemupgrade.inventory.ItemUpgradeNode;
import cn.privorix.itemupgrade.inventory.ItemUpgradeNodeTypes;
import cn.privorix.itemupgrade.utils.ItemUpgradePlayerUtils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ItemUpgradeInventoryListener implements Listener {
    private ItemUpgrade instance;

    public ItemUpgradeInventoryListener(ItemUpgrade instance) {
        this.instance = instance;
    }

    /**
     * The handler body is empty, so move events are left untouched.
     */
    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        ItemUpgradeContainManager containManager = instance.getContainManager();
        ItemUpgradeManager manager = instance.getManager();
        Player player = (Player) event.getWhoClicked();
        Inventory inventory = event.getInventory();
        ItemStack itemStack = event.getCurrentItem();

        // Not every inventory is an upgrade screen.
        ItemUpgradeContain contain = containManager.toContain(inventory);
        // A null current item ends handling before any node lookup.
        if (contain == null || itemStack == null) return;
        ItemUpgradeNode node = contain.toNode(itemStack);
        // Items that map to no node can be clicked and moved as usual.
        if (node == null) return;

        if (node.getNodeType() == ItemUpgradeNodeTypes.VIEW) {
            event.setCancelled(true);
        } else if (node.getNodeType() == ItemUpgradeNodeTypes.START) {
            // The click is cancelled after start runs, so the START item itself is not picked up.
            manager.start(player, contain, inventory);
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        ItemUpgradeContainManager containManager = instance.getContainManager();
        Player player = (Player) event.getPlayer();
        Inventory inventory = event.getInventory();

        // Not every inventory is an upgrade screen.
        ItemUpgradeContain contain = containManager.toContain(inventory);
        // Screens not set to return items keep their contents when closed.
        if (contain == null || !contain.isInventoryCloseReturnItem()) return;
        for (ItemStack itemStack : inventory.getContents()) {
            if (itemStack == null) continue;
            ItemUpgradeNode node = contain.toNode(itemStack);
            // Only items that match no node are given back, so layout items such as VIEW and START
            // buttons are not handed to the player.
            if (node == null) {
                ItemUpgradePlayerUtils.addPlayerItemStack(player, itemStack);
            }
        }
    }

}

package cn.privorix.itemupgrade.utils;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Helpers for what a player holds.
 */
public class ItemUpgradePlayerUtils {

    /**
     * Gives the stack to the player's inventory.
     *
     * @param player player
     * @param itemStack stack
     */
    public static void addPlayerItemStack(Player player, ItemStack itemStack) {
        player.getInventory().addItem(itemStack);
    }
}

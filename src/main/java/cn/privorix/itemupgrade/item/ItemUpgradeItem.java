/*
 * Holds one configured item, with its material, damage value, display name, lore and probability
 * weight, built through the Lombok builder, and makes a fresh ItemStack from its display fields on
 * request.
 */
package cn.privorix.itemupgrade.item;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@Data
public class ItemUpgradeItem {
    private Material itemType;
    private short unsafeDamage;
    private String displayName;
    private List<String> lore;
    private int probability;

    public ItemStack toItemStack() {
        // Each call makes a new stack with a count of one, and probability plays no part in it.
        ItemStack itemStack = new ItemStack(itemType, 1, unsafeDamage);
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(displayName);
        itemMeta.setLore(lore);
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }
}

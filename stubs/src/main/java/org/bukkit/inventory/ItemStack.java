// Stand-in for the Bukkit API: a stack of one material, with its damage value and meta.
package org.bukkit.inventory;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

// equal when type, amount, damage and meta are equal
@EqualsAndHashCode
@Getter
public class ItemStack {

    private final Material type;

    @Setter
    private int amount;

    private final short durability;

    @Getter(AccessLevel.NONE)
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type, int amount, short durability) {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
    }

    /**
     * A copy of the meta: a change applies once it is handed back to setItemMeta.
     */
    public ItemMeta getItemMeta() {
        return meta.clone();
    }

    public void setItemMeta(ItemMeta itemMeta) {
        this.meta = itemMeta.clone();
    }
}

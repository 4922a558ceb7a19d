// Stand-in for the Bukkit API: a screen or a player's inventory, slots under a title.
package org.bukkit.inventory;

import java.util.Arrays;

import lombok.Getter;

public class Inventory {

    // null for an empty slot
    private ItemStack[] contents;

    @Getter
    private final String title;

    public Inventory(int size, String title) {
        this.contents = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return contents.length;
    }

    public ItemStack getItem(int index) {
        return contents[index];
    }

    public void setItem(int index, ItemStack item) {
        contents[index] = item;
    }

    public void clear(int index) {
        contents[index] = null;
    }

    public ItemStack[] getContents() {
        return contents.clone();
    }

    /**
     * Fills the slots from the array; slots past its end are emptied.
     */
    public void setContents(ItemStack[] items) {
        contents = Arrays.copyOf(items, contents.length);
    }

    /**
     * Puts each item into the first empty slot; an item finds none when the inventory is full.
     */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            int slot = Arrays.asList(contents).indexOf(null);
            if (slot >= 0) {
                contents[slot] = item;
            }
        }
    }
}

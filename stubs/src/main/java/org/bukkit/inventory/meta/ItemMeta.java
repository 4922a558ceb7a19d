// Stand-in for the Bukkit API: the display name, lore and enchantments of an item.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

import org.bukkit.enchantments.Enchantment;

@Data
public class ItemMeta {

    private String displayName;

    private List<String> lore;

    private final Map<Enchantment, Integer> enchants = new HashMap<>();

    public boolean hasLore() {
        return lore != null && !lore.isEmpty();
    }

    /**
     * Sets the enchantment's level; levels are not checked here.
     */
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        enchants.put(enchantment, level);
        return true;
    }

    @Override
    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.displayName = displayName;
        copy.lore = lore == null ? null : new ArrayList<>(lore);
        copy.enchants.putAll(enchants);
        return copy;
    }
}

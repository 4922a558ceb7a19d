/*
 * Loads the item configuration into a map from each top-level key, a quality, to the list of items
 * defined under it, and builds single items from configuration sections. The constructor calls
 * reload at once, so the map is filled before any getter is used. Each reload builds a new map
 * instead of clearing the old one.
 */
package cn.privorix.itemupgrade.item;

import cn.privorix.itemupgrade.ItemUpgrade;
import cn.privorix.itemupgrade.utils.ItemUpgradeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;

@Getter
public class ItemUpgradeItemManager {
    private ItemUpgrade instance;
    private Map<String, List<ItemUpgradeItem>> itemMap;

    public ItemUpgradeItemManager(ItemUpgrade instance) {
        this.instance = instance;
        reload();
    }

    public void reload() {
        // A new map each time means qualities removed from the file disappear after reload.
        itemMap = new HashMap<>();
        FileConfiguration configuration = instance.getConfigItem();
        for (String quality : configuration.getKeys(false)) {
            List<ItemUpgradeItem> list = new ArrayList<>();
            for (String key : configuration.getConfigurationSection(quality).getKeys(false)) {
                ConfigurationSection configurationSection = configuration.getConfigurationSection(quality + "." + key);
                // Items loaded here are built with filtering turned off and no replacement values.
                list.add(getItem(configurationSection, false));
            }
            itemMap.put(quality, list);
        }
    }

    /**
     * Material.valueOf throws IllegalArgumentException when itemType names no material, and that
     * exception also stops a reload partway through.
     */
    public ItemUpgradeItem getItem(ConfigurationSection configurationSection, boolean isFilter, String... replaces) {
        String itemType = configurationSection.getString("item.itemType");
        // getInt gives 0 when the key is absent, and the cast keeps only the low 16 bits, so 70000
        // becomes 4464.
        short unsafeDamage = (short) configurationSection.getInt("item.unsafeDamage");
        String displayName = configurationSection.getString("item.displayName");
        List<String> lore = configurationSection.getStringList("item.lore");
        int probability = configurationSection.getInt("probability");

        return ItemUpgradeItem.builder()
                .itemType(Material.valueOf(itemType))
                .unsafeDamage(unsafeDamage)
                .displayName(ChatColor.translateAlternateColorCodes('&', displayName))
                .lore(ItemUpgradeUtils.filterVar(lore, isFilter, replaces))
                .probability(probability).build();
    }
}

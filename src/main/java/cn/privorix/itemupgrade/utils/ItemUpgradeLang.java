/*
 * Loads lang.yml from the plugin data folder, copying the bundled default when the file is
 * missing, and caches each top-level string with its '&' color codes already translated.
 * getMessage reads that cache, while getMessageList reads lists from the loaded YAML on each call.
 */
package cn.privorix.itemupgrade.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ItemUpgradeLang {
    private JavaPlugin javaPlugin;
    private File file;
    private YamlConfiguration configuration;
    private Map<String, String> messages;

    public ItemUpgradeLang(JavaPlugin javaPlugin) {
        this.javaPlugin = javaPlugin;
        this.messages = new HashMap<>();
        file = new File(javaPlugin.getDataFolder(), "lang.yml");
        // saveResource with replace set to false never overwrites an edited file.
        if (!file.exists()) javaPlugin.saveResource("lang.yml", false);
        configuration = YamlConfiguration.loadConfiguration(file);
        for (String node : configuration.getKeys(false)) {
            String message = ChatColor.translateAlternateColorCodes('&', configuration.getString(node));
            messages.put(node, message);
        }
    }

    public String getMessage(String node) {
        // An unknown node gives null, since no default is supplied.
        return messages.get(node);
    }

    public List<String> getMessageList(String node) {
        List<String> list = new ArrayList<>();
        for (String s : configuration.getStringList(node)) {
            list.add(ChatColor.translateAlternateColorCodes('&', s));
        }
        return list;
    }


}

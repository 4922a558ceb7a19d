/*
 * Sends language-file messages to one sender or to the whole server, using the lookups inherited
 * from ItemUpgradeLang. Each path can run placeholder substitution through
 * ItemUpgradeUtils.filterVar with the given replacements, then translates '&' color codes before
 * sending.
 */
package cn.privorix.itemupgrade.utils;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class ItemUpgradeChat extends ItemUpgradeLang {
    public ItemUpgradeChat(JavaPlugin javaPlugin) {
        super(javaPlugin);
    }

    public void sendLangMessageList(CommandSender source, String node, boolean isFilter, String... replaces) {
        List<String> list = getMessageList(node);
        // Each line of a list node goes out as its own message, and a missing node gives an empty
        // list, so nothing is sent.
        list.forEach(s -> this.sendMessage(source, s, isFilter, replaces));
    }

    public void sendLangMessage(CommandSender source, String node, boolean isFilter, String... replaces) {
        sendMessage(source, getMessage(node), isFilter, replaces);
    }

    public void sendLangBroadcastMessage(String node, boolean isFilter, String... replaces) {
        sendBroadcastMessage(getMessage(node), isFilter, replaces);
    }

    public void sendBroadcastMessage(String msg, boolean isFilter, String... replaces) {
        String message = isFilter ? ItemUpgradeUtils.filterVar(msg, replaces) : msg;
        Bukkit.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', message));
    }

    public void sendMessage(CommandSender source, String msg, boolean isFilter, String... replaces) {
        // Substitution runs before color translation, so replacement values can carry '&' codes of
        // their own.
        String message = isFilter ? ItemUpgradeUtils.filterVar(msg, replaces) : msg;
        source.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
    }


}

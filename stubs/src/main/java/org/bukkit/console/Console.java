// Plays the server's part for the stand-in Bukkit API: loads a plug-in jar as a server does, with
// one online player who is not op, and reads one action a line from standard input.
package org.bukkit.console;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class Console {

    private Console() {
    }

    /**
     * Usage: java -jar bukkit-stand-in-1.0.jar PLUGIN_JAR; the data folder is under ./plugins.
     */
    public static void main(String[] args) throws Exception {
        Server server = Bukkit.getServer();
        URL jar = new File(args[0]).toURI().toURL();
        server.loadPlugin(new URLClassLoader(new URL[] {jar}, Console.class.getClassLoader()), new File("plugins"));
        Player player = new Player("Player", false);
        server.getOnlinePlayers().add(player);
        CommandSender console = new CommandSender("CONSOLE", true);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // action, slot, material, lore
            String[] words = line.trim().split(" +", 4);
            Inventory screen = player.getOpenInventory();
            if (line.startsWith("/")) {
                server.dispatchCommand(player, line.substring(1));
            } else if (words[0].equals("console")) {
                server.dispatchCommand(console, line.trim().substring("console".length()));
            } else if (words[0].equals("put")) {
                ItemStack item = new ItemStack(Material.valueOf(words[2]), 1, (short) 0);
                ItemMeta meta = item.getItemMeta();
                meta.setLore(Collections.singletonList(words[3]));
                item.setItemMeta(meta);
                screen.setItem(Integer.parseInt(words[1]), item);
            } else if (words[0].equals("click")) {
                InventoryClickEvent event = new InventoryClickEvent(player, screen, Integer.parseInt(words[1]));
                server.getPluginManager().callEvent(event);
                // an item that no listener holds back moves into the player's inventory
                if (!event.isCancelled() && event.getCurrentItem() != null) {
                    player.getInventory().addItem(event.getCurrentItem());
                    screen.clear(event.getSlot());
                }
            } else if (words[0].equals("close")) {
                server.getPluginManager().callEvent(new InventoryCloseEvent(player, screen));
                player.openInventory(null);
            } else if (words[0].equals("show")) {
                show(screen);
                show(player.getInventory());
            } else {
                System.out.println("Unknown action: " + line);
            }
        }
    }

    /**
     * Prints the non-empty slots, each with material, amount, display name and lore.
     */
    private static void show(Inventory inventory) {
        if (inventory == null) {
            return;
        }
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                ItemMeta meta = item.getItemMeta();
                System.out.println(inventory.getTitle() + " [" + slot + "] " + item.getType() + " x" + item.getAmount()
                        + " " + meta.getDisplayName() + " " + meta.getLore());
            }
        }
    }
}

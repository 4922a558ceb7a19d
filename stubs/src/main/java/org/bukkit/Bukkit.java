// Stand-in for the Bukkit API: static access to the one running server.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    private static Server server = new Server();

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    /**
     * Replaces the running server, so that a new one starts with no plug-in, player or listener.
     */
    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    /**
     * A new empty screen; the holder is not kept.
     */
    public static Inventory createInventory(Object holder, int size, String title) {
        return new Inventory(size, title);
    }
}

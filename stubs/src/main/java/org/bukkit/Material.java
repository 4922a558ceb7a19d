// Stand-in for the Bukkit API: the materials that the shipped config files and the tests use.
package org.bukkit;

public enum Material {
    ANVIL,
    STAINED_GLASS_PANE,
    IRON_SWORD,
    GOLD_SWORD,
    DIAMOND_SWORD,
    IRON_AXE,
    GOLD_AXE,
    DIAMOND_AXE,
}

// Stand-in for the Bukkit API: a player moves; nothing here sends it.
package org.bukkit.event.player;

public class PlayerMoveEvent {
}

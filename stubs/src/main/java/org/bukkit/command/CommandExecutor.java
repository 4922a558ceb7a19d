// Stand-in for the Bukkit API: runs a command; the label is the command's name as typed.
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}

// Stand-in for the Bukkit API: the server's part. It loads a plug-in, runs the commands typed to
// it and hands out messages; it is not a Minecraft server.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.AccessLevel;
import lombok.Getter;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

@Getter
public class Server {

    private final PluginManager pluginManager = new PluginManager();

    private final List<Player> onlinePlayers = new ArrayList<>();

    // the permissions that plugin.yml gives every player by default
    private final Set<String> defaultPermissions = new HashSet<>();

    // the commands that plugin.yml declares, by lower-case name
    @Getter(AccessLevel.NONE)
    private final Map<String, Command> commands = new HashMap<>();

    /**
     * Loads a plug-in as a server does: reads plugin.yml through the class loader, creates its
     * main class with the data folder {@code <name>} inside pluginsFolder, declares its commands
     * and permissions, and enables it.
     */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin(ClassLoader loader, File pluginsFolder) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).newInstance();
        plugin.setDataFolder(new File(pluginsFolder, (String) description.get("name")));
        Map<String, Object> declared = (Map<String, Object>) description.getOrDefault("commands", Collections.emptyMap());
        declared.keySet().forEach(name -> commands.put(name.toLowerCase(), new Command(name)));
        Map<String, Map<String, Object>> permissions = (Map<String, Map<String, Object>>) description.getOrDefault("permissions", Collections.emptyMap());
        permissions.forEach((name, permission) -> {
            if (Boolean.TRUE.equals(permission.get("default"))) {
                defaultPermissions.add(name);
            }
        });
        plugin.onEnable();
        return plugin;
    }

    /**
     * The declared command of that name, ignoring case, or null.
     */
    public Command getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /**
     * Runs a typed command line, without its slash, through the executor of its command, with
     * the label as typed.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        Command command = getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void broadcastMessage(String message) {
        onlinePlayers.forEach(player -> player.sendMessage(message));
    }
}

// Stand-in for the Bukkit API: who types a command and gets messages, a player or the console.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.Bukkit;

@Getter
@RequiredArgsConstructor
public class CommandSender {

    private final String name;

    // an op holds every permission, anyone else those that plugin.yml gives by default
    private final boolean op;

    // every message received, in order
    private final List<String> messages = new ArrayList<>();

    /**
     * Keeps the message and prints it with whom it went to, as no one has a chat window here.
     */
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[to " + name + "] " + message);
    }

    public boolean hasPermission(String name) {
        return op || Bukkit.getServer().getDefaultPermissions().contains(name);
    }
}

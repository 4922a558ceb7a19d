// Stand-in for the Bukkit API: a command that plugin.yml declares, and the executor that runs it.
package org.bukkit.command;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

@Getter
@RequiredArgsConstructor
public class Command {

    private final String name;

    @Setter
    private CommandExecutor executor;
}

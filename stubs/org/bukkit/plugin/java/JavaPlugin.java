// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.plugin.java;

import java.util.Map;

import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {

	private Map<String, PluginCommand> commands;

	/** Called by the stand-in server before onEnable, with the commands that plugin.yml declares. */
	public final void init(Map<String, PluginCommand> commands) {
		this.commands = commands;
	}

	public void onEnable() {
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}
}

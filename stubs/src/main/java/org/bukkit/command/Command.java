// Stand-in for Bukkit's plug-in command.
package org.bukkit.command;

public class Command {

	public String usage;
	/**
	 * Null until set, unlike Bukkit's PluginCommand, which defaults to its plugin.
	 */
	public CommandExecutor executor;
	public TabCompleter completer;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}
}

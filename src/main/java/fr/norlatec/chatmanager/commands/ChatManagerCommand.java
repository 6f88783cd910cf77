/*
 * Handles the chatmanager command and its cm label: players need the configured reload permission,
 * while non-player senders such as the console skip that check. The only subcommand, reloadconfig,
 * reloads the plugin config and reports success or failure with messages taken from the config.
 */
package fr.norlatec.chatmanager.commands;

import fr.norlatec.chatmanager.ChatManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class ChatManagerCommand implements CommandExecutor, TabCompleter{

	@Override
	public boolean onCommand(final CommandSender sender, Command command, final String label, final String[] args) {
		if(label.equalsIgnoreCase("chatmanager") || label.equalsIgnoreCase("cm"))
		{
			// The permission node and messages are read from the config on each call, so a reload
			// changes them for the next command.
			if(sender instanceof Player && !sender.hasPermission(ChatManager.instance.getConfig().getString("permission-reload-config"))) {
				sender.sendMessage(ChatManager.instance.getConfig().getString("not-permission").replace("&", "§"));
				return false;
			}
			if(args.length == 0) 
				sender.sendMessage(ChatManager.instance.getConfig().getString("missing-argument").replace("&", "§"));
			else {
				if(args[0].equalsIgnoreCase("reloadconfig")) {
					try {
						   ChatManager.instance.reloadConfig();
						   sender.sendMessage(ChatManager.instance.getConfig().getString("reload-config-success").replace("&", "§"));
					}
					catch(Exception e) {
						// Any reload exception is printed to the console, and the sender gets a
						// hardcoded message rather than a config lookup.
						e.printStackTrace();
						sender.sendMessage("§4An error occurred while reloading the config. Please look at your server console !");
					}
				}
			}
		}
		// Every path returns false to Bukkit, including a handled reload.
		return false;
	}

	@Override
	public List<String> onTabComplete(final CommandSender sender, final Command command, final String label, final String[] args) {
		List<String> lists = new ArrayList<String>();
		  if(label.equalsIgnoreCase("chatmanager") || label.equalsIgnoreCase("cm")) {
			  lists.clear();
			  lists.add("reloadconfig");
		  }
		return lists;
	}

}

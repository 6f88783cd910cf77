/*
 * Plugin entry point: on enable it checks its description metadata, then publishes itself in the
 * static instance, registers the chat listener and command handlers, and writes the default config
 * that both read.
 */
package fr.norlatec.chatmanager;

import fr.norlatec.chatmanager.commands.ChatManagerCommand;
import fr.norlatec.chatmanager.listeners.PlayerChatListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class ChatManager extends JavaPlugin{

	public static ChatManager instance;
	
	@Override
	public void onEnable() {
        // On a failed check the plugin is already disabled, so instance stays unset and nothing is
        // registered.
        if(!checkIfModifiedPlugin()) return;
		instance = this;
		getServer().getPluginManager().registerEvents(new PlayerChatListener(), this);
		getCommand("chatmanager").setExecutor(new ChatManagerCommand());
		getCommand("chatmanager").setTabCompleter(new ChatManagerCommand());
		saveDefaultConfig();
		super.onEnable();
	}
	
	private boolean checkIfModifiedPlugin() {
		 if(getDescription().getAuthors().contains("ExampleAuthor") && getDescription().getName().equalsIgnoreCase("ChatManager") && getDescription().getMain().equalsIgnoreCase("fr.norlatec.chatmanager.ChatManager")) 
		     return true;
		 Bukkit.getConsoleSender().sendMessage("§cPlugin §4§lChatManager §cmodified ! The plugin was desactived !");
		 getServer().getPluginManager().disablePlugin(this);
		 return false;
	}
}

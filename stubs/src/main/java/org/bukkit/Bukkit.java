// Stand-in for the Bukkit server and plugin manager; main is the start.
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {

	public static Bukkit server;

	public YamlConfiguration description;
	public final CommandSender console = new CommandSender("CONSOLE");
	public final Map<String, Command> commands = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final Map<String, Player> players = new HashMap<>();
	private Listener listener;

	public Bukkit(File folder, String pluginYml) throws Exception {
		server = this;
		description = new YamlConfiguration(pluginYml);
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getConstructor().newInstance();
		((Map<String, Map>) description.get("commands")).forEach((name, section) -> {
			Command command = new Command();
			command.usage = (String) section.get("usage");
			commands.put(name, command);
			for(String alias : (List<String>) section.get("aliases"))
				commands.put(alias, command);
		});
		plugin.configFile = new File(folder, description.getName() + "/config.yml");
		plugin.onEnable();
	}

	public static CommandSender getConsoleSender() {
		return server.console;
	}

	public static void main(String[] args) throws Exception {
		new Bukkit(new File("plugins"), new String(Bukkit.class.getResourceAsStream("/plugin.yml").readAllBytes()));
		for(Scanner in = new Scanner(System.in); in.hasNextLine();)
			server.run(in.nextLine());
	}

	public Bukkit getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Keeps one listener and replaces any earlier one; Bukkit keeps every registered listener.
		this.listener = listener;
	}

	public void disablePlugin(JavaPlugin plugin) {
		listener = null;
		commands.clear();
	}

	public CommandSender sender(String name) {
		return name.equals("CONSOLE") ? console : players.computeIfAbsent(name, Player::new);
	}

	public void run(String line) throws Exception {
		if(line.startsWith("op ")) {
			sender(line.substring(3)).op = true;
			return;
		}
		int space = line.indexOf(' ');
		CommandSender sender = sender(line.substring(0, space - 1));
		String text = line.substring(space + 1);
		String[] words = text.substring(1).split(" ", -1);
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		Command command = commands.get(words[0]);
		if(!text.startsWith("/")) {
			var event = new AsyncPlayerChatEvent();
			event.player = (Player) sender;
			event.message = text;
			// Every @EventHandler method gets the event, with no regard to priority or
			// ignoreCancelled, which Bukkit honours.
			if(listener != null)
				for(var method : listener.getClass().getMethods())
					if(method.isAnnotationPresent(EventHandler.class))
						method.invoke(listener, event);
			// Broadcasts the original text in a fixed format; Bukkit uses the event's message,
			// format and recipients.
			if(!event.cancelled)
				for(Player player : players.values())
					player.sendMessage("<" + sender.name + "> " + text);
		}
		else if(command == null)
			sender.sendMessage("Unknown command.");
		else if(line.charAt(space - 1) == '?')
			sender.sendMessage(String.join(" ", command.completer.onTabComplete(sender, command, words[0], args)));
		else if(!command.executor.onCommand(sender, command, words[0], args))
			sender.sendMessage(command.usage.replace("<command>", words[0]));
	}
}

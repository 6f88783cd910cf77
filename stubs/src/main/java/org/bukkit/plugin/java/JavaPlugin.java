// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;

public class JavaPlugin {

	public File configFile;
	private YamlConfiguration config;

	public void onEnable() {
	}

	public Bukkit getServer() {
		return Bukkit.server;
	}

	public Command getCommand(String name) {
		return Bukkit.server.commands.get(name);
	}

	public YamlConfiguration getDescription() {
		return Bukkit.server.description;
	}

	public void saveDefaultConfig() {
		configFile.getParentFile().mkdirs();
		try {
			if(!configFile.exists())
				Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
		}
		catch(IOException e) {
			throw new RuntimeException(e);
		}
	}

	public YamlConfiguration getConfig() {
		if(config == null)
			reloadConfig();
		return config;
	}

	public void reloadConfig() {
		try {
			// A missing file throws here; Bukkit's reloadConfig gives an empty config with the
			// jar's defaults.
			config = new YamlConfiguration(Files.readString(configFile.toPath()));
		}
		catch(IOException e) {
			throw new RuntimeException(e);
		}
	}
}

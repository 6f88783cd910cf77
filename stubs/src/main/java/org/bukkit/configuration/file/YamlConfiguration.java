// Stand-in for Bukkit's YamlConfiguration, for plugin.yml and config.yml.
package org.bukkit.configuration.file;

import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends HashMap<String, Object> {

	public YamlConfiguration(String text) {
		super(new Yaml().load(text));
	}

	public String getString(String key) {
		return (String) get(key);
	}

	public int getInt(String key) {
		// A missing key throws here; Bukkit's getInt gives 0.
		return (int) get(key);
	}

	public String getName() {
		return getString("name");
	}

	public String getMain() {
		return getString("main");
	}

	public List<String> getAuthors() {
		return (List<String>) getOrDefault("authors", List.of());
	}
}

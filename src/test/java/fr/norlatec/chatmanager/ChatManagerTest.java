/*
 * Runs the plugin from plugin.yml on the stub server: each test starts it with a chosen author,
 * sends lines such as "Steve: hi" and compares what that sender received, joined by "|"; a '?'
 * instead of ':' asks for tab completion.
 */
package fr.norlatec.chatmanager;

import static org.junit.Assert.*;

import java.nio.file.*;

import org.bukkit.Bukkit;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class ChatManagerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Bukkit server;

	private void start(String author) throws Exception {
		String yml = new String(getClass().getResourceAsStream("/plugin.yml").readAllBytes());
		server = new Bukkit(folder.getRoot(), yml.replace("ExampleAuthor", author));
	}

	private String send(String line) throws Exception {
		// Drops the ':' or '?' before the first space, so "Steve: hi" gives Steve.
		var sender = server.sender(line.substring(0, line.indexOf(' ') - 1));
		sender.messages.clear();
		server.run(line);
		return String.join("|", sender.messages);
	}

	private void edit(String from, String to) throws Exception {
		Path config = folder.getRoot().toPath().resolve("ChatManager/config.yml");
		Files.writeString(config, Files.readString(config).replace(from, to));
	}

	@Test
	public void disablesItselfWhenModified() throws Exception {
		start("Someone");
		assertTrue(server.console.messages.get(0).contains("modified"));
		assertEquals("Unknown command.", send("CONSOLE: /cm"));
		// Sends a first message so that a moderated second "hi" would be refused; the second still
		// broadcasts because the plugin is off.
		send("Steve: hi");
		assertEquals("<Steve> hi", send("Steve: hi"));
	}

	@Test
	public void reloadsConfig() throws Exception {
		start("ExampleAuthor");
		assertEquals("§cNo permission.|/cm reloadconfig", send("Steve: /cm reloadconfig"));
		// The usage line carries the label typed, here chatmanager rather than cm.
		assertEquals("§cMissing argument.|/chatmanager reloadconfig", send("CONSOLE: /chatmanager"));
		edit("Config reloaded", "Done");
		assertEquals("§aDone.|/cm reloadconfig", send("CONSOLE: /cm reloadconfig"));
	}

	@Test
	public void completesReloadConfig() throws Exception {
		start("ExampleAuthor");
		assertEquals("reloadconfig", send("Steve? /cm "));
	}

	@Test
	public void moderatesChat() throws Exception {
		start("ExampleAuthor");
		assertEquals("<Steve> hi", send("Steve: hi"));
		assertEquals("§cDo not flood.", send("Steve: again"));
		server.run("op Alex");
		send("Alex: hi");
		assertEquals("<Alex> hi", send("Alex: hi"));
		// Once time is 0, "HI" is refused as a repeat of the earlier "hi" rather than as flood.
		edit("time: 3", "time: 0");
		send("CONSOLE: /cm reloadconfig");
		assertEquals("§cDo not repeat.", send("Steve: HI"));
	}
}

/*
 * Filters chat for players lacking bypass permissions: a message is cancelled if it arrives under
 * flood-time seconds after that player's last message that passed the flood check, or if it equals
 * their previous distinct message ignoring case. State lives in weak maps keyed by Player.
 */
package fr.norlatec.chatmanager.listeners;

import fr.norlatec.chatmanager.ChatManager;

import java.util.WeakHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChatListener implements Listener{

	private Map<Player, String> lastMessage = new WeakHashMap<Player, String>();
	private Map<Player, Long> cooldown = new WeakHashMap<Player, Long>();
	
	@EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
	public synchronized void onChat(final AsyncPlayerChatEvent event) {
		Player player = event.getPlayer();
		if(!player.hasPermission(ChatManager.instance.getConfig().getString("permission-flood-bypass"))) {
		if(cooldown.containsKey(player)) {
    		// Whole seconds by long division: 2500 ms elapsed gives 2.0, so with flood-time 3 the
    		// message is cancelled and the stored time is not refreshed.
    		float time = ((System.currentTimeMillis() - cooldown.get(player)) / 1000);
    		if(time < ChatManager.instance.getConfig().getInt("flood-time")) {
    			event.setCancelled(true);
    			player.sendMessage(ChatManager.instance.getConfig().getString("flood-message").replace("&", "§"));
    			return;
    		}
    		else 
    			cooldown.put(player, System.currentTimeMillis());
    	}
    	else {
    		cooldown.put(player, System.currentTimeMillis());
    	}
		}
		if(lastMessage.get(player) == null) {
			lastMessage.put(player, event.getMessage());
			return;
		}
		if(event.getMessage().equalsIgnoreCase(lastMessage.get(player))) {
			if(!player.hasPermission(ChatManager.instance.getConfig().getString("permission-spam-bypass"))) {
				event.setCancelled(true);
				player.sendMessage(ChatManager.instance.getConfig().getString("spam-message").replace("&", "§"));
			}
			else return;
		}
		else {
			lastMessage.put(player, event.getMessage());
		}
	}
}

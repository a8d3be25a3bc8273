/*
 * Kicks a joining player whose name is a key under the "Protect Players" config section when the
 * address they connect from differs from the IP stored under that name. Players who are not listed
 * join normally.
 */
package me.Safety.hammy2899;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Events implements Listener{
	
	Main plugin;
	public Events(Main plugin){
		
		// Registering in the constructor means creating one instance is enough for join events to
		// reach onJoin.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent join){
		
		Player player = join.getPlayer();
		ArrayList<String> names = new ArrayList<>();
		if (plugin.getConfig().getConfigurationSection("Protect Players") != null){
			names.addAll(plugin.getConfig().getConfigurationSection("Protect Players").getKeys(false));
		}
		
		if (names.contains(player.getName())){
			String realIP = plugin.getConfig().getString("Protect Players." + player.getName() + ".IP");
			String IP = player.getAddress().getAddress().getHostAddress();
			// A listed name with no IP entry gives a null realIP, which never equals the address,
			// so that player is always kicked.
			if (!IP.equals(realIP)){
				player.kickPlayer(ChatColor.RED + "You connected with a different IP (" + IP + ")");
			}
		}
	}

}

// Stand-in for the Bukkit API.
package org.bukkit.command;

public interface CommandSender {
	
	boolean hasPermission(String node);
	
	boolean isOp();
	
	void sendMessage(String message);
}

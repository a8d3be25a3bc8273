// Stand-in for the Bukkit API: the console, an operator holding every node.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
	
	default boolean hasPermission(String node){
		return true;
	}
	
	default boolean isOp(){
		return true;
	}
}

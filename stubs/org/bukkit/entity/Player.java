// Stand-in for the Bukkit API: a player on the stand-in server; the node "op" makes it an operator.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	
	private final String name;
	private final InetSocketAddress address;
	private final Set<String> nodes;
	private boolean online = true;
	
	public Player(String name, InetSocketAddress address, Set<String> nodes){
		this.name = name;
		this.address = address;
		this.nodes = nodes;
	}
	
	public String getName(){
		return name;
	}
	
	public InetSocketAddress getAddress(){
		return address;
	}
	
	public boolean isOnline(){
		return online;
	}
	
	public void kickPlayer(String message){
		online = false;
		Bukkit.show(name + " was kicked: " + message);
	}
	
	public boolean hasPermission(String node){
		// Only listed nodes count, so being op grants none here, whereas Bukkit gives operators
		// any node that defaults to op.
		return nodes.contains(node);
	}
	
	public boolean isOp(){
		return nodes.contains("op");
	}
	
	public void sendMessage(String message){
		Bukkit.show("[to " + name + "] " + message);
	}
}

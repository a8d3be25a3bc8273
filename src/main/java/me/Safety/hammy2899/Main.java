/*
 * Plugin entry point that creates the join listener and handles the /safety command. On enable, it
 * writes an example protected-player entry when no config file exists yet. The command branches
 * first on argument count and then on the first argument, which must be ip, host or altcheck. Each
 * subcommand is allowed for senders with its permission node, operators, and the console. Alt
 * checking compares the host names of two online players; any other argument shape falls through
 * and returns false.
 */
package me.Safety.hammy2899;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	@Override
	public void onEnable() {
		
		// Events registers itself in its constructor, so the instance does not need to be kept. It
		// reads the config on each join, so seeding the config after this line still takes effect.
		new Events(this);
		
		// The example entry is written only when config.yml is missing. An existing file without
		// "Protect Players" is left unchanged, and Events then finds no names to check.
		if (!new File(getDataFolder(),"config.yml").exists()) {
			getConfig().set("Protect Players.ExamplePlayer.IP", "0.000.00.000");
			// Saving writes the in-memory value to config.yml, and reloading then reads that file
			// back, so later reads see what is on disk.
			saveConfig();
			reloadConfig();
		}
		
		getLogger().info("Enabled!");
	}
	
	@Override
	public void onDisable() {
		getLogger().info("Disabled!");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (cmd.getName().equalsIgnoreCase("safety")){
			
			if (args.length == 0){
				if (sender.hasPermission("safety.help") || sender.isOp() || sender instanceof ConsoleCommandSender){
					sender.sendMessage(ChatColor.GRAY + "--=[" + ChatColor.YELLOW + "Safety" + ChatColor.GRAY + "]=--");
					sender.sendMessage(ChatColor.YELLOW + "/safety" + ChatColor.DARK_GRAY + " - " + ChatColor.GRAY + "Shows the help page");
					sender.sendMessage(ChatColor.YELLOW + "/safety ip [player]" + ChatColor.DARK_GRAY + " - " + ChatColor.GRAY + "Gets the players IP");
					sender.sendMessage(ChatColor.YELLOW + "/safety host [player]" + ChatColor.DARK_GRAY + " - " + ChatColor.GRAY + "Gets the players host name");
					sender.sendMessage(ChatColor.YELLOW + "/safety altcheck [player 1] [player 2]" + ChatColor.DARK_GRAY + " - " + ChatColor.GRAY + "Checks if the 2 players are alt accounts");
					return true;
				}
				else{
					sender.sendMessage(ChatColor.RED + "You do not have permission to do that command!");
					return true;
				}
				
			}
			else if (args.length == 1){
				// With exactly one argument, a valid subcommand has no target yet, so the sender
				// only gets the correct syntax.
				if (args[0].equalsIgnoreCase("ip")){
					if (sender.hasPermission("safety.ip") || sender.isOp() || sender instanceof ConsoleCommandSender){
						sender.sendMessage(ChatColor.RED + "Error, try /safety ip [player]");
						return true;
					}
					else{
						sender.sendMessage(ChatColor.RED + "You do not have permission to do that command!");
						return true;
					}
					
				}
				else if (args[0].equalsIgnoreCase("host")){
					if (sender.hasPermission("safety.host") || sender.isOp() || sender instanceof ConsoleCommandSender){
						sender.sendMessage(ChatColor.RED + "Error, try /safety host [player]");
						return true;
					}
					else{
						sender.sendMessage(ChatColor.RED + "You do not have permission to do that command!");
						return true;
					}
					
				}
				else if (args[0].equalsIgnoreCase("altcheck")){
					if (sender.hasPermission("safety.altcheck") || sender.isOp() || sender instanceof ConsoleCommandSender){
						sender.sendMessage(ChatColor.RED + "Error, try /safety altcheck [player 1] [player 2]");
						return true;
					}
					else{
						sender.sendMessage(ChatColor.RED + "You do not have permission to do that command!");
						return true;
					}
					
				}
			}
			else if (args.length == 2){
				if (args[0].equalsIgnoreCase("ip")){
					if (sender.hasPermission("safety.ip") || sender.isOp() || sender instanceof ConsoleCommandSender){
						// Bukkit.getPlayer returns null when no online player matches the given
						// name; the null test guards the address lookup below.
						Player target = Bukkit.getPlayer(args[1]);
						
						if (target != null && target.isOnline()){
							// getHostAddress gives the numeric address as text.
							String playerIP = target.getAddress().getAddress().getHostAddress();
							sender.sendMessage(ChatColor.GREEN + target.getName() + "s IP: " + ChatColor.GRAY + playerIP);
							return true;
						}
						else{
							sender.sendMessage(ChatColor.RED + "That player is not online, you cant get an IP if there not online!");
							return true;
						}
					}
					else{
						sender.sendMessage(ChatColor.RED + "You do not have permission to do that command!");
						return true;
					}
					
				}
				else if (args[0].equalsIgnoreCase("host")){
					if (sender.hasPermission("safety.host") || sender.isOp() || sender instanceof ConsoleCommandSender){
						Player target = Bukkit.getPlayer(args[1]);
						if (target != null && target.isOnline()){
							// InetSocketAddress.getHostName can trigger a reverse name lookup, so
							// this reply may differ from what the ip subcommand prints.
							String playerHostName = target.getAddress().getHostName();
							sender.sendMessage(ChatColor.GREEN + target.getName() + "s Host Name: " + ChatColor.GRAY + playerHostName);
							return true;
						}
						else{
							sender.sendMessage(ChatColor.RED + "That player is not online, you cant get an IP if there not online!");
							return true;
						}
					}
					else{
						sender.sendMessage(ChatColor.RED + "You do not have permission to do that command!");
						return true;
					}
				}
				
			}
			else if (args.length == 3){
				// Three arguments are needed: the subcommand followed by two player names.
				if (args[0].equalsIgnoreCase("altcheck")){
					if (sender.hasPermission("safety.altcheck") || sender.isOp() || sender instanceof ConsoleCommandSender){
						Player target1 = Bukkit.getPlayer(args[1]);
						Player target2 = Bukkit.getPlayer(args[2]);
						
						if (target1 != null && target2 != null && target1.isOnline() && target2.isOnline()){
							String target1HostName = target1.getAddress().getHostName();
							String target2HostName = target2.getAddress().getHostName();
							
							// Two accounts count as alts only when their host name strings match
							// exactly. Naming the same online player twice therefore reports that
							// they ARE alts.
							if (target1HostName.equals(target2HostName)){
								
								sender.sendMessage(ChatColor.GRAY + target1.getName() + ChatColor.GREEN + " and " + ChatColor.GRAY + target2.getName() + ChatColor.GREEN + " ARE alt acounts!");
								return true;
							}
							else{
								sender.sendMessage(ChatColor.GRAY + target1.getName() + ChatColor.GREEN + " and " + ChatColor.GRAY + target2.getName() + ChatColor.GREEN + " are NOT alt acounts!");
								return true;
							}
						}
						else{
							sender.sendMessage(ChatColor.RED + "One of the players is not online you cant test alts if there not online!");
							return true;
						}
						
						
						
					}
					else{
						sender.sendMessage(ChatColor.RED + "You do not have permission to do that command!");
						return true;
					}
					
				}
				
			
		}
		
		
		
	}
	// Reached for other command names and for argument shapes that no branch answered.
	return false;
	}
}

// Stand-in for the Bukkit server: a console that loads the plug-in by plugin.yml and runs the lines typed at it.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public final class Bukkit {
	
	private static Bukkit server;
	private final Map<String, Player> players = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final ConsoleCommandSender console = Bukkit::show;
	private final PrintStream out;
	private final Map<String, Map<String, String>> commands;
	private final JavaPlugin plugin;
	
	public Bukkit(File pluginsFolder, PrintStream out) throws ReflectiveOperationException {
		server = this;
		this.out = out;
		Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Map<String, String>>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
	}
	
	public static Player getPlayer(String name){
		// Matches only the whole name, ignoring case; Bukkit's getPlayer also accepts a unique
		// name prefix.
		Player player = server.players.get(name.toLowerCase());
		return player != null && player.isOnline() ? player : null;
	}
	
	/**
	 * Returns the server itself in place of a separate PluginManager.
	 */
	public Bukkit getPluginManager(){
		return this;
	}
	
	/**
	 * The plugin argument is ignored, and the only handlers ever called are those whose first
	 * parameter is PlayerJoinEvent, at each join.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin){
		listeners.add(listener);
	}
	
	public static void show(String text){
		server.out.println(text.replaceAll("\u00a7.", ""));
	}
	
	// Runs a typed line; false once it stops the server.
	public boolean type(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("stop")){
			plugin.onDisable();
			return false;
		}
		else if (words[0].equals("join")){
			Player player = new Player(words[1], new InetSocketAddress(InetAddress.getByName(words[2]), 0), new HashSet<>(Arrays.asList(words).subList(3, words.length)));
			players.put(words[1].toLowerCase(), player);
			show(words[1] + " joined from " + words[2]);
			for (Listener listener : listeners){
				for (Method method : listener.getClass().getMethods()){
					if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == PlayerJoinEvent.class){
						method.invoke(listener, new PlayerJoinEvent(player));
					}
				}
			}
		}
		else if (words[0].endsWith(":")){
			Player player = getPlayer(words[0].replace(":", ""));
			if (player == null){
				show("That player is not online");
			}
			else{
				run(player, Arrays.copyOfRange(words, 1, words.length));
			}
		}
		else{
			run(console, words);
		}
		return true;
	}
	
	private void run(CommandSender sender, String[] words){
		String name = words[0].toLowerCase();
		Map<String, String> command = commands.get(name);
		if (command == null){
			sender.sendMessage("Unknown command: " + name);
		}
		else if (!plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length))){
			sender.sendMessage(command.get("usage").replace("<command>", words[0]));
		}
	}
	
	public static void main(String[] args) throws Exception {
		Bukkit server = new Bukkit(new File("plugins"), System.out);
		Scanner in = new Scanner(System.in);
		while (server.type(in.hasNextLine() ? in.nextLine() : "stop"));
	}
}

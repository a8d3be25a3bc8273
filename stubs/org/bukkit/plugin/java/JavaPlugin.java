// Stand-in for the Bukkit API: a plug-in, given its server and data folder by Bukkit.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	
	private Bukkit server;
	private File dataFolder;
	private ConfigurationSection config;
	
	public void init(Bukkit server, File dataFolder){
		this.server = server;
		this.dataFolder = dataFolder;
	}
	
	public void onEnable(){
	}
	
	public void onDisable(){
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		return false;
	}
	
	public Bukkit getServer(){
		return server;
	}
	
	public File getDataFolder(){
		return dataFolder;
	}
	
	public Logger getLogger(){
		return new Logger(dataFolder.getName(), null){
			public void info(String message){
				Bukkit.show("[" + getName() + "] " + message);
			}
		};
	}
	
	public ConfigurationSection getConfig(){
		if (config == null){
			reloadConfig();
		}
		return config;
	}
	
	public void saveConfig(){
		try {
			Files.createDirectories(dataFolder.toPath());
			Files.writeString(new File(dataFolder, "config.yml").toPath(), new Yaml().dump(getConfig().map));
		}
		catch (IOException e){
			throw new UncheckedIOException(e);
		}
	}
	
	public void reloadConfig(){
		File file = new File(dataFolder, "config.yml");
		try {
			// Reads only the file in the data folder; Bukkit also attaches the jar's bundled
			// config.yml as defaults, which this stub skips.
			config = new ConfigurationSection(file.exists() ? new Yaml().load(Files.readString(file.toPath())) : null);
		}
		catch (IOException e){
			throw new UncheckedIOException(e);
		}
	}
}

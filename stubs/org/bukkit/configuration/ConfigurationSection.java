// Stand-in for the Bukkit API: a YAML map read by dotted paths.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings("unchecked")
public class ConfigurationSection {
	
	public final Map<String, Object> map;
	
	public ConfigurationSection(Map<String, Object> map){
		this.map = map == null ? new LinkedHashMap<>() : map;
	}
	
	private Object get(String path){
		Object value = map;
		for (String key : path.split("\\.")){
			value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
		}
		return value;
	}
	
	public String getString(String path){
		return Objects.toString(get(path), null);
	}
	
	public ConfigurationSection getConfigurationSection(String path){
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
	}
	
	public Set<String> getKeys(boolean deep){
		// The deep flag is ignored and only top-level keys come back, while Bukkit with true also
		// lists nested paths.
		return map.keySet();
	}
	
	public void set(String path, Object value){
		String[] keys = path.split("\\.");
		Map<String, Object> section = map;
		for (int i = 0; i < keys.length - 1; i++){
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		section.put(keys[keys.length - 1], value);
	}
}

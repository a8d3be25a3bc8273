// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
	DARK_GRAY, GRAY, GREEN, RED, YELLOW;
	
	// The colour codes, in the order above.
	@Override
	public String toString(){
		return "\u00a7" + "87ace".charAt(ordinal());
	}
}

// Stand-in for the Bukkit API (no registry serves it): only what MinecartBlocks and its tests call.
package org.bukkit;

public enum ChatColor
{
	RED;
	
	@Override
	public String toString()
	{
		return "\u00A7c";
	}
}

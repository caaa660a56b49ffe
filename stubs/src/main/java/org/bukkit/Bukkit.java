// Stand-in for the Bukkit API (no registry serves it): only what MinecartBlocks and its tests call.
package org.bukkit;

public class Bukkit
{
	static Server server = null;
	
	public static Server getServer()
	{
		return server;
	}
}

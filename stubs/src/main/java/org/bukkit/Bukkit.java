// Stand-in for the Bukkit API (no registry serves it): only what MinecartBlocks and its tests call.
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit
{
	static Server server = null;
	
	public static Server getServer()
	{
		return server;
	}
	
	public static BukkitScheduler getScheduler()
	{
		return server.scheduler;
	}
}

// Stand-in for the Bukkit API (no registry serves it): only what MinecartBlocks and its tests call.
// The running server: create one, then load plug-ins through its PluginManager.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server
{
	PluginManager pluginManager = new PluginManager();
	ConsoleCommandSender console = new ConsoleCommandSender();
	BukkitScheduler scheduler = new BukkitScheduler();
	
	public Server()
	{
		// Each Server replaces the last, whereas Bukkit lets its server be set only once.
		Bukkit.server = this;
	}
	
	public PluginManager getPluginManager()
	{
		return pluginManager;
	}
	
	public ConsoleCommandSender getConsoleSender()
	{
		return console;
	}
}

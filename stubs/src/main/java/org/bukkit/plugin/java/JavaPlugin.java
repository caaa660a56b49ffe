// Stand-in for the Bukkit API (no registry serves it): only what MinecartBlocks and its tests call.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin
{
	File dataFolder = null;
	
	// called by the loader before onEnable
	public void init(File dataFolder)
	{
		this.dataFolder = dataFolder;
	}
	
	public File getDataFolder()
	{
		return dataFolder;
	}
	
	public void onEnable()
	{
	}
	
	public void onDisable()
	{
	}
}

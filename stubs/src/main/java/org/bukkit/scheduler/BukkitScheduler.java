// Stand-in for the Bukkit API (no registry serves it): only what MinecartBlocks and its tests call.
// Runs a plug-in's task on the server's thread a number of ticks later; the world's tick drives it.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler
{
	long currentTick = 0;
	ArrayList<Map.Entry<Long, Runnable>> tasks = new ArrayList<Map.Entry<Long, Runnable>>();
	
	/**
	 * Returns nothing, whereas Bukkit's runTaskLater returns the scheduled BukkitTask.
	 */
	public void runTaskLater(Plugin plugin, Runnable task, long delay)
	{
		tasks.add(Map.entry(currentTick + delay, task));
	}
	
	public void tick()
	{
		currentTick++;
		for (Map.Entry<Long, Runnable> task : new ArrayList<Map.Entry<Long, Runnable>>(tasks))
		{
			if (task.getKey() <= currentTick && tasks.remove(task))
				task.getValue().run();
		}
	}
}

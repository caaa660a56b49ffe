// Stand-in for the Bukkit API (no registry serves it): only what MinecartBlocks and its tests call.
package org.bukkit;

public enum Material
{
	AIR, STONE, RAIL, POWERED_RAIL, DETECTOR_RAIL, ACTIVATOR_RAIL, GOLD_BLOCK, DIAMOND_BLOCK, IRON_BLOCK, SAND,
	SOUL_SAND, OBSIDIAN, EMERALD_BLOCK, LAPIS_BLOCK, REDSTONE_BLOCK;
	
	public static Material getMaterial(String name)
	{
		try
		{
			return valueOf(name);
		} catch (IllegalArgumentException e)
		{
			return null;
		}
	}
}

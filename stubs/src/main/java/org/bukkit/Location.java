// Stand-in for the Bukkit API (no registry serves it): only what MinecartBlocks and its tests call.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location
{
	World world;
	double x, y, z;
	
	public Location(World world, double x, double y, double z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public Location clone()
	{
		return new Location(world, x, y, z);
	}
	
	public Location add(Vector vec)
	{
		x += vec.getX();
		y += vec.getY();
		z += vec.getZ();
		return this;
	}
	
	public World getWorld()
	{
		return world;
	}
	
	public Block getBlock()
	{
		return world.getBlockAt(getBlockX(), getBlockY(), getBlockZ());
	}
	
	public int getBlockX()
	{
		return (int) Math.floor(x);
	}
	
	public int getBlockY()
	{
		return (int) Math.floor(y);
	}
	
	public int getBlockZ()
	{
		return (int) Math.floor(z);
	}
}

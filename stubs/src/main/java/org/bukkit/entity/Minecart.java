// Stand-in for the Bukkit API (no registry serves it): only what MinecartBlocks and its tests call.
package org.bukkit.entity;

import org.bukkit.Location;

public class Minecart extends Vehicle
{
	double maxSpeed = 0.4;
	
	public Minecart(Location location)
	{
		super(EntityType.MINECART, location);
	}
	
	public double getMaxSpeed()
	{
		return maxSpeed;
	}
	
	public void setMaxSpeed(double maxSpeed)
	{
		this.maxSpeed = maxSpeed;
	}
}

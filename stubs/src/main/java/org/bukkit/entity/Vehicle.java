// Stand-in for the Bukkit API (no registry serves it): only what MinecartBlocks and its tests call.
package org.bukkit.entity;

import org.bukkit.Location;

public class Vehicle extends Entity
{
	public Vehicle(EntityType type, Location location)
	{
		super(type, location);
	}
}

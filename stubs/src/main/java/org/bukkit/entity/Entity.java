// Stand-in for the Bukkit API (no registry serves it): only what MinecartBlocks and its tests call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity
{
	EntityType type;
	Location location;
	Vector velocity = new Vector(0, 0, 0);
	Entity passenger = null;
	
	public Entity(EntityType type, Location location)
	{
		this.type = type;
		this.location = location.clone();
	}
	
	public EntityType getType()
	{
		return type;
	}
	
	public Location getLocation()
	{
		return location.clone();
	}
	
	public World getWorld()
	{
		return location.getWorld();
	}
	
	/**
	 * Always moves the entity and returns nothing in this stub; Bukkit's teleport returns whether
	 * it succeeded.
	 */
	public void teleport(Location location)
	{
		this.location = location.clone();
	}
	
	public Vector getVelocity()
	{
		return velocity.clone();
	}
	
	public void setVelocity(Vector velocity)
	{
		this.velocity = velocity.clone();
	}
	
	public Entity getPassenger()
	{
		return passenger;
	}
	
	public void setPassenger(Entity passenger)
	{
		this.passenger = passenger;
	}
	
	public void eject()
	{
		passenger = null;
	}
}

// Stand-in for the Bukkit API (no registry serves it): only what MinecartBlocks and its tests call.
package org.bukkit.event.vehicle;

import org.bukkit.Location;
import org.bukkit.entity.Vehicle;

public class VehicleMoveEvent
{
	Vehicle vehicle;
	Location from, to;
	
	public VehicleMoveEvent(Vehicle vehicle, Location from, Location to)
	{
		this.vehicle = vehicle;
		this.from = from;
		this.to = to;
	}
	
	public Vehicle getVehicle()
	{
		return vehicle;
	}
	
	public Location getFrom()
	{
		return from;
	}
	
	public Location getTo()
	{
		return to;
	}
}

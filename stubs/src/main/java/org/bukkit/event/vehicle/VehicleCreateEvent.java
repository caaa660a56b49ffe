// Stand-in for the Bukkit API (no registry serves it): only what MinecartBlocks and its tests call.
package org.bukkit.event.vehicle;

import org.bukkit.entity.Vehicle;

public class VehicleCreateEvent
{
	Vehicle vehicle;
	
	public VehicleCreateEvent(Vehicle vehicle)
	{
		this.vehicle = vehicle;
	}
	
	public Vehicle getVehicle()
	{
		return vehicle;
	}
}

// Stand-in for the Bukkit API (no registry serves it): only what MinecartBlocks and its tests call.
// A world of blocks by x, y, z (AIR where none is set) whose tick runs the server's tasks and moves each vehicle by its velocity.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.vehicle.VehicleCreateEvent;
import org.bukkit.event.vehicle.VehicleMoveEvent;
import org.bukkit.material.Rails;

public class World
{
	HashMap<List<Integer>, Block> blocks = new HashMap<List<Integer>, Block>();
	ArrayList<Entity> entities = new ArrayList<Entity>();
	
	public Block getBlockAt(int x, int y, int z)
	{
		return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block());
	}
	
	public int getMaxHeight()
	{
		return 256;
	}
	
	public void setRail(int x, int y, int z, boolean curve)
	{
		Block block = getBlockAt(x, y, z);
		block.setType(Material.RAIL);
		block.setData(new Rails(curve));
	}
	
	public Entity spawnEntity(Location loc, EntityType type)
	{
		Entity entity = type == EntityType.MINECART ? new Minecart(loc)
				: type == EntityType.BOAT ? new Vehicle(type, loc) : new Entity(type, loc);
		entities.add(entity);
		if (entity instanceof Vehicle)
			Bukkit.getServer().getPluginManager().callEvent(new VehicleCreateEvent((Vehicle) entity));
		return entity;
	}
	
	// the server's tick: its scheduled tasks, then the vehicles
	public void tick()
	{
		Bukkit.getScheduler().tick();
		for (Entity entity : new ArrayList<Entity>(entities))
		{
			// Vehicles move straight with no friction or rail following, unlike a real server's
			// minecarts.
			if (!(entity instanceof Vehicle) || entity.getVelocity().length() == 0)
				continue;
			Location from = entity.getLocation();
			Location to = from.clone().add(entity.getVelocity());
			entity.teleport(to);
			Bukkit.getServer().getPluginManager().callEvent(new VehicleMoveEvent((Vehicle) entity, from, to));
		}
	}
}

// Stand-in for a Bukkit server, the example: loads every jar in ./plugins, lays a rail track running east whose
// blocks under the rails are the Material names on the command line, and runs a minecart with a rider over it.
package org.bukkit;

import java.io.File;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.util.Vector;

public class ExampleServer
{
	public static void main(String[] args) throws Exception
	{
		Server server = new Server();
		for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar")))
			server.getPluginManager().loadPlugin(jar);
		
		World world = new World();
		for (int x = 0; x < args.length; x++)
		{
			world.getBlockAt(x, 63, 0).setType(Material.getMaterial(args[x]));
			world.setRail(x, 64, 0, false);
			// rails above and below for the port blocks to reach
			world.setRail(x, 70, 0, false);
			world.setRail(x, 58, 0, false);
		}
		Location start = new Location(world, 0.5, 64, 0.5);
		Entity cart = world.spawnEntity(start, EntityType.MINECART);
		cart.setPassenger(world.spawnEntity(start, EntityType.PLAYER));
		cart.setVelocity(new Vector(0.4, 0, 0));
		
		Location last = cart.getLocation();
		// 20 ticks a second, for at most a minute
		for (int tick = 0; tick < 20 * 60 && last.getBlockX() < args.length; tick++)
		{
			world.tick();
			Location loc = cart.getLocation();
			if (loc.getBlock() != last.getBlock())
				System.out.printf("block x=%d y=%d z=%d  speed %.3f  rider %s%n", loc.getBlockX(), loc.getBlockY(),
						loc.getBlockZ(), cart.getVelocity().length(), cart.getPassenger() != null ? "in" : "out");
			last = loc;
			Thread.sleep(50);
		}
	}
}

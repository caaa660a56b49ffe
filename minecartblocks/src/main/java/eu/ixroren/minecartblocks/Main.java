/*
 * Changes how minecarts move according to the block under their rail. A newly created cart gets
 * its maximum speed scaled once. On every move event a held station cart is kept at rest, an
 * optional look-ahead slows carts before curves and restores their speed afterwards, and when a
 * cart enters a new block the block below picks one effect: boost, eject, brake, stop, vertical
 * teleport or station stop. speedMinecart links the curve logic with the brake and stop blocks,
 * and the static stationMinecart links the station branch with StationTimerTask.
 */
package eu.ixroren.minecartblocks;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.vehicle.VehicleCreateEvent;
import org.bukkit.event.vehicle.VehicleMoveEvent;
import org.bukkit.material.Rails;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Main extends JavaPlugin implements Listener {

	Config config = null;
	
	/**
	 * Speed a cart had before it was slowed for a curve; a cart being present here means it is
	 * currently slowed.
	 */
	HashMap<Vehicle,Double> speedMinecart = new HashMap<Vehicle, Double>();
	/**
	 * Static so StationTimerTask can reach it; a cart stays here for as long as it is halted at a
	 * station.
	 */
	static HashMap<Vehicle,Vector> stationMinecart = new HashMap<Vehicle, Vector>();
	
	
	public void onEnable(){
		// Config anlegen
		config = new Config(this);
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		
		Server server = Bukkit.getServer();
		ConsoleCommandSender console = server.getConsoleSender();
		console.sendMessage("MinecartBlocks successfully startet. "
				+ChatColor.RED+"ATTENTION: This is an early Version with bugs.");
		
		
	}
	
	public void onDisable(){
		
	}
	
	
	@EventHandler
	public void onVehicleSpawn(VehicleCreateEvent event)
	{
		Vehicle vehicle = event.getVehicle();
		
		// Matching on the name prefix includes every minecart entity type whose name starts with
		// MINECART.
		if(!vehicle.getType().name().startsWith("MINECART")){
			return;
		}
		
		// set max speed
		
		Minecart veh = (Minecart) vehicle;
		
		// Example: a max speed of 0.4 with maxSpeedFactor 2 becomes 0.8.
		veh.setMaxSpeed(veh.getMaxSpeed()*config.getDouble("maxSpeedFactor"));
		
		
	}
	
	@EventHandler
	public void onVehicleMove(VehicleMoveEvent event)
	{
		
		Vehicle vehicle = event.getVehicle();
		
		if(!vehicle.getType().name().startsWith("MINECART")){
			return;
		}
		
		// stop station
		
		if (stationMinecart.containsKey(vehicle)){
			// This runs on every move event while the cart is held, so it stays at rest until
			// StationTimerTask removes the entry.
			vehicle.setVelocity(new Vector(0, 0, 0));
			return;
		}
		
		
	
		Location loc = event.getTo();
		Location oldLoc = event.getFrom();
		
		// |----------------------------------------------|
		// |		    disableDerail check			      |
		// |----------------------------------------------|
		
		if(config.getBool("disableDerail")){
			try{
				Location testLoc = oldLoc.clone();
				Vector tempVelocity = vehicle.getVelocity().clone().normalize();
				// Probes a point 1.5 blocks ahead of the previous position along the direction of
				// travel.
				testLoc.add(tempVelocity.multiply(1.5));
				// If either block is not a rail the cast throws, and the empty catch skips the
				// curve logic for that event.
				Rails nextRail = (Rails)testLoc.getBlock().getState().getData();
				Rails actualRail = (Rails)oldLoc.getBlock().getState().getData();
			
				// containsKey makes the 40% slowdown happen once per curve, on the step from
				// straight track towards a curve.
				if(nextRail.isCurve() && !actualRail.isCurve() && !speedMinecart.containsKey(vehicle)){
					double speed = vehicle.getVelocity().length();
					speedMinecart.put(vehicle, speed);
					// slow down
					vehicle.setVelocity(vehicle.getVelocity().clone().multiply(0.4));
				}
				
				// restore the saved speed once the cart is back on straight rails
				if(!nextRail.isCurve() && !actualRail.isCurve() && speedMinecart.containsKey(vehicle)){
					double speed = speedMinecart.get(vehicle);
					double actualSpeed = vehicle.getVelocity().length();
					// Scaling by saved/current brings the old speed back: saved 0.8 and current
					// 0.32 give a factor of 2.5, so the speed is 0.8 again.
					vehicle.setVelocity(vehicle.getVelocity().clone().multiply(speed / actualSpeed));
					speedMinecart.remove(vehicle);
				}
				
			} catch(Exception e){
			}
		}
		
		// Only react when the cart enters a new block
		if(loc.getBlockX() != oldLoc.getBlockX() || loc.getBlockY() != oldLoc.getBlockY() || loc.getBlockZ() != oldLoc.getBlockZ()){
			
		}else{
			// Everything below runs once per block entered, so a block effect is not applied again
			// on every tick while the cart is over it.
			return;
		}
		
		World world = vehicle.getWorld();
		// Block below the rail
		Block spezBlock = world.getBlockAt(loc.getBlockX(), loc.getBlockY()-1, loc.getBlockZ());
		Vector vec = null;
		
		// |----------------------------------------------|
		// |		    Set vector param     		      |
		// |----------------------------------------------|
		
		//light speed blocks
		
		if(config.getMaterialList("lightSpeedBlocks").contains(spezBlock.getType()) && !speedMinecart.containsKey(vehicle)){
			// Branch order sets priority, so a material listed in several keys triggers only the
			// first matching branch. The boosts are skipped while a cart is slowed for a curve.
			vec = vehicle.getVelocity();
			vehicle.setVelocity(vec.multiply(config.getDouble("lightSpeedFactor")));
		}else if(config.getMaterialList("fastSpeedBlocks").contains(spezBlock.getType()) && !speedMinecart.containsKey(vehicle)){
			vec = vehicle.getVelocity();
			vehicle.setVelocity(vec.multiply(config.getDouble("fastSpeedFactor")));
			// eject if block
		}else if(config.getMaterialList("ejectBlock").contains(spezBlock.getType())){
			vehicle.eject();
			
			// light break stone
		}else if(config.getMaterialList("lightBreakBlock").contains(spezBlock.getType())){
			vec = vehicle.getVelocity();
			
			if(speedMinecart.containsKey(vehicle)){
				// The saved curve speed is braked too: saved 0.8 with factor 0.5 becomes 0.4, so
				// leaving the curve restores the braked speed.
				speedMinecart.put(vehicle, speedMinecart.get(vehicle)*config.getDouble("lightBreakFactor"));
			}
			// slow down
			vehicle.setVelocity(vec.multiply(config.getDouble("lightBreakFactor")));
			
			// strong break
		}else if(config.getMaterialList("strongBreakBlock").contains(spezBlock.getType())){
			vec = vehicle.getVelocity();
			
			if(speedMinecart.containsKey(vehicle)){
				speedMinecart.put(vehicle, speedMinecart.get(vehicle)*config.getDouble("strongBreakFactor"));
			}
			// slow down
			vehicle.setVelocity(vec.multiply(config.getDouble("strongBreakFactor")));
			
			// stopBlock
		}else if(config.getMaterialList("stopBlock").contains(spezBlock.getType())){
			
			if(speedMinecart.containsKey(vehicle)){
				// Dropping the saved speed keeps the curve restore from speeding the stopped cart
				// up again.
				speedMinecart.remove(vehicle);
			}
			vec = vehicle.getVelocity();
			// stop vehicle
			vehicle.setVelocity(vec.multiply(0));
			
			//		TP
			//		Up
		}else if(config.getMaterialList("portUpBlocks").contains(spezBlock.getType())){
			int maxHeight = world.getMaxHeight();
			
			// Searches the same column upward for the first rail; if none is found below max
			// height, nothing happens.
			for(int currentHeight = loc.getBlockY()+1;currentHeight<maxHeight;currentHeight++){
				
				Block railCheckBlock = world.getBlockAt(loc.getBlockX(), currentHeight, loc.getBlockZ());
				if(Utilities.isRail(railCheckBlock.getType())){
					Entity passenger = vehicle.getPassenger(); // this is the player who sits in the cart
					
					// The rider is taken off before the teleport and seated again afterwards, so
					// cart and rider arrive together.
					vehicle.eject();
					
					vehicle.teleport(new Location(world, loc.getBlockX(), currentHeight, loc.getBlockZ()));
					vehicle.setPassenger(passenger);
					
					break;
				}
			}
			//	TP
			// 	Down
		}else if(config.getMaterialList("portDownBlocks").contains(spezBlock.getType())){
			int currentHeight;
			// The same search, but downward, stopping above height 0.
			for(currentHeight = loc.getBlockY()-1;currentHeight > 0;currentHeight--){
				
				Block railCheckBlock = world.getBlockAt(loc.getBlockX(), currentHeight, loc.getBlockZ());
				if(Utilities.isRail(railCheckBlock.getType())){
					Entity passenger = vehicle.getPassenger(); // this is the player who sits in the cart
					
					vehicle.eject();
					
					vehicle.teleport(new Location(world, loc.getBlockX(), currentHeight, loc.getBlockZ()));
					vehicle.setPassenger(passenger);
					
					break;
				}
			}

			
			//		######
			//		Station
	
		}else if(config.getMaterialList("stationBlocks").contains(spezBlock.getType())){
				// puffer velocity
				vec = vehicle.getVelocity();
				// The velocity is buffered so StationTimerTask can restore it later.
				stationMinecart.put(vehicle, vec);
				
				vehicle.setVelocity(new Vector(0,0,0));
				// The delay is in ticks at 20 per second, so a stationStopTime of 5 means 100
				// ticks.
				Bukkit.getScheduler().runTaskLater(this, new StationTimerTask(vehicle), config.getInteger("stationStopTime") * 20);
				
		}
		
		
		
		
		
		
	}
	

}

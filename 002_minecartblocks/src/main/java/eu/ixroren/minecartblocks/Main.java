package eu.ixroren.minecartblocks;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.vehicle.VehicleCreateEvent;
import org.bukkit.event.vehicle.VehicleMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Main extends JavaPlugin implements Listener{

	Config config = null;
	
	public void onEnable() {
		
		this.config = new Config(this);
		
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		
		Server server = Bukkit.getServer();
		
		
		ConsoleCommandSender console = server.getConsoleSender();
		
		
		console.sendMessage("MinecartBlocks successfully startet. " + ChatColor.RED + "ATTENTION: This is an early Version with bugs.");
	}
	
	public void onDisable() {
		
	}
	
	@EventHandler
	public void onVehicleSpawn(VehicleCreateEvent event) {
		Vehicle vehicle = event.getVehicle();
		
		if(vehicle.getType().name().startsWith("MINECART")) {
			Minecart veh = (Minecart) vehicle;
			
			veh.setMaxSpeed(veh.getMaxSpeed() * config.getDouble("maxSpeedFactor"));
		}
	}
	
	@EventHandler
	public void onVehicleMove(VehicleMoveEvent event) {
		Vehicle vehicle = event.getVehicle();
		
		if(vehicle.getType().name().startsWith("MINECART")) {
			Location loc = event.getTo();
			Location oldLoc = event.getFrom();
			
			// Only react when the cart enters a new block
			if(loc.getBlockX() != oldLoc.getBlockX() || loc.getBlockY() != oldLoc.getBlockY() || loc.getBlockZ() != oldLoc.getBlockZ()) {
			
				World world = vehicle.getWorld();
				
				// Block below the rail
				Block spezBlock = world.getBlockAt(loc.getBlockX(), loc.getBlockY()-1, loc.getBlockZ());
				
				Vector vec = null;
				
				if(config.getMaterialList("leightSpeedBlocks").contains(spezBlock.getType())) {
					vec = vehicle.getVelocity();
					vehicle.setVelocity(vec.multiply(config.getDouble("leightSpeedFactor")));
				}else if(config.getMaterialList("fastSpeedBlocks").contains(spezBlock.getType())) {
					vec = vehicle.getVelocity();
					vehicle.setVelocity(vec.multiply(config.getDouble("fastSpeedFactor")));
				} else if(config.getMaterialList("ejectBlock").contains(spezBlock.getType())) {
					vehicle.eject();
				} else if(config.getMaterialList("breakBlock").contains(spezBlock.getType())) {
					vec = vehicle.getVelocity();
					vehicle.setVelocity(vec.multiply(config.getDouble("breakFactor"))); 
				} else if(config.getMaterialList("stopBlock").contains(spezBlock.getType())) {
					vec = vehicle.getVelocity();
					vehicle.setVelocity(vec.multiply(0));
				}
		
			}
		}
	}
	
}

package eu.ixroren.minecartblocks;

import java.util.TimerTask;

import org.bukkit.entity.Vehicle;
import org.bukkit.util.Vector;

/**
 * Runs on the scheduling Timer's thread when a cart's station stop ends.
 */
public class StationTimerTask extends TimerTask
{
	Vehicle vehicle = null;
	
	StationTimerTask(Vehicle vehicle)
	{
		this.vehicle = vehicle;
	}

	@Override
	public void run()
	{
		// release the cart from the station and give back its buffered velocity
		Vector vec = Main.stationMinecart.remove(vehicle);
		// Expects the vehicle still to be buffered in the map.
		vehicle.setVelocity(vec);
	}
}

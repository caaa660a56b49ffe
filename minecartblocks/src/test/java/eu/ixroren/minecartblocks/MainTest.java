/*
 * Tests the plug-in end to end. start writes an optional config and loads the plug-in from
 * target/classes. ride lays a straight track over chosen blocks and sets a ridden cart moving
 * east. runTo ticks the world until the cart enters a block, and the test then checks its speed,
 * position and rider. start must run before ride, which uses the world that start creates.
 */
package eu.ixroren.minecartblocks;

import static org.bukkit.Material.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.Properties;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Minecart;
import org.bukkit.util.Vector;
import org.junit.Test;

public class MainTest
{
	/**
	 * loadPlugin puts the data folder beside target/classes, named after plugin.yml, so the
	 * plug-in's config lives here.
	 */
	static final File CONFIG = new File("target/MinecartBlocks/config.properties");
	World world = null;
	
	// loads the plug-in from its classes and plugin.yml as the server loads its jar, with this config (null: none yet)
	void start(String config) throws Exception
	{
		// Deleting first lets start(null) test a server with no config, and keeps one test's
		// settings out of the next.
		CONFIG.delete();
		if (config != null)
		{
			CONFIG.getParentFile().mkdirs();
			Files.writeString(CONFIG.toPath(), config);
		}
		new Server().getPluginManager().loadPlugin(new File("target/classes"));
		world = new World();
	}
	
	// a straight track east at y=64 over these blocks, with a minecart and its rider going east on it at 0.4
	Minecart ride(Material... under)
	{
		for (int x = 0; x < under.length; x++)
		{
			world.getBlockAt(x, 63, 0).setType(under[x]);
			world.setRail(x, 64, 0, false);
		}
		Location start = new Location(world, 0.5, 64, 0.5);
		Minecart cart = (Minecart) world.spawnEntity(start, EntityType.MINECART);
		cart.setPassenger(world.spawnEntity(start, EntityType.PLAYER));
		// At 0.4 per tick from x=0.5, the cart is at 0.9 after one tick and enters block 1 on the
		// second.
		cart.setVelocity(new Vector(0.4, 0, 0));
		return cart;
	}
	
	// ticks until the cart has entered block x
	void runTo(Entity cart, int x)
	{
		// The 100-tick cap ends the loop when the cart stops short of x, as after a stop block.
		for (int tick = 0; tick < 100 && cart.getLocation().getBlockX() < x; tick++)
			world.tick();
	}
	
	static double speed(Entity cart)
	{
		return cart.getVelocity().length();
	}
	
	static Properties load(File file) throws Exception
	{
		Properties props = new Properties();
		try (FileReader reader = new FileReader(file))
		{
			props.load(reader);
		}
		return props;
	}
	
	@Test
	public void enablingWritesDefaultsAndFillsMissingKeys() throws Exception
	{
		start(null);
		Properties defaults = new Properties();
		defaults.load(Main.class.getResourceAsStream("/config.properties"));
		assertEquals(defaults, load(CONFIG));
		
		// Only lightSpeedFactor is given, so gold gives 0.4 * 3 = 1.2, and the missing
		// lightSpeedBlocks key is written back with its default.
		start("lightSpeedFactor=3\n");
		Minecart cart = ride(STONE, GOLD_BLOCK);
		runTo(cart, 1);
		assertEquals(1.2, speed(cart), 1e-9);
		assertEquals("GOLD_BLOCK", load(CONFIG).getProperty("lightSpeedBlocks"));
	}
	
	@Test
	public void spawningRaisesTheMaxSpeedOfMinecartsOnly() throws Exception
	{
		start(null);
		assertEquals(0.8, ride(STONE, GOLD_BLOCK).getMaxSpeed(), 1e-9);
		// A boat is a vehicle but not a minecart, so it crosses gold with its 0.4 unchanged.
		Entity boat = world.spawnEntity(new Location(world, 0.5, 64, 0.5), EntityType.BOAT);
		boat.setVelocity(new Vector(0.4, 0, 0));
		runTo(boat, 1);
		assertEquals(0.4, speed(boat), 1e-9);
	}
	
	@Test
	public void speedBlocksMultiplyTheSpeed() throws Exception
	{
		start(null);
		// Factors compound on the current speed: gold turns 0.4 into 0.6, then diamond turns 0.6
		// into 1.2.
		Minecart cart = ride(STONE, GOLD_BLOCK, STONE, DIAMOND_BLOCK, STONE);
		runTo(cart, 1);
		assertEquals(0.6, speed(cart), 1e-9);
		runTo(cart, 3);
		assertEquals(1.2, speed(cart), 1e-9);
	}
	
	@Test
	public void brakeBlocksSlowAndStopBlocksStop() throws Exception
	{
		start(null);
		// Sand takes 0.4 to 0.32 and soul sand takes 0.32 to 0.16; obsidian gives exactly zero,
		// hence the zero tolerance.
		Minecart cart = ride(STONE, SAND, STONE, SOUL_SAND, STONE, OBSIDIAN, STONE);
		runTo(cart, 1);
		assertEquals(0.32, speed(cart), 1e-9);
		runTo(cart, 3);
		assertEquals(0.16, speed(cart), 1e-9);
		runTo(cart, 5);
		assertEquals(0, speed(cart), 0);
		
		// a brake block right before curves lowers the speed saved by disableDerail
		world = new World();
		cart = ride(STONE, STONE, STONE, STONE, STONE, SAND, STONE, STONE, STONE, STONE, STONE, STONE);
		world.setRail(6, 64, 0, true);
		world.setRail(7, 64, 0, true);
		runTo(cart, 9);
		assertEquals(0.32, speed(cart), 1e-9);
	}
	
	@Test
	public void ejectBlockDropsTheRiderAndTheCartGoesOn() throws Exception
	{
		start(null);
		Minecart cart = ride(STONE, IRON_BLOCK, STONE);
		runTo(cart, 1);
		// The iron block empties the cart without changing its 0.4.
		assertNull(cart.getPassenger());
		assertEquals(0.4, speed(cart), 1e-9);
	}
	
	@Test
	public void portBlocksMoveTheCartToTheNextRailAboveOrBelow() throws Exception
	{
		start(null);
		Minecart cart = ride(STONE, EMERALD_BLOCK, STONE);
		world.setRail(1, 80, 0, false);
		world.setRail(1, 70, 0, false);
		// Of the rails above, at 70 and 80, the cart lands on the nearer one, 70, in the same
		// column and keeps its rider; going down, 58 wins over 50 the same way.
		runTo(cart, 1);
		assertEquals(70, cart.getLocation().getBlockY());
		assertEquals(1, cart.getLocation().getBlockX());
		assertNotNull(cart.getPassenger());
		
		world = new World();
		cart = ride(STONE, LAPIS_BLOCK, STONE);
		world.setRail(1, 50, 0, false);
		world.setRail(1, 58, 0, false);
		runTo(cart, 1);
		assertEquals(58, cart.getLocation().getBlockY());
		assertNotNull(cart.getPassenger());
	}
	
	@Test
	public void stationHoldsTheCartForStationStopTime() throws Exception
	{
		start("stationStopTime=1\n");
		Minecart cart = ride(STONE, REDSTONE_BLOCK, STONE, STONE);
		runTo(cart, 1);
		// a push while held; released by the server's own tick after 20 ticks (one second)
		cart.setVelocity(new Vector(0.4, 0, 0));
		// stationStopTime=1 is 20 ticks; this loop runs 19 of them, so the cart is still held at
		// zero despite the push.
		for (int tick = 1; tick < 20; tick++)
			world.tick();
		assertEquals(0, speed(cart), 0);
		// The 20th tick releases the cart at 0.4, and it runs on to block 3.
		world.tick();
		assertEquals(0.4, speed(cart), 1e-9);
		runTo(cart, 3);
		assertEquals(3, cart.getLocation().getBlockX());
	}
	
	@Test
	public void disableDerailSlowsBeforeCurvesAndRestoresAfter() throws Exception
	{
		for (String disableDerail : new String[] { "true", "false" })
		{
			start("disableDerail=" + disableDerail + "\n");
			// an S-bend: two curves in a row (the stand-in's carts run straight through them)
			Minecart cart = ride(STONE, STONE, STONE, STONE, STONE, STONE, STONE, STONE, STONE, STONE);
			world.setRail(4, 64, 0, true);
			world.setRail(5, 64, 0, true);
			runTo(cart, 4);
			// On entering the first curve, disableDerail=true has cut 0.4 to 0.16; by block 7,
			// past the bend, both settings are back at 0.4.
			assertEquals(disableDerail.equals("true") ? 0.16 : 0.4, speed(cart), 1e-9);
			runTo(cart, 7);
			assertEquals(0.4, speed(cart), 1e-9);
		}
	}
	
	@Test
	public void movesInsideOneBlockAndUnknownMaterialsAreIgnored() throws Exception
	{
		start("lightSpeedBlocks=NO_SUCH_BLOCK,GOLD_BLOCK\n");
		Minecart cart = ride(GOLD_BLOCK, GOLD_BLOCK);
		// One tick moves the cart from 0.5 to 0.9 inside the gold block at x=0, so its speed stays
		// 0.4; only entering block 1 applies the factor, and NO_SUCH_BLOCK is skipped.
		world.tick();
		assertEquals(0.4, speed(cart), 1e-9);
		runTo(cart, 1);
		assertEquals(0.6, speed(cart), 1e-9);
	}
}

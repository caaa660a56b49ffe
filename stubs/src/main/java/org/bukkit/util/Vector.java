// Stand-in for the Bukkit API (no registry serves it): only what MinecartBlocks and its tests call.
package org.bukkit.util;

/**
 * Unlike Bukkit, no equals: vectors compare by identity.
 */
public class Vector
{
	double x, y, z;
	
	public Vector(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public double getX()
	{
		return x;
	}
	
	public double getY()
	{
		return y;
	}
	
	public double getZ()
	{
		return z;
	}
	
	public Vector clone()
	{
		return new Vector(x, y, z);
	}
	
	public double length()
	{
		return Math.sqrt(x * x + y * y + z * z);
	}
	
	// changes this vector and returns it
	public Vector multiply(double factor)
	{
		x *= factor;
		y *= factor;
		z *= factor;
		return this;
	}
	
	public Vector normalize()
	{
		return multiply(1 / length());
	}
}

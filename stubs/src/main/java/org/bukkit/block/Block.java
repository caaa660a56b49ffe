// Stand-in for the Bukkit API (no registry serves it): only what MinecartBlocks and its tests call.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public class Block implements BlockState
{
	Material type = Material.AIR;
	MaterialData data = new MaterialData();
	
	public Material getType()
	{
		return type;
	}
	
	public void setType(Material type)
	{
		this.type = type;
	}
	
	public void setData(MaterialData data)
	{
		this.data = data;
	}
	
	public BlockState getState()
	{
		// Returns the live block, whereas Bukkit's getState returns a snapshot.
		return this;
	}
	
	public MaterialData getData()
	{
		return data;
	}
}

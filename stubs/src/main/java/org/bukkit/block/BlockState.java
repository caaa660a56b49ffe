// Stand-in for the Bukkit API (no registry serves it): only what MinecartBlocks and its tests call.
package org.bukkit.block;

import org.bukkit.material.MaterialData;

public interface BlockState
{
	MaterialData getData();
}

// Stand-in for the Bukkit API (no registry serves it): only what MinecartBlocks and its tests call.
package org.bukkit.entity;

public enum EntityType
{
	MINECART, BOAT, PLAYER
}

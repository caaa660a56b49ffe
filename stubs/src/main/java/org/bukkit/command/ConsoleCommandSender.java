// Stand-in for the Bukkit API (no registry serves it): only what MinecartBlocks and its tests call.
package org.bukkit.command;

public class ConsoleCommandSender
{
	public void sendMessage(String message)
	{
		System.out.println(message);
	}
}

/*
 * Static helpers: a file copy, and a check whether a material is one of the four rail kinds.
 */
package eu.ixroren.minecartblocks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Material;

public class Utilities
{
	public static void copyFileUsingStream(File source, File dest) throws IOException
	{
		// REPLACE_EXISTING overwrites dest; without it Files.copy throws when dest already exists.
		Files.copy(source.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
	
	public static boolean isRail(Material mat)
	{
		return mat == Material.RAIL || mat == Material.POWERED_RAIL || mat == Material.DETECTOR_RAIL
				|| mat == Material.ACTIVATOR_RAIL;
	}
}

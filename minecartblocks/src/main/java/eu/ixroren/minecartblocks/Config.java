/*
 * Loads the plugin's settings from a user-editable config.properties, falling back to defaults
 * bundled in the jar. The constructor copies the bundled resource into a temporary defaults file,
 * copies that to config.properties if none exists yet, and loads both into separate Properties
 * objects. Each typed getter first calls checkProperty, which writes any missing key back from the
 * defaults, then reads the user value with the default as fallback.
 */
package eu.ixroren.minecartblocks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Properties;

import org.bukkit.Material;
import org.bukkit.plugin.java.JavaPlugin;

public class Config
{
	/**
	 * props holds the user's values and defaults holds the bundled ones; both are filled once in
	 * the constructor.
	 */
	Properties props = null;
	Properties defaults = null;
	Reader defaultReader = null;
	Reader reader = null;
	File configFile = null;
	
	Config(JavaPlugin context)
	{
		File dataFolder = context.getDataFolder();
		
		if (!dataFolder.exists())
			dataFolder.mkdir();
		
		InputStream is = getClass().getResourceAsStream("/config.properties");
		
		File propertiesFile = new File(dataFolder + File.separator + "config.properties");
		// The defaults file is only an intermediate copy: it is rewritten from the jar resource on
		// each construction and deleted again once loaded.
		File defaultsFile = new File(dataFolder + File.separator + "defaults.do_not_edit");
		
		// create defaultFiles
		try (is; FileOutputStream fos = new FileOutputStream(defaultsFile))
		{
			defaultsFile.createNewFile();
			
			int temp = -1;
			// Copies the resource byte by byte until read returns -1 at end of stream.
			while ((temp = is.read()) != -1)
			{
				fos.write(temp);
			}
			fos.close();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// initialize latest config Properties
		try
		{
			// Copy the bundled default config on first start
			if (!propertiesFile.exists())
				Utilities.copyFileUsingStream(defaultsFile, propertiesFile);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		
		try
		{
			props = new Properties();
			defaults = new Properties();
			reader = new FileReader(propertiesFile);
			defaultReader = new FileReader(defaultsFile);
			props.load(reader);
			defaults.load(defaultReader);
			reader.close();
			defaultReader.close();
			// Only the file is removed; the loaded defaults stay in memory for the fallbacks
			// below.
			defaultsFile.delete();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// save() writes to this file, so it must be set before any getter runs.
		configFile = propertiesFile;
	}
	
	public String getString(String key)
	{
		// check if key existing in defaults and file
		checkProperty(key);
		return props.getProperty(key, defaults.getProperty(key));
	}
	
	public double getDouble(String key)
	{
		checkProperty(key);
		return Double.parseDouble(props.getProperty(key, defaults.getProperty(key)));
	}
	
	public int getInteger(String key)
	{
		checkProperty(key);
		return Integer.parseInt(props.getProperty(key, defaults.getProperty(key)));
	}
	
	// Comma-separated material names
	public ArrayList<Material> getMaterialList(String key)
	{
		checkProperty(key);
		
		String value = props.getProperty(key, defaults.getProperty(key));
		// Entries are not trimmed, so "STONE,GOLD_BLOCK" yields two materials, while a name that
		// Material.getMaterial does not recognise, such as " GOLD_BLOCK" with a leading space, is
		// added as null.
		String[] matKeys = value.split(",");
		ArrayList<Material> mats = new ArrayList<Material>();
		
		for (String str : matKeys)
		{
			mats.add(Material.getMaterial(str));
		}
		
		return mats;
	}
	
	public boolean getBool(String key)
	{
		checkProperty(key);
		
		String value = props.getProperty(key, defaults.getProperty(key));
		
		// Only "true" in any letter case gives true; "yes", "1" or any other text gives false.
		if (value.equalsIgnoreCase("true"))
			return true;
		else
			return false;
	}
	
	/**
	 * Each getter calls this first, so a key added to the bundled defaults is copied into the
	 * user's file the first time it is read.
	 */
	public void checkProperty(String key)
	{
		// check if key exists
		if (!props.containsKey(key))
		{
			// if not: take default value and save this property
			props.setProperty(key, defaults.getProperty(key));
			save();
			
			System.out.println("DEBUG: Property " + key + " failed!");
		}
	}
	
	public void save()
	{
		try (FileWriter fw = new FileWriter(configFile))
		{
			// Properties.store rewrites the whole file from props, so the descriptive comments of
			// the bundled file are not kept.
			props.store(fw, "Updated from defaults for a complete actual config with descriptions delete this file");
			fw.close();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}

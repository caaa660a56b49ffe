package eu.ixroren.minecartblocks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Properties;

import org.bukkit.Material;
import org.bukkit.plugin.java.JavaPlugin;

public class Config {

	Properties props = null;
	Reader reader = null;
	
	Config(JavaPlugin context) {
		
		props = new Properties();
		
		File dataFolder = context.getDataFolder();
		
		if(!dataFolder.exists()) dataFolder.mkdir();
		
		File propertiesFile = new File(dataFolder + File.separator + "config.properties");
		
		// Copy the bundled default config on first start
		if(!propertiesFile.exists()) {
			try {
				propertiesFile.createNewFile();
				
				InputStream is = this.getClass().getResourceAsStream("/config.properties");
				
			    FileOutputStream fos = new FileOutputStream(propertiesFile);
			    
			    int temp = -1;
			    while((temp = is.read()) != -1) {
			    	fos.write(temp);
			    }
			    fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		try {
			reader = new FileReader(propertiesFile);
			props.load(reader);
		} catch (IOException e) {
			e.printStackTrace();
		} 
	}
	
	public String getString(String key) {
		return props.getProperty(key);
	}
	
	public double getDouble(String key) {
		return Double.parseDouble(props.getProperty(key));
	}
	
	// Comma-separated material names
	public ArrayList<Material> getMaterialList(String key) {
		String value = props.getProperty(key);
		
		String[] matKeys = value.split(",");
		
		ArrayList<Material> mats = new ArrayList<Material>();
		
		for(String str:matKeys) {
			mats.add(Material.getMaterial(str));
		}
		
		return mats;
	}
}

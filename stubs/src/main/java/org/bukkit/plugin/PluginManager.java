// Stand-in for the Bukkit API (no registry serves it): only what MinecartBlocks and its tests call.
// Loads a plug-in from its jar or classes folder as a server does, and calls the @EventHandler methods of its listeners.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
	ArrayList<Map.Entry<Listener, Method>> handlers = new ArrayList<Map.Entry<Listener, Method>>();
	
	public JavaPlugin loadPlugin(File file) throws Exception
	{
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		Properties yml = new Properties();
		try (InputStream in = loader.findResource("plugin.yml").openStream())
		{
			yml.load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(yml.getProperty("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(file.getAbsoluteFile().getParentFile(), yml.getProperty("name")));
		// Enables at once, unlike Bukkit's loadPlugin, which only loads; Bukkit enables later
		// through enablePlugin.
		plugin.onEnable();
		return plugin;
	}
	
	public void registerEvents(Listener listener, Plugin plugin)
	{
		for (Method method : listener.getClass().getMethods())
		{
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1)
				handlers.add(Map.entry(listener, method));
		}
	}
	
	public void callEvent(Object event)
	{
		for (Map.Entry<Listener, Method> handler : handlers)
		{
			if (!handler.getValue().getParameterTypes()[0].isInstance(event))
				continue;
			try
			{
				handler.getValue().invoke(handler.getKey(), event);
			} catch (ReflectiveOperationException e)
			{
				throw new RuntimeException(e);
			}
		}
	}
}

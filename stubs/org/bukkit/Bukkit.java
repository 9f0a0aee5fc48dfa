// Bukkit API stand-in.
package org.bukkit;

public class Bukkit {
	public static Server server;

	public static Server getServer() {
		return server;
	}

	/**
	 * Returns the server, not a PluginManager.
	 */
	public static Server getPluginManager() {
		return server;
	}

	public static World getWorld(String name) {
		return server.world.name.equals(name) ? server.world : null;
	}
}

// Bukkit API stand-in: one player, who prints what it is sent.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	public List<String> permissions;

	public String getName() {
		return "Player";
	}

	/**
	 * Permission defaults from plugin.yml are ignored here, though Bukkit applies them.
	 */
	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	public World getWorld() {
		return Bukkit.getServer().world;
	}

	public void closeInventory() {
	}

	public void teleport(Location to) {
		System.out.printf("teleported to %s %.0f %.0f %.0f%n", to.world.name, to.x, to.y, to.z);
	}

	public void sendMessage(String message) {
		System.out.println(message);
	}
}

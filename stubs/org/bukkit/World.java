// Minecraft world stand-in: the server's one world.
package org.bukkit;

public class World {
	public String name = "world";

	public int getHighestBlockYAt(int x, int z) {
		return 64;
	}
}

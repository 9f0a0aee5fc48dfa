// Bukkit API stand-in, its own block: water at y 63 where (x + z) % 3 == 0.
package org.bukkit;

public class Location {
	public World world;
	public double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public Location getBlock() {
		return this;
	}

	public Material getType() {
		return y == 63 && (x + z) % 3 == 0 ? Material.STATIONARY_WATER : Material.STONE;
	}
}

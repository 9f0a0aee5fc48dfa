// Bukkit API stand-in: a sign, its own block state.
package org.bukkit.block;

public class Sign {
	public String[] lines;

	public Sign getState() {
		return this;
	}

	public String getLine(int index) {
		return lines[index];
	}
}

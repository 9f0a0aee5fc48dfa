// Bukkit API stand-in.
package org.bukkit.event.block;

import org.bukkit.entity.Player;

/**
 * Unlike Bukkit, no constructor sets player or lines.
 */
public class SignChangeEvent {
	public Player player;
	public String[] lines;
	public boolean cancelled;

	public Player getPlayer() {
		return player;
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}

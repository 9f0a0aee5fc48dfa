// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent {
	public Player player;
	public Action action;
	public Sign block;

	public Action getAction() {
		return action;
	}

	public Sign getClickedBlock() {
		return block;
	}

	public Player getPlayer() {
		return player;
	}

	/**
	 * Ignored here, while in Bukkit it cancels the interaction.
	 */
	public void setCancelled(boolean cancel) {
	}
}

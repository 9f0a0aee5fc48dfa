// Bukkit API stand-in.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	public long ticksLeft, period;

	public void runTaskTimer(Plugin plugin, long delay, long period) {
		ticksLeft = delay;
		this.period = period;
		Bukkit.getServer().tasks.add(this);
	}

	/**
	 * Bukkit throws if the task isn't scheduled, while here it does nothing.
	 */
	public void cancel() {
		Bukkit.getServer().tasks.remove(this);
	}
}

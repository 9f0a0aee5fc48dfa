// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
	public Map<String, Object> values;

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean value) {
	}

	public String getString(String path) {
		return (String) values.get(path);
	}

	/**
	 * A missing key throws here, where Bukkit returns false, or 0 for getInt.
	 */
	public boolean getBoolean(String path) {
		return (Boolean) values.get(path);
	}

	public int getInt(String path) {
		return (Integer) values.get(path);
	}
}

// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (FileReader in = new FileReader(file)) {
			config.values = new Yaml().load(in);
		} catch (IOException e) {
			// Bukkit logs this and returns an empty configuration instead.
			throw new UncheckedIOException(e);
		}
		return config;
	}
}

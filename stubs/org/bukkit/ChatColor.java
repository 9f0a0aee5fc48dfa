// Bukkit API stand-in.
package org.bukkit;

public class ChatColor {
	public static final String RED = "\u00a7c";

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		// Case is kept here, while Bukkit lowercases codes.
		return text.replaceAll(altColorChar + "([0-9a-fk-orA-FK-OR])", "\u00a7$1");
	}
}

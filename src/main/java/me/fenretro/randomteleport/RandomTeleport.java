/*
 * Teleports players to a random surface spot in one configured world, either through the /rtp
 * command or by right-clicking a sign whose first line matches the configured sign text. Both
 * entry points lead to Check, which verifies the world and the cooldown and, when economy is
 * enabled, takes a fee through Vault before calling Randomtp. Randomtp moves the player and starts
 * a per-player timer that counts the shared cooldown map down once per second. Message text comes
 * from config.yml and passes through cc for chat or cc1 for signs.
 */
package me.fenretro.randomteleport;

import java.io.File;
import java.util.HashMap;
import java.util.Random;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class RandomTeleport extends JavaPlugin implements Listener {
	/**
	 * Seconds left until each player may teleport again. A player is present only while a cooldown
	 * runs, so containsKey serves as the cooldown test.
	 */
	private HashMap<Player, Integer> cooldownTime = new HashMap<Player, Integer>();
	private HashMap<Player, BukkitRunnable> cooldownTask = new HashMap<Player, BukkitRunnable>();

	FileConfiguration config;
	File cfile;
	public Economy econ = null;
	/**
	 * Looked up when the plugin object is constructed, so it reflects whether Vault was loaded at
	 * that moment, not at each command.
	 */
	Plugin plugin = Bukkit.getPluginManager().getPlugin("Vault");

	@Override
	public void onEnable() {

		// Defaults from the bundled config.yml are merged in, and the file is written out if it
		// does not exist yet.
		config = getConfig();
		config.options().copyDefaults(true);
		saveDefaultConfig();

		cfile = new File(getDataFolder(), "config.yml");

		Bukkit.getServer().getPluginManager().registerEvents(this, this);

		// Without Vault the plugin stays enabled, and econ stays null.
		if (!setupEconomy()) {
			getLogger().severe(String.format("Didn't hook in to Vault!", this.getDescription().getName()));
			Bukkit.getServer().getLogger().info("RandomTeleport is enabled without hooking into Vault!");
			return;
		}
		Bukkit.getServer().getLogger().info("RandomTeleport is enabled with hooking into Vault!");
	}

	@Override
	public void onDisable() {

		Bukkit.getServer().getLogger().info(ChatColor.RED + "RandomTeleport is disabled!");

	}

	/**
	 * Returns true only when Vault is loaded and an Economy service is registered, keeping that
	 * provider in econ.
	 */
	private boolean setupEconomy() {
		if (getServer().getPluginManager().getPlugin("Vault") == null) {
			return false;
		}
		RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
		if (rsp == null) {
			return false;
		}
		econ = rsp.getProvider();
		if (econ != null)
			return true;
		else
			return false;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		if (!(sender instanceof Player)) {

			sender.sendMessage("You don't seem like a player!");

			return true;
		}
		Player p = (Player) sender;
		if (cmd.getName().equalsIgnoreCase("rtp")) {

			// Only reload and help return early. Any other single argument falls through to a
			// normal teleport attempt.
			if (args.length == 1) {

				if (args[0].equalsIgnoreCase("reload") && p.hasPermission("rtp.reload")) {
					// Replaces config with a fresh read of the file. The defaults merged at enable
					// are not applied to this new object.
					config = YamlConfiguration.loadConfiguration(cfile);
					p.sendMessage(cc("&c&lThe configuration has been reloaded!"));
					return true;
				}
				if (args[0].equalsIgnoreCase("help")) {
					p.sendMessage(cc("&0&l&m+-------------------------------------------+"));
					p.sendMessage(cc("&c&lWelcome to RandomTeleport!"));
					p.sendMessage(cc("&c&lThis plugin is made by: ExampleDev"));
					p.sendMessage(cc("&c&lCommands: /rtp, /rtp help, /rtp reload"));
					p.sendMessage(cc("&0&l&m+-------------------------------------------+"));
					return true;

				}
			}
			
			if(!p.hasPermission("rtp.use")) {
				
				p.sendMessage(cc(config.getString("NoPermissions")));
				return true;
				
			}

			Check(p);
			return true;

		}
		return true;

	}

	public void Check(Player p) {
		
		// EnabledWorldName must name a loaded world. Otherwise world is null and the player gets
		// NotInRightWorld.
		World world = Bukkit.getWorld(config.getString("EnabledWorldName"));
		
		if (!p.getWorld().equals(world)) {

			p.sendMessage(cc(config.getString("NotInRightWorld")));
			return;

		}
		if (p.getWorld().equals(world)) {

			// The free branches check the cooldown and then teleport. The paid branch also closes
			// the inventory and withdraws MoneyPerUse, and stops before teleporting if the
			// transaction fails.
			if (plugin == null && config.getBoolean("EcoEnabled") == false) {
				if (cooldownTime.containsKey(p)) {
					p.sendMessage(cc(config.getString("CoolDownMessage")
							.replace("%time%", cooldownTime.get(p) + "")));
					return;
				}

				Randomtp(p);
				return;

			} else if (econ == null && config.getBoolean("EcoEnabled") == true) {
				p.sendMessage(cc("&c&lVault isn't enabled, and the string 'EcoEnabled' is true! please contact an Administrator!"));
				return;
			}
			 else if (econ != null && config.getBoolean("EcoEnabled") == true) {
				if (cooldownTime.containsKey(p)) {
					p.sendMessage(cc(config.getString("CoolDownMessage")
							.replace("%time%", cooldownTime.get(p) + "")));
					return;
				}
				p.closeInventory();
				EconomyResponse r = econ.withdrawPlayer(p.getName(), config.getInt("MoneyPerUse"));
				if (!r.transactionSuccess()) {
					p.sendMessage(cc("&c&lSomething went terribily wrong! Do you have enough money?"));
					return;
				}
				p.sendMessage(cc(config.getString("EcoTookBalance")));
				Randomtp(p);
				return;

			} else if (plugin != null && config.getBoolean("EcoEnabled") == false) {
				if (cooldownTime.containsKey(p)) {
					p.sendMessage(cc(config.getString("CoolDownMessage")
							.replace("%time%", cooldownTime.get(p) + "")));
					return;
				}

				Randomtp(p);

			} else {
				p.sendMessage(cc("&c&lImpossible! You did something wrong, didn't you?!"));
				return;
			}

		}
	}

	public void Randomtp(Player p) {

		Random rnd = new Random();

		World world = Bukkit.getWorld(config.getString("EnabledWorldName"));
		// Coordinates fall in the range [0, Max/2). For example, MaxX 1000 gives x from 0 to 499.
		// MaxX and MaxZ must be at least 2, or nextInt receives zero or less and throws.
		int x = rnd.nextInt((config.getInt("MaxX"))/2) ;
		int z = rnd.nextInt((config.getInt("MaxZ"))/2) ;

		// Uses the player's world, which Check has already matched to the configured one.
		int y = p.getWorld().getHighestBlockYAt(x, z);

		// Retry with new coordinates when the surface block is water
		Location l = new Location(world, x, y - 1, z);
		// At y - 1 is the topmost block. If that block is stationary water, new coordinates are
		// drawn by calling this method again.
		if (l.getBlock().getType().equals(Material.STATIONARY_WATER)) {
			Randomtp(p);
			return;
		}

		int CooldownTimeInSeconds = config.getInt("CooldownTimeInSeconds");

		// Raises the target to the first block above the surface, so the player stands on it.
		l.setY(l.getY() + 1);

		p.teleport(l);

		p.sendMessage(cc(config.getString("TeleportingMessage")));

		// For example, with CooldownTimeInSeconds 3 the entry goes 2, 1, 0 on successive ticks. It
		// is removed on the third tick, about three seconds later.
		cooldownTime.put(p, CooldownTimeInSeconds);
		cooldownTask.put(p, new BukkitRunnable() {
			@Override
			public void run() {
				cooldownTime.put(p, cooldownTime.get(p) - 1);
				if (cooldownTime.get(p) <= 0) {
					cooldownTime.remove(p);
					this.cancel();
					return;
				}

			}
		});
		// The first run comes after 20 ticks and then every 20 ticks, which is one second at the
		// normal server rate.
		cooldownTask.get(p).runTaskTimer(this, 20, 20);

	}

	public String cc(String msg) {
		return ChatColor.translateAlternateColorCodes('&', msg);

	}

	private String cc1(String str) {
		// Turns every ampersand into the section sign. onPlayerInteract applies the same
		// transform, so its comparison matches the text written onto the sign.
		return str.replaceAll("&", "\u00a7");

	}

	@EventHandler
	public void OnSignChange(SignChangeEvent e) {
		Player p = e.getPlayer();
		// Only signs whose first typed line is [rtp], in any letter case, are rewritten.
		if (e.getLine(0).equalsIgnoreCase("[rtp]")) {

			if (!p.hasPermission("rtp.sign")) {

				e.setCancelled(true);
				p.sendMessage(cc(config.getString("NoSignPermissions")));
			}

			e.setLine(0, cc1(config.getString("SignLine1")));
			e.setLine(1, cc1(config.getString("SignLine2")));
			e.setLine(2, cc1(config.getString("SignLine3")));
			e.setLine(3, cc1(config.getString("SignLine4")));

		}
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		if (e.getAction() != Action.RIGHT_CLICK_BLOCK) {
			return;
		}

		// Only right-clicks on sign blocks count, and the sign's first line must equal the
		// transformed SignLine1.
		if (e.getClickedBlock().getState() instanceof Sign) {
			Sign s = (Sign) e.getClickedBlock().getState();
			Player p = e.getPlayer();
			if (s.getLine(0).equalsIgnoreCase(cc1(config.getString("SignLine1")))) {

				if (config.getBoolean("SignsEnabled") == false) {

					p.sendMessage(cc(config.getString("SignDisabled")));
					e.setCancelled(true);
					return;
				}
				
				// This checks the cooldown before Check, which checks it again in each teleport
				// branch.
				if (cooldownTime.containsKey(p)) {
					p.sendMessage(cc(config.getString("CoolDownMessage")
							.replace("%time%", cooldownTime.get(p) + "")));
					return;
				}
				Check(p);

				return;
			}
		}
	}

}

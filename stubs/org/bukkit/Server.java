// Minecraft server stand-in, with one player, run from its console.
package org.bukkit;

import java.lang.reflect.*;
import java.util.*;
import java.util.logging.*;

import net.milkbowl.vault.economy.*;

import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import org.bukkit.scheduler.*;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public World world = new World();
	public List<BukkitRunnable> tasks = new ArrayList<>();
	Map<String, Plugin> plugins = new HashMap<>();
	List<Listener> listeners = new ArrayList<>();
	Economy economy;

	public Server getPluginManager() {
		return this;
	}

	public Server getServicesManager() {
		return this;
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	/**
	 * The plugin argument is ignored here, while Bukkit keeps it with each registered handler.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	public RegisteredServiceProvider<Economy> getRegistration(Class<Economy> service) {
		return economy == null ? null : new RegisteredServiceProvider<>(economy);
	}

	public Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	/**
	 * Handlers run in getMethods order with no EventPriority, which Bukkit uses to order them.
	 */
	void call(Object event) throws Exception {
		for (Listener listener : listeners)
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass())
					method.invoke(listener, event);
	}

	public static void main(String[] args) throws Exception {
		Server server = Bukkit.server = new Server();
		Player player = new Player();
		player.permissions = Arrays.asList(args);
		for (String arg : args)
			if (arg.startsWith("money=")) {
				double[] balance = { Double.parseDouble(arg.substring(6)) };
				server.economy = (name, amount) -> new EconomyResponse(balance[0] >= amount && (balance[0] -= amount) >= 0);
			} else if (arg.equals("Vault"))
				server.plugins.put("Vault", new Plugin() {
				});
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.name = (String) description.get("name");
		server.plugins.put(plugin.name, plugin);
		plugin.onEnable();
		Sign sign = null;
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine();
			String[] words = line.split(" ");
			switch (words[0]) {
			case "sign" -> {
				SignChangeEvent event = new SignChangeEvent();
				event.player = player;
				event.lines = new String[] { line.substring(4).trim(), "", "", "" };
				server.call(event);
				sign = event.cancelled ? null : new Sign();
				System.out.println(sign == null ? "sign cancelled" : "sign: " + String.join("|", sign.lines = event.lines));
			}
			case "click" -> {
				PlayerInteractEvent event = new PlayerInteractEvent();
				event.player = player;
				event.action = Action.RIGHT_CLICK_BLOCK;
				event.block = sign;
				if (sign != null)
					server.call(event);
			}
			case "wait" -> {
				// Time passes only on a wait line, at 20 ticks per second. A task started with
				// delay 0 never fires here, while Bukkit runs it on the next tick.
				for (int i = 20 * Integer.parseInt(words[1]); i > 0; i--)
					for (BukkitRunnable task : new ArrayList<>(server.tasks))
						if (server.tasks.contains(task) && --task.ticksLeft == 0) {
							task.ticksLeft = task.period;
							task.run();
						}
			}
			default -> {
				String name = words[0].replace("/", "");
				plugin.onCommand(line.startsWith("/") ? player : System.out::println, new Command(name), name, Arrays.copyOfRange(words, 1, words.length));
			}
			}
		}
		plugin.onDisable();
	}
}

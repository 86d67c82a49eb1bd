/*
 * Loads one plugin jar by reading its plugin.yml for the main class, name and commands, enables
 * it, then runs console lines until stop or end of input: join, op and kill act on a table of
 * named players, kill also fires a death event, a player name followed by a slash word runs that
 * command as the player, and any other line runs as a console command.
 */
package org.bukkit;

import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

// Stand-in for the Bukkit server and its Server API, not a game server: it loads one plugin jar
// as its plugin.yml says and runs the console lines that the README lists.
public class Server {

	private final File root;
	private final PrintStream out;
	final ConsoleCommandSender console;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private JavaPlugin plugin;

	public Server(File root, PrintStream out) {
		this.root = root;
		this.out = out;
		console = new ConsoleCommandSender(out);
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		server.load(new File(args[0]));
		Scanner in = new Scanner(System.in);
		while(server.consoleLine(in.hasNextLine() ? in.nextLine() : "stop")) {
		}
	}

	public void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(new InputStreamReader(loader.findResource("plugin.yml").openStream()));
		for(String name : yml.getConfigurationSection("commands").getKeys(false)) {
			commands.put(name, new PluginCommand(yml.getString("commands." + name + ".usage", "")));
		}
		plugin = (JavaPlugin)loader.loadClass(yml.getString("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(root, "plugins/" + yml.getString("name")));
		plugin.onEnable();
	}

	// Runs one console line; false after stop, which disables the plugin.
	public boolean consoleLine(String line) throws Exception {
		String[] words = line.trim().split(" +");
		Player player = players.get(words[0]);
		if(player != null && words.length > 1 && words[1].startsWith("/")) {
			dispatch(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		}else if(words[0].equals("join")) {
			players.put(words[1], new Player(words[1], out));
		}else if(words[0].equals("op")) {
			players.get(words[1]).op = true;
		}else if(words[0].equals("kill")) {
			player = players.get(words[1]);
			player.dead = true;
			out.println(player.getName() + " died");
			pluginManager.callEvent(new PlayerDeathEvent(player));
		}else if(words[0].equals("stop")) {
			plugin.onDisable();
			return false;
		}else {
			dispatch(console, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		return true;
	}

	private void dispatch(CommandSender sender, String label, String[] args) {
		PluginCommand command = commands.get(label.toLowerCase());
		if(command == null) {
			sender.sendMessage("Unknown command.");
		}else if(!command.getExecutor().onCommand(sender, command, label, args)) {
			sender.sendMessage(command.getUsage().replace("<command>", label));
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	// Online players only, by whole name or name prefix, ignoring case: the shortest name wins.
	public Player getPlayer(String name) {
		Player found = null;
		for(Player player : players.values()) {
			if(player.getName().toLowerCase().startsWith(name.toLowerCase()) && (found == null || player.getName().length() < found.getName().length())) {
				found = player;
			}
		}
		return found;
	}
}
